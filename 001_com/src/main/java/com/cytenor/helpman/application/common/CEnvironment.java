package com.cytenor.helpman.application.common;

import com.cytenor.config.xml.CXMLConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Aggregates the environment of the system.
 */
public class CEnvironment
{

	private IContainer m_objContainer;
	
	private CContext m_objContext;
	
	/**
	 * Modules are stored by module ID, so a second module with the same ID replaces the first.
	 */
	private Map m_mapModules = new HashMap();

	private CXMLConfigManager m_objXMLConfigManager;
	
	/**
	 * Gets the context.
	 * @return value of context
	 */
	public CContext getContext()
	{
		return m_objContext;
	}

	/**
	 * Sets the context.
	 * @param context value of context
	 */
	public void setContext(CContext context)
	{
		this.m_objContext = context;
	}

	/**
	 * Gets a module from the container.
	 * 
	 * @param strKey the module key
	 * @return the module
	 */
	public IModule getModule(String strKey)
	{
		// Gives null if no module is registered under the key.
		return (IModule)m_mapModules.get(strKey);
	}
	
	/**
	 * Adds a module to the container.
	 * 
	 * @param objModule a module to add
	 */
	public void addModule(IModule objModule)
	{
		// The module ID is read once, when the module is added. A later change of the ID does not
		// move the entry.
		m_mapModules.put( objModule.getModuleID(), objModule );
	}

	/**
	 * @return Returns the container.
	 */
	public IContainer getContainer()
	{
		return m_objContainer;
	}

	/**
	 * @param container The container to set.
	 */
	public void setContainer(IContainer container)
	{
		this.m_objContainer = container;
	}

	/**
	 * @return the xMLConfigManager.
	 */
	public CXMLConfigManager getXMLConfigManager()
	{
		return m_objXMLConfigManager;
	}

	/**
	 * @param configManager the xMLConfigManager to set.
	 */
	public void setXMLConfigManager(CXMLConfigManager configManager)
	{
		m_objXMLConfigManager = configManager;
	}
}
