package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IModule;

/**
 * The resource module. It only holds the environment
 * and identifies itself by its module ID.
 */
public class CResourceModule implements IModule
{
	// Module ID
	public static final String MODULE_ID = "resource_module";
	
	// The environment
	private CEnvironment m_objEnvironment;
	
	// Creates an instance of a module for application
	// resources translation.
	public CResourceModule(CEnvironment objEnvironment)
	{
		// Save the environment		
		m_objEnvironment = objEnvironment;
	}
		
	// Returns the module ID
	public String getModuleID()
	{
		// This ID is the same key the views use in getModule to find the translation module.
		return MODULE_ID;
	}

}
