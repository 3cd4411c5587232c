/*
 * Reads the user's locale from the "localization" section of the XML configuration, applies it
 * through the inherited locale manager, and writes each later change back to that section. The
 * constructor passes the shared translator manager to the superclass. Its initialize step then
 * builds the section config manager before the first setLocale call, because the overriding
 * setLocale saves through it. getAllLocales turns message resource file names under the install
 * directory into a sorted locale list. The menu view from createMenuView offers that list as
 * choices; the module provides no component or button view.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.config.xml.CBaseConfigManager;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.multilang.ITranslatorManager;
import com.cytenor.multilang.impl.CLocaleManager;
import com.cytenor.multilang.impl.CTranslatorManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.StringTokenizer;

public class CTranslationModule
    extends CLocaleManager
    implements IModule, IComponentEmbedable
{
    public static final String MODULE_ID = "resource_module";
    public static final String MODULE_CONFIG_SECTION = "localization";
    public static final String LOCALE_DATA_ELEMENT = "user_locale";
    public static final String LOCALE_LANGUAGE_ELEMENT = "user_language";
    public static final String LOCALE_COUNTRY_ELEMENT = "user_country";
    public static final String LOCALE_VARIANT_ELEMENT = "user_variant";

    private static Debug debug = Debug.getDebug(CTranslationModule.class);
    /**
     * One translator manager instance is shared by every CTranslationModule; because it is static,
     * it is already set when the constructor passes it to super.
     */
    private static ITranslatorManager m_objTranslatorManager = com.cytenor.multilang.impl.CTranslatorManager.getInstance();

    private CEnvironment m_objEnvironment;
    private Locale m_objSelectedLocale;
    /**
     * Config view limited to the localization section. initialize creates it, and setLocale uses
     * it to persist each choice, so it must exist before any setLocale call.
     */
    private CBaseConfigManager m_objSectionConfigManager;

    public CTranslationModule(CEnvironment objEnvironment)
        throws EFailure, EDBFailure
    {
        super(m_objTranslatorManager);
        m_objEnvironment = objEnvironment;
        initialize();
    }

    private void initialize() throws EFailure, EDBFailure
    {
        CXMLConfigManager objXMLConfigManager = m_objEnvironment.getXMLConfigManager();
        m_objSectionConfigManager = new CBaseConfigManager(objXMLConfigManager, MODULE_CONFIG_SECTION);

        // Falls back to "en" (the text form of Locale.ENGLISH) when no user_locale is stored. The
        // stored value must hold at least one character other than "_" so that the first nextToken
        // has a token.
        String strUserLocale = m_objSectionConfigManager.getProperty(LOCALE_DATA_ELEMENT, Locale.ENGLISH.toString());
        // Splits the stored text on "_" into language, country and variant, so "de_CH" becomes
        // Locale("de", "CH"). StringTokenizer drops empty tokens, so "de__X" yields country "X"
        // rather than a variant.
        StringTokenizer objTokens = new StringTokenizer(strUserLocale, "_");
        String strLanguage = objTokens.nextToken();
        Locale objLocale;
        if (objTokens.hasMoreTokens())
        {
            String strCountry = objTokens.nextToken();
            if (objTokens.hasMoreTokens())
            {
                String strVariant = objTokens.nextToken();
                objLocale = new Locale(strLanguage, strCountry, strVariant);
            }
            else
            {
                objLocale = new Locale(strLanguage, strCountry);
            }
        }
        else
        {
            objLocale = new Locale(strLanguage);
        }
        // Goes through the overriding setLocale, so the parsed value is also written back and the
        // file saved at startup.
        setLocale(objLocale);
    }

    public String getModuleID()
    {
        return MODULE_ID;
    }

    public ArrayList getAllLocales()
    {
        ArrayList arrLocales = new ArrayList();
        // Resource files are looked up in the resources folder under the directory named by the
        // lax.root.install.dir system property.
        String strRootPath = System.getProperty("lax.root.install.dir");
        File objDirRes = new File(strRootPath+"/resources");
        String arrFiles[] = objDirRes.list(new CResourceFilter());
        // File.list returns null when the folder is missing or cannot be read; an empty array then
        // gives an empty locale list.
        if (arrFiles==null)
        {
            arrFiles = new String[0];
        }
        for (int i=0; i<arrFiles.length; i++)
        {
            String strFile = arrFiles[i];
            if (strFile.startsWith("messages_"))
            {
                // Only the text before the first "." is kept. For example,
                // "messages_pt_BR.properties" gives "messages_pt_BR", then "pt_BR" once the prefix
                // is cut, then Locale("pt", "BR").
                StringTokenizer objTokens = new StringTokenizer(strFile, ".");
                String strFileName = objTokens.nextToken();
                // skip the "messages_" prefix
                String strLocale = strFileName.substring(9);
                StringTokenizer objLocaleTokens = new StringTokenizer(strLocale, "_");
                String strLanguage = objLocaleTokens.nextToken();
                Locale objLocale;
                if (objLocaleTokens.hasMoreTokens())
                {
                    String strCountry = objLocaleTokens.nextToken();
                    if (objLocaleTokens.hasMoreTokens())
                    {
                        String strVariant = objLocaleTokens.nextToken();
                        objLocale = new Locale(strLanguage, strCountry, strVariant);
                    }
                    else
                    {
                        objLocale = new Locale(strLanguage, strCountry);
                    }
                }
                else
                {
                    objLocale = new Locale(strLanguage);
                }
                arrLocales.add(objLocale);
            }
        }
        // Orders locales by their text form, ignoring case, so "de" comes before "de_CH", which
        // comes before "en".
        Collections.sort(arrLocales, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                Locale objLocale1 = (Locale)o1;
                Locale objLocale2 = (Locale)o2;
                return objLocale1.toString().compareToIgnoreCase(objLocale2.toString());
            }
        });
        return arrLocales;
    }

    /**
     * Returns null because this module contributes only a menu.
     */
    public IComponentView createComponentView(CEnvironment objEnvironment)
    {
        return null;
    }

    public IButtonView createButtonView(CEnvironment objEnvironment)
    {
        return null;
    }

    /**
     * Each call builds a new menu listing the locales found on disk at that moment.
     */
    public IMenuView createMenuView(CEnvironment objEnvironment)
    {
        return new CTranslationModuleMenuView(this, objEnvironment);
    }

    /**
     * A failed save is only logged, and the in-memory locale still changes through
     * super.setLocale. The choice then holds for this session but is not stored in the
     * configuration.
     */
    public void setLocale(Locale objLocale)
    {
        try
        {
            m_objSectionConfigManager.setProperty(LOCALE_DATA_ELEMENT, objLocale.toString());
            m_objSectionConfigManager.save();
        }
        catch (EDBFailure e)
        {
            debug.failure("Cannot save new locale in conf file.", e);
        }
        catch (EFailure e)
        {
            debug.failure("Cannot save new locale in conf file.", e);
        }
        super.setLocale(objLocale);
    }

    /**
     * For a fixed resources folder, prints each file name, the text after the nine-character
     * prefix and the parsed locale, using the same parsing as getAllLocales.
     */
    public static void main(String args[])
    {
        File objDirRes = new File("d:/build/helpman/resources");
        String arrFiles[] = objDirRes.list(new CResourceFilter());
        for (int i=0; i<arrFiles.length; i++)
        {
            String strFile = arrFiles[i];
            System.out.println(strFile);

            StringTokenizer objTokens = new StringTokenizer(strFile, ".");
            String strFileName = objTokens.nextToken();
            String strLocale = strFileName.substring(9);
            System.out.println(strLocale);

            StringTokenizer objLocaleTokens = new StringTokenizer(strLocale, "_");
            String strLanguage = objLocaleTokens.nextToken();
            Locale objLocale;
            if (objLocaleTokens.hasMoreTokens())
            {
                String strCountry = objLocaleTokens.nextToken();
                if (objLocaleTokens.hasMoreTokens())
                {
                    String strVariant = objLocaleTokens.nextToken();
                    objLocale = new Locale(strLanguage, strCountry, strVariant);
                }
                else
                {
                    objLocale = new Locale(strLanguage, strCountry);
                }
            }
            else
            {
                objLocale = new Locale(strLanguage);
            }

            System.out.println(objLocale);
        }
    }
}
