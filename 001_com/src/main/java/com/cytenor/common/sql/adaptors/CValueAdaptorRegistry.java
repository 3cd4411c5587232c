package com.cytenor.common.sql.adaptors;

import com.cytenor.common.CSingletonManager;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks the value adaptor that reads a database column into a field of the given type.
 */
public class CValueAdaptorRegistry
{
	/**
	 * Keyed by the exact class of the field; a subclass of a registered type does not find its
	 * entry here.
	 */
	private Map m_mapAdaptors = new HashMap();

	/**
	 * One shared instance comes from CSingletonManager.
	 */
	public static CValueAdaptorRegistry getInstance()
	{
		return (CValueAdaptorRegistry)CSingletonManager.getSingletonInstance(CValueAdaptorRegistry.class);
	}

	public CValueAdaptorRegistry()
	{
		IValueAdaptor objInt = new CIntValueAdaptor();
		IValueAdaptor objLong = new CLongValueAdaptor();
		IValueAdaptor objDouble = new CDoubleValueAdaptor();
		IValueAdaptor objBoolean = new CBooleanValueAdaptor();
		// Each primitive type and its wrapper share one adaptor, so an int field and an Integer
		// field are read alike.
		m_mapAdaptors.put(Integer.TYPE, objInt);
		m_mapAdaptors.put(Integer.class, objInt);
		m_mapAdaptors.put(Long.TYPE, objLong);
		m_mapAdaptors.put(Long.class, objLong);
		m_mapAdaptors.put(Double.TYPE, objDouble);
		m_mapAdaptors.put(Double.class, objDouble);
		m_mapAdaptors.put(Boolean.TYPE, objBoolean);
		m_mapAdaptors.put(Boolean.class, objBoolean);
		m_mapAdaptors.put(String.class, new CStringValueAdaptor());
		m_mapAdaptors.put(Date.class, new CDateValueAdaptor());
	}

	/**
	 * @param objClass type of the field to fill
	 * @return the adaptor for the type, the serializing one for other serializable types,
	 * or null when the field cannot be read
	 */
	public IValueAdaptor getAdaptor(Class objClass)
	{
		IValueAdaptor objAdaptor = (IValueAdaptor)m_mapAdaptors.get(objClass);
		// Registered types win over the fallback, so String and Date keep their own adaptors
		// although both are serializable; other non-serializable types get null.
		if(objAdaptor == null && Serializable.class.isAssignableFrom(objClass))
		{
			objAdaptor = CSerializableValueAdaptor.getInstance();
		}
		return objAdaptor;
	}
}
