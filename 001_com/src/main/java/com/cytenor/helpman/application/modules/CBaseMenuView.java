package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IContainer;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.swing.localize.CLocalizedMenuItemDelegate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * This is base implementation of module menu view. It is activated by
 * standardized menu option;
 *  
 */
public class CBaseMenuView extends JMenuItem implements IMenuView
{
	/**
	 * Application environment
	 */
	protected CEnvironment m_objEnvironment;
	
	/**
	 * Embedable object
	 */
	protected IComponentEmbedable m_objEmbedable;
	
	/**
	 * Menu name/label localized identificator
	 */
	protected String m_strName;

	/**
	 * Create new base menu view
	 * @param objEmbedable Embedable object of this menu view
	 * @param objEnvironment Application environment
	 * @param strName menu option name
	 */	
	public CBaseMenuView(IComponentEmbedable objEmbedable, CEnvironment objEnvironment, String strName)
	{
		// The fields must be set before initialize, which reads the environment and the name.
		m_objEmbedable = objEmbedable;
		m_objEnvironment = objEnvironment;
		m_strName = strName;
		initialize();
	}

	/**
	 * Build user interface for menu option
	 */
	private void initialize()
	{
		// Requires a CTranslationModule registered under "resource_module".
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");

		// The returned translator is not used.
		objTranslModule.getTranslator();
		// The delegate keeps the menu text localized for m_strName; the instance does not need to
		// be stored.
		new CLocalizedMenuItemDelegate(this, objTranslModule, m_strName);

		addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					action();
				}
			});
			
	}
	
	/**
	 * Invoked after activation of this menu option. It switches
	 * the embedable object component to visible state.
	 */
	protected void action()
	{
		IContainer container = m_objEnvironment.getContainer();		
		// The embedded object must also implement IModule, or this cast fails when the menu item
		// is chosen.
		container.activateModule((IModule) m_objEmbedable);
	}

	/**
	 * @see com.cytenor.helpman.application.common.IComponentView#getComponent()
	 */
	public Component getComponent()
	{
		return this;
	}

	/**
	 * @see com.cytenor.helpman.application.common.IMenuView#getName()
	 */
	public String getName()
	{
		// Overrides Component.getName and returns the resource key, not the localized text.
		return m_strName;
	}
}
