/*
 * Holds a named measurement system as a map from dimension key to unit key. It turns a dimension
 * into its unit object through that dimension's registry. Copies are made with cloneSelf, and two
 * systems can be combined with merge.
 */
package com.cytenor.measurement;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CMeasureSystem {
	private Map m_mapUnit;
	private String m_strSystemID;
	private String m_strSystemName	= "";
	public CMeasureSystem() {
		this("UserDefined");
	}
	public CMeasureSystem(String strSystemID) {
		m_strSystemID = strSystemID;
		m_mapUnit = new HashMap();
	}
	
	public String getUnit(String strKeyDimension) {
		return (String) m_mapUnit.get(strKeyDimension);
	}
	public void setUnit(String strKeyDimension, String strMeasurementUnit) {
		m_mapUnit.put(strKeyDimension, strMeasurementUnit);
	}
	public String getStrSystemID() {
		return m_strSystemID;
	}
	public String getSystemName() {
		return m_strSystemName;
	}
	public void setSystemName(String strSystemName) {
		m_strSystemName = strSystemName;
	}

	/**
	 * Reads the unit key stored for the dimension, then asks that dimension's registry for the
	 * unit object. If no key is set, the registry is queried with null.
	 */
	public CMeasurementUnit getUnit(CDimension objDimension) {
		String strDimKey = objDimension.getKey();
		String strKey = getUnit(strDimKey);
		CUnitRegistry objUnitReg = CDimentionRegistry.getInstace().getUnitRegistry(strDimKey);
		return objUnitReg.getMeasurementUnit(strKey);
	}
	public CMeasureSystem cloneSelf()
	{
		CMeasureSystem objMeasureSystem = new CMeasureSystem(m_strSystemID);
		Iterator objIterator = m_mapUnit.keySet().iterator();
		while(objIterator.hasNext())
		{
			String strKey = (String)objIterator.next();
			objMeasureSystem.setUnit(strKey, (String)m_mapUnit.get(strKey));
		}
		
		objMeasureSystem.setSystemName(this.getSystemName());
		
		return objMeasureSystem;
	}

	public Collection getAllDimensionsKeys(){
		return m_mapUnit.keySet();
	}
	
	/**
	 * Units already in this system win on shared keys because they are put in last. The map is
	 * replaced, so key sets returned earlier still refer to the old map.
	 */
	public void merge(CMeasureSystem objSystem){
		Map mapUnits = new HashMap();
		
		mapUnits.putAll(objSystem.m_mapUnit);
		
		mapUnits.putAll(this.m_mapUnit);
		
		this.m_mapUnit = mapUnits;
	}
}
