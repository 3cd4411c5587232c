/*
 * Keeps arbitrary properties in a HashMap keyed by any object: setProperty replaces any earlier
 * value under an equal key, and getProperty returns null for a key that was never set.
 */
package com.cytenor.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementa <code>IContext</code>
 */
public class CContext implements IContext
{	
	private Map m_mapProperties; // <Object, Object>
	
	/**
	 * Constructor
	 */
	public CContext()
	{
		m_mapProperties = new HashMap();
	}
	
	/* (non-Javadoc)
	 * @see com.cytenor.common.IContext#getProperty(java.lang.Object)
	 */
	public Object getProperty(Object objKey)
	{
		return m_mapProperties.get(objKey);
	}

	/* (non-Javadoc)
	 * @see com.cytenor.common.IContext#setProperty(java.lang.Object, java.lang.Object)
	 */
	public void setProperty(Object objKey, Object objValue)
	{
		m_mapProperties.put(objKey, objValue);
	}
}
