package com.cytenor.helpman.application.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Application context definition.
 */
public class CContext
{

	/**
	 * Keys follow HashMap rules, so a null key and null values are allowed.
	 */
	private Map m_mapProperties;

	/**
	 * General constructor;
	 */
	public CContext()
	{
		super();
		
		m_mapProperties = new HashMap();
	}

	/**
	 * Gets application property defined by key.
	 * @param objKey identifier of property
	 * @return value of property
	 */
	public Object getProperty(Object objKey)
	{
		// Gives null both for a missing key and for a key stored with a null value.
		return m_mapProperties.get(objKey);
	}

	/**
	 * Sets application property.
	 * @param objKey identifier of property
	 * @param objValue property value
	 */
	public void setProperty(Object objKey, Object objValue)
	{
		// Setting an existing key replaces its old value.
		m_mapProperties.put(objKey, objValue);
	}
}
