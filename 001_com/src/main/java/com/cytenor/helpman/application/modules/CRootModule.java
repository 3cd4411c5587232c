package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;

/**
 *    The root module of the Helpman application. This
 *  serves as the application's main module.
 *  
 */
public class CRootModule implements IModule, IComponentEmbedable
{
	// The module ID of this module
	public static final String MODULE_ID = "root_module";
	
	/**
	 * Creates the root module.
	 */
	public CRootModule()	
	{
		// Initialize the root module
		initialize();
	}
	
	// Initializes this module
	private void initialize()
	{
	}
	
	// Override
	public String getModuleID()
	{
		// Return the module's ID
		return MODULE_ID;
	}

	// Override
	public IComponentView createComponentView(CEnvironment objEnvironment)
	{
		// A new view is made on each call; the module itself keeps no view.
		return new CRootModuleCompView(this, objEnvironment);
	}
	
	// Override
	public IButtonView createButtonView(CEnvironment objEnvironment)
	{
		// The button name is the translation key for its localized caption.
		return new CRootButtonView(this, objEnvironment, "root_button_view");
	}
	
	// Override
	public IMenuView createMenuView(CEnvironment objEnvironment)
	{
		// The menu view name is also a translation key for the root menu.
		return new CBaseMenuView(this, objEnvironment, "root_menu_view");
	}
}
