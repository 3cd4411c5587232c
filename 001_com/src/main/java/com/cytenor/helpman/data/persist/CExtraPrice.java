/*
 * Holds one persistent record that maps a type string, which also serves as its primary key, to an
 * extra price amount.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CExtraPrice implements IPersistentObject {
	private static Debug debug = Debug.getDebug(CExtraPrice.class);
	
	protected String m_strType;
	protected double m_nExtraPrice;

	/**
	 * The key is the type string itself, so it is null until setType runs.
	 */
	public Object getPrimaryKey() {
		return m_strType;
	}
	
	public double getExtraPrice() {
		return m_nExtraPrice;
	}
 	
	public String getType() {
		return m_strType;
	}
	
	public void setExtraPrice(double extraPrice) {
		m_nExtraPrice = extraPrice;
	}
	
	public void setType(String type) {
		m_strType = type;
	}
}
