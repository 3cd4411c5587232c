package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.ITranslatorActionsHandlerRegistry;
import com.cytenor.common.StringUtil;
import com.cytenor.multilang.IResourceManager;
import com.cytenor.multilang.ITranslator;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Concrete implementation of ITranslator interface. 
 */

public class CTranslator implements ITranslator 
{
    private static Debug debug = Debug.getDebug(CTranslator.class);
    
    /**
     * <code>Properties</code> that contains the list of Strings specific to the translation
     * tasks this instance of ITranslator is supposed to carry out.
     */
    private Properties m_objSentences = new Properties();
    
    /**
     * <code>Properties</code> that contains the list of Strings specific to the translation
     * tasks this instance of ITranslator is supposed to carry out. These ones are supposed to be
     * the default translation strings, so to be used in case there's no match in the specific
     * list of translations.
     */
    private Properties m_objDefaultSentences = new Properties();
 
    
    /* ========= Public Methods =========================================== */
    
    /**
     * Initializes the internal storage of sentences based on the input parameters.
     *  
     * @param objManager 
     * @param objLocale
     */
    public void init( IResourceManager objManager,
                      Locale objLocale )
    {
        // First, we will initialize the default String's list.
        this.m_objDefaultSentences = objManager.load( objManager.getDefaultLocale() );
        if ( null == m_objDefaultSentences )
            m_objDefaultSentences = new Properties();
        
        // A null locale is only reported by the assertion; the branch below then uses the default
        // sentences as the user ones.
        debug.assertValid( objLocale );
        if( null != objLocale )
            m_objSentences = objManager.load( objLocale );
        else
            m_objSentences = m_objDefaultSentences;
            
        // Neither the default table nor the user table is null after init; translate reads the
        // user table first, then the default table.
        if ( null == m_objSentences )
            m_objSentences = new Properties();
    } /* init( IResourceManager, Locale ) */

    /**
     * Returns a translation for a specified key. If nothing is found 
     * for the given key in the specific Locale, a search is made using
     * the default Locale. If still nothing is found, then the 
     * default value is returned which happens to be the key argument
     * parameter itself. 
     * @param strKey A string that is used to identify a text in the specific
     *                  locale-based property file.
     *                      
     * @return The string that represents the translation for a 
     * given key, or the key itself if no translation is found in any
     * of the Locale-specific/generic resources
     */
    public String translate( String strKey )
    {
        // The key doubles as the fallback, so an untranslated key is shown as itself rather than
        // as null.
        return this.translate(strKey, strKey);
    } /* translate( String ) */
	
    /**
     * Returns a translation for a specified key. If nothing is found 
     * for the given key in the specific Locale, a search is made using
     * the default Locale. If still nothing is found, then the 
     * default value is returned which happens to be the strDefaltValue
     * argument parameter itself. 
     * @param strKey A string that is used to identify a text in the specific
     *                  locale-based property file.
     * @param strDefaltValue A string that will be returned as the default
     *                  translation if a translation is not found
     *                      
     * @return The string that represents the translation for a 
     * given key, or the strDefaltValue if no translation is found in any
     * of the Locale-specific/generic resources
     */
    public String translate( String strKey, String strDefaltValue ) 
    {
        // The assertion only reports; a null key still reaches getProperty below, which throws on
        // null.
        debug.assertFalse( strKey == null || strKey.equals(""), "The parameter strKey is s null or empty!" ); //$NON-NLS-1$
        
        // An empty key returns an empty string without a lookup, whatever default value was
        // passed.
        if ( null != strKey && strKey.equals("") ) //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        
        // Lookup order is user locale, then default locale, then the caller's default value, which
        // may itself be null.
        String strSentence = m_objSentences.getProperty( strKey );
        if ( null == strSentence )
        {
            debug.trace( "The current sentence isn't in the user local. Now we will use the default language!" ); //$NON-NLS-1$
            //we didn't find the sentence in the user local
            strSentence = m_objDefaultSentences.getProperty( strKey );
            // A key missing from both tables is reported through the assertion, yet still falls
            // back to strDefaltValue.
            debug.assertTrue( null != strSentence, "The current sentence is't in default local! Key = " + strKey ); //$NON-NLS-1$
            if ( null == strSentence )
                strSentence = strDefaltValue;
        }
        
        return strSentence;
    } /* translate( String, String ) */
    
