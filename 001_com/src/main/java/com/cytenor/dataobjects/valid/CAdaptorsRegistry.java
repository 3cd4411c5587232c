package com.cytenor.dataobjects.valid;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one adaptor object per class; a validator looks up the adaptor for the
 * type it converts to.
 */
public class CAdaptorsRegistry
{
	private Map m_mapAdaptors = new HashMap();

	public CAdaptorsRegistry()
	{
	}

	/**
	 * Registers the adaptor for the class, replacing an earlier one.
	 */
	public void register(Class objClass, Object objAdaptor)
	{
		m_mapAdaptors.put(objClass, objAdaptor);
	}

	/**
	 * @return the adaptor registered for exactly this class, or null
	 */
	public Object getAdaptor(Class objClass)
	{
		// Lookup is by exact class: an adaptor registered for a superclass or an interface is not
		// found for its subclasses.
		return m_mapAdaptors.get(objClass);
	}
}
