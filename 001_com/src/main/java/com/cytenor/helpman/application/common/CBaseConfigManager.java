package com.cytenor.helpman.application.common;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.config.CSectionConfigEvent;
import com.cytenor.config.ISectionConfigListener;
import com.cytenor.config.ISectionConfigMgr;
import com.cytenor.config.xml.CXMLConfigManager;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Reads and writes the properties of one configuration section, and tells listeners when the
 * section is saved or reloaded.
 */
public class CBaseConfigManager implements ISectionConfigMgr
{
	
	private static Debug debug = Debug.getDebug(CBaseConfigManager.class);

	private String m_strSectionName;
	
	private CXMLConfigManager m_objXMLConfigManager = null;
	
	private Node m_objSynchNode = null;

	/**
	 * Listeners holder.
	 */
	protected Vector m_arrListeners;
	
	private CEnvironment m_objEnvironment;

	
	/**
	 * Up-level constructor;
	 * @param objEnvironment environment
	 * @param strSectionName name of enclosed config section
	 */
	public CBaseConfigManager(CEnvironment objEnvironment,
			String strSectionName)
	{
		super();
		
		m_objEnvironment = objEnvironment;
		m_strSectionName = strSectionName;
		
		m_objXMLConfigManager = m_objEnvironment.getXMLConfigManager();
		
		m_arrListeners = new Vector();

		initialize();
	}


	/**
	 * Constructor with an explicitly given XML configuration manager;
	 * @param objXMLConfigManager XML based configuration manager.
	 * @param objEnvironment environment
	 * @param strSectionName name of enclosed config section
	 */
	public CBaseConfigManager(CXMLConfigManager objXMLConfigManager,
			CEnvironment objEnvironment, String strSectionName)
	{
		super();

		m_objXMLConfigManager = objXMLConfigManager;
		m_objEnvironment = objEnvironment;
		m_strSectionName = strSectionName;
		
		m_arrListeners = new Vector();

		initialize();
	}

	private void initialize()
	{
		// Property lookups start from the parent of the section element, not from the section
		// itself. This lookup has to run again after the XML is reloaded.
		m_objSynchNode = m_objXMLConfigManager.findElement(m_strSectionName);
		if ( m_objSynchNode != null ) {
			m_objSynchNode = m_objSynchNode.getParentNode();
		}
		
		// A missing parent is only logged. Later lookups then search from a null node.
		if ( m_objSynchNode == null ) {
			debug.failure(new StringBuffer("Invalid config file. This section hasn't got a parent node. Section name = ")
					.append( m_strSectionName )
					.toString() 	
				);
		}
	}

	/**
	 * Persists the changes made in this moudule.
	 * @throws EDBFailure 
	 */
	public synchronized void save() throws EDBFailure
	{
			// Listeners are told only after the write, so they see the saved state.
			m_objXMLConfigManager.writeToFile();
			fireConfigurationChanged();
	}

	/**
	 * Gets value of property from set of properties definging a section.
	 * @param strKey name of requested propery
	 * @return value of property or null.
	 */
	public synchronized String getProperty(String strKey)
	{
		// A missing key fails the assertion and gives a null result; any other error during lookup
		// is logged and gives null as well.
		try {
			Node objNode = m_objXMLConfigManager.findElement(m_objSynchNode, strKey);
			debug.assertValid(objNode, "Incorrect key.");
			if (objNode == null) {
				return null;
			}

			// Returns the node's value as the DOM API defines it for that node type.
			String strResult =  objNode.getNodeValue();
			return strResult;
		} catch ( Exception e ) {
			debug.failure("", e);
		}
		
		return null;
	}

	/**
	 * Gets value of property from set of properties definging a section or
	 * default value given in parameter.
	 * @param strKey name of requested propery
	 * @param strDefaultValue default value
	 * @return value of property or default value.
	 */
	public String getProperty(String strKey, String strDefaultValue)
	{
		String strValue = getProperty(strKey);

		// Only null is replaced by the default. An empty string value is kept.
		if (strValue == null) {
			strValue = strDefaultValue;
		}

		return strValue;
	}

	/**
	 * Sets the value of property.
	 * @param strKey name of proeprty
	 * @param strValue value of property
	 */
	public synchronized void setProperty(String strKey, String strValue)
	{
		// A missing key or a failed write is only logged, and the value stays unchanged in memory.
		try {
			Node objNode = m_objXMLConfigManager.findElement(m_objSynchNode, strKey);
			debug.assertValid(objNode, "Incorrect key.");

			objNode.setNodeValue(strValue);
		} catch ( Exception e ) {
			debug.failure(new StringBuffer("Cannot set a property value. Property name = ")
					.append(strKey)
					.toString(), e 
				);
		}
	}

	/**
	 * Reload configuration for this module.
	 * @throws EFailure 
	 * @throws EDBFailure 
	 */
	public void reload() throws EFailure, EDBFailure
	{
		// The parent node is resolved again before notifying, so listeners read the fresh tree.
		initialize();

		fireConfigurationChanged();		
	}

	/**
	 * Adds simple configuration change listener.
	 * 
	 * @param objListener
	 *            proper listener
	 */
	public void addSectionConfigListener(ISectionConfigListener objListener)
	{
		// A null listener is reported, then ignored, and never stored.
		debug.assertValid(objListener);

		if (objListener == null) {
			return;
		}
		m_arrListeners.add(objListener);
	}

	/**
	 * Remove section config change listener.
	 * 
	 * @param objListener
	 *            proper listener.
	 */
	public void removeSectionConfigListener(ISectionConfigListener objListener)
	{
		debug.assertValid(objListener);

		if (objListener == null) {
			return;
		}

		m_arrListeners.remove(objListener);		
	}

	/**
	 * Fires event on all of listeners that configuration has been changed.
	 */
	protected void fireConfigurationChanged()
	{
		CSectionConfigEvent objEvent = new CSectionConfigEvent(this);
		
		// Listeners run in the order they were added, on the caller's thread. They must not add or
		// remove listeners while being notified, or the iterator fails.
		Iterator iter = m_arrListeners.iterator();
        while( iter.hasNext() ) {
        	ISectionConfigListener element = (ISectionConfigListener) iter.next();
            element.sectionConfigurationChanged(objEvent);
        }	
	}
	
}