    /**
     * Returns a translation for a specified key. If nothing is found 
     * for the given key in the specific Locale, a search is made using
     * the default Locale. If still nothing is found, then the 
     * default value is returned which happens to be the strDefaltValue
     * argument parameter itself. The passed in string contains placeholders
     * that must be substituted first, by inspecting the input template map.
     *  
     * @param strKey A string that is used to identify a text in the specific
     *                  locale-based property file.
     * @param strDefaltValue A string that will be returned as the default
     *                  translation if a translation is not found
     * @param mapParams a parameter map, whose entries do represent the list
     *         of values to be used to replace any template parameter embedded in
     *         the translation string, found whether in the user locale, or in the 
     *         default locale. 
     *                      
     * @return if found, the string that represents the translation for a 
     * given key, otherwise strDefaltValue.
     */
    public String translate( String strKey, String strDefaltValue, Map mapParams )
    {
        // The same lookup as translate(String, String) is repeated here instead of called, so the
        // fallback rules must stay in step.
        debug.assertFalse( strKey == null || strKey.equals(""), "The parameter strKey is s null or empty!" ); //$NON-NLS-1$
        debug.assertValid( mapParams );
        
        if ( null != strKey && strKey.equals("") ) //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        
        String strSentence = m_objSentences.getProperty( strKey );
        if ( null == strSentence )
        {
            debug.trace( "The current sentence isn't in the user local. Now we will use the default language!" ); //$NON-NLS-1$
            //we didn't find the sentence in the user local
            strSentence = m_objDefaultSentences.getProperty( strKey );
            debug.assertTrue( null != strSentence, "The current sentence is't in default local! Key = " + strKey ); //$NON-NLS-1$
            if ( null == strSentence )
                strSentence = strDefaltValue;
        }
        
        //checking if there are references to translation keys to be used as template parameters 
        this.checkParameters( mapParams, false );
        
        //by now, let's apply the input property list to the string...
        strSentence = StringUtil.format( strSentence, mapParams, false );
        // The template is filled only after CTranslatorKey values in mapParams are replaced by
        // their translated text.
        return strSentence;
    } /* translate( String, String, Map ) */
    
    /**
     * Returns a translation for a specified key. The argument keys would
     * be use the XPath 'like' style. For example:
     *
     *    1. Label::Panel::addFollowUp
     *    2. Header::UserName::userName1
     *                      
     * @param strSentenceKey string that is used to identify a text 
     *                  in a hierarichycal way at any level of granularity.
     * @param mapParams map containing a list of symbols that should be replaced as values 
     *                  inside the final string translation output.
     *
     * @return This method returns the string that represents the translation for a 
     * 	        given key, or the strKey if no translation is found in any
     *         of the Locale-specific/default resource
     * 
     * @see CTranslatorKey
     */
    public String translate( String strSentenceKey, Map mapParams ) 
    {
        // Untranslated keys fall back to the key itself, so the key text becomes the template for
        // formatting.
        debug.assertFalse( strSentenceKey == null || strSentenceKey.equals(""), "The parameter strKey is s null or empty!" ); //$NON-NLS-1$
        debug.assertValid( mapParams );
        
        String strSentence;
    
        //where is the translation of the whole string?
        strSentence = this.translate( strSentenceKey );
        
        //checking if there are references to translation keys to be used as template parameters 
        this.checkParameters( mapParams, false );
        
        //by now, let's apply the input property list to the string...
        String strReturnSentence = StringUtil.format( strSentence, mapParams, false );
        // mapParams is changed in place: any CTranslatorKey value has been overwritten with a
        // String by checkParameters.
        return strReturnSentence;
    } /* translate( String, Map ) */
    
    /**
     * Returns a translation for a specified key.  
     * The argument keys would use the XPath 'like' style. For example:
     *
     *    1. Label::Panel::addFollowUp
     *    2. Header::UserName::userName1
     *                      
     * @param strSentenceKey string that is used to identify a text 
     *                  in a hierarichycal way at any level of granularity.
     * @param mapParams map containing a list of symbols that should be replaced as values 
     *                  inside the final string translation output.
     * @param bIgnoreEmpryKeys looks also for nested keys as action parameters and for those
     *                  which cannot be mapped onto existing keys, an empty string is used.
     *                  The final resulting translation string will not contain any key name 
     *                  reference.
     *
     * @return This method returns the string that represents the translation for a 
     * 	        given key, or the strKey if no translation is found in any
     *         of the Locale-specific/default resource
     * 
     * @see CTranslatorKey
     */
    public String translate( String strSentenceKey, Map mapParams, boolean bIgnoreEmpryKeys )
    {
        // With bIgnoreEmpryKeys, a missing sentence becomes "" instead of the key, and nested key
        // parameters follow the same rule.
        debug.assertFalse( strSentenceKey == null || strSentenceKey.equals(""), "The parameter strKey is s null or empty!" ); //$NON-NLS-1$
        debug.assertValid( mapParams );
        
        // This initial value is always overwritten by one of the branches below.
        String strSentence = "";
        
        //where is the translation of the whole string?
        if ( bIgnoreEmpryKeys )
            strSentence = this.translate( strSentenceKey, "" ); //$NON-NLS-1$
        else
            strSentence = this.translate( strSentenceKey );
        
        //checking if there are references to translation keys to be used as template parameters 
        this.checkParameters( mapParams, bIgnoreEmpryKeys );
        
        //by now, let's apply the input property list to the string...
        String strReturnSentence = StringUtil.format( strSentence, mapParams, bIgnoreEmpryKeys );
        return strReturnSentence;        
    } /* translate( String, Map, boolean ) */
    
