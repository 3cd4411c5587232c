/*
 * Holds the units of one dimension keyed by unit key, for lookup by key or for iteration over all
 * of them. A static block resolves the class and obtains its debug helper.
 */
package com.cytenor.measurement;

import com.cytenor.common.Debug;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CUnitRegistry {
	static private Debug debug;
	static Class cachedClass;
	private Map m_mapMeasurementUnits;

	private String m_strDimentionID;

	public CUnitRegistry(String strDimention) {
		m_strDimentionID		= strDimention;
		m_mapMeasurementUnits	= new HashMap();
	}
	
	public String getDimentionID() {
		return m_strDimentionID;
	}
	
	/**
	 * A later unit under the same key replaces the earlier one. The instanceof check fails only
	 * for a null unit.
	 */
	public void addMeasurementUnit(String strKey, CMeasurementUnit objMUnit) {
		debug.assertTrue(objMUnit instanceof CMeasurementUnit);
		m_mapMeasurementUnits.put(strKey, objMUnit);
	}

	public CMeasurementUnit getMeasurementUnit(String strKey) {
		return (CMeasurementUnit)m_mapMeasurementUnits.get(strKey);
	}
	
	/**
	 * Iteration order follows the hash map and is not fixed.
	 */
	public Iterator getUnitsIterator() {
		return m_mapMeasurementUnits.values().iterator();
	}


	// Resolves this class once and creates its debug logger
	static
	{
		Class cls=cachedClass;
		if (cls == null) {
		try {
			cls=Class.forName("com.cytenor.measurement.CUnitRegistry");
		} catch(ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
		cachedClass=cls;
		}
		debug=Debug.getDebug(cls);
	}

}
