/*
 * Builds the language menu with one radio item per locale from getAllLocales. The items are
 * grouped so only one is selected, and the module's current locale is marked when the menu is
 * built. Choosing an item calls the module's setLocale, which stores and applies the new locale.
 * CLocalizedMenuItemDelegate ties the menu and item texts to translation keys: the menu ID for the
 * menu and each locale's text form for its item.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedMenuItemDelegate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

public class CTranslationModuleMenuView
    extends JMenu
    implements IMenuView
{
    public static final String MENU_ID = "translation_unit_menu_view";

    protected CEnvironment m_objEnvironment;
    protected CTranslationModule m_objEmbedable;

    public CTranslationModuleMenuView(CTranslationModule objEmbedable, CEnvironment objEnvironment)
    {
        m_objEmbedable = objEmbedable;
        m_objEnvironment = objEnvironment;
        initialize();
    }
    
    private void initialize()
    {
        // The menu title comes from the translation module registered in the environment under its
        // module ID, not from m_objEmbedable, so that module must be registered before this menu
        // is built.
        CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule(CTranslationModule.MODULE_ID);
        ITranslator objTranslator = objTranslModule.getTranslator();
        setText(objTranslator.translate(MENU_ID));
        // Binds the menu itself to the MENU_ID key through the module passed in.
        new CLocalizedMenuItemDelegate(this, m_objEmbedable, MENU_ID);
        
        ButtonGroup group = new ButtonGroup();
        ArrayList arrLocales = m_objEmbedable.getAllLocales();
        Locale objDefaultLocale = m_objEmbedable.getLocale();
        Iterator iterator = arrLocales.iterator();
        while (iterator.hasNext())
        {
            Locale element = (Locale)iterator.next();
            CLocaleMenuItem objMenuItem = new CLocaleMenuItem(this, m_objEmbedable, m_objEnvironment, element);
            // Each item's key is its locale's text form, such as "de_CH".
            new CLocalizedMenuItemDelegate(objMenuItem, m_objEmbedable, element.toString());
            // Locale.equals compares language, country and variant, so an item for "de" does not
            // match a current locale of "de_CH"; if nothing matches exactly, no item starts
            // selected.
            if (objDefaultLocale.equals(element))
            {
                objMenuItem.setSelected(true);
            }
            // The ButtonGroup deselects the previous item when another one is chosen.
            group.add(objMenuItem);
            add(objMenuItem);
        }
    }
        
    public Component getComponent()
    {
        return this;
    }
    
    /**
     * Returns MENU_ID by overriding Component.getName, so the name does not follow setName.
     */
    public String getName()
    {
        return MENU_ID;
    }

    public static class CLocaleMenuItem
        extends JRadioButtonMenuItem
    {
        protected CEnvironment m_objEnvironment;
        protected CTranslationModule m_objTranslationModule;
        protected Locale m_objLocale;
        protected ITranslator objTranslator;
        final CTranslationModuleMenuView m_objView;

        public CLocaleMenuItem(CTranslationModuleMenuView view, CTranslationModule objTranslationModule, CEnvironment objEnvironment, Locale objLocale)
        {
            m_objView = view;
            m_objTranslationModule = objTranslationModule;
            m_objEnvironment = objEnvironment;
            m_objLocale = objLocale;
            initialize();
        }

        private void initialize()
        {
            objTranslator = m_objTranslationModule.getTranslator();
            addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    action();
                }
            });
        }
        
        /**
         * Sets the module's locale to this item's locale. Clicking the already-selected item still
         * fires the action and so saves the configuration again.
         */
        final void action()
        {
            m_objTranslationModule.setLocale(m_objLocale);
        }
    }
}