    /**
     * Returns a translation for a specified key. The argument keys would
     * be use the XPath 'like' style. For example:
     *
     *    1. Label::Panel::addFollowUp
     *    2. Header::UserName::userName1
     *                      
     * @param strSentenceKey string that is used to identify a text 
     *                  in a hierarichycal way at any level of granularity.
     * @param objTranslatorHandlerRegistry a valid instance of an ITranslatorActionsHandlerRegistry object, 
     *                  containing a set of ITranslatorActionsHandler objects, ready to execute any action,
     *                  above all the implementations of ITranslatorActionsHandler interface.                 
     * @param mapContext context data required by the 
     *                  translator actions handler mechanism.
     * @param mapParams map containing a list of symbols that should be replaced as values 
     *                  inside the final string translation output.
     * @param bIgnoreEmpryKeys looks also for nested keys as action parameters and for those
     *                  which cannot be mapped onto existing keys, an empty string is used.
     *                  The final resulting translation string will not contain any key name 
     *                  reference.
     *
     * @return This method returns the string that represents the translation for a 
     * 	        given key, or the strKey if no translation is found in any
     *         of the Locale-specific/default resource
     * 
     * @see CTranslatorKey
     */
    public String translate( String strSentenceKey, 
                             ITranslatorActionsHandlerRegistry objTranslatorHandlerRegistry, 
                             Map mapContext, 
                             Map mapParams, 
                             boolean bIgnoreEmpryKeys )
    {
        // No parameter resolution happens here; mapParams is passed to StringUtil.format together
        // with the handler registry and context.
        debug.assertFalse( strSentenceKey == null || strSentenceKey.equals(""), "The parameter strKey is s null or empty!" ); //$NON-NLS-1$
        
        String strSentence = "";
        
        //where is the translation of the whole string?
        if ( bIgnoreEmpryKeys )
            strSentence = this.translate( strSentenceKey, "" ); //$NON-NLS-1$
        else
            strSentence = this.translate( strSentenceKey );
        
        //by now, let's apply the input property list to the string...
        String strReturnSentence = StringUtil.format( strSentence, objTranslatorHandlerRegistry, mapContext, mapParams, bIgnoreEmpryKeys );
        // An untranslated key falls back to "" or to the key itself, depending on
        // bIgnoreEmpryKeys.
        return strReturnSentence;        
    } /* translate( String, ITranslatorActionsHandlerRegistry, Map, Map, boolean ) */
    
    
    /* ========= Helper Methods =========================================== */
    
    /**
     * Checks whether any of the actual parameters of this translation
     * are an instance of CTranslatorKey, an in case, replace its own
     * translation value.
     * 
     * @param mapParams
     */
    private void checkParameters( Map mapParams, boolean bIgnoreEmpryKeys )
    {
        // A null map means there is nothing to substitute, so translation goes ahead without
        // parameters.
        if ( null == mapParams )
            return;
        //let's check all of them
        Iterator iterKeys = mapParams.keySet().iterator();
        // Replacing the value of a key that is already present does not change the key set, so
        // this iteration is not broken by the put below.
        while( iterKeys.hasNext() )
        {
            Object objKey = iterKeys.next();
            Object objValue = mapParams.get( objKey );
            // Only CTranslatorKey values are resolved; plain strings and other objects stay as
            // passed.
            if ( objValue instanceof CTranslatorKey )
            {
                //that's our winner!
                String strValue = objValue.toString();
                // This initial value is always overwritten by one of the branches below.
                String strTranslValue = ""; //$NON-NLS-1$
                if ( bIgnoreEmpryKeys )
                    strTranslValue = this.translate( strValue, "" ); //$NON-NLS-1$
                else
                    strTranslValue = this.translate( strValue );
                
                //now that we found it, let's replace it inside the java.lang.Object value parameter. 
                mapParams.put( objKey, strTranslValue );
            }
        }
    } /* checkParameters( Map, boolean ) */
}
