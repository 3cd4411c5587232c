/*
 * Holds a property's name and its type as strings, fixed by the constructor with no setters; the
 * persistent manager pairs one with a value when building primary key lookups.
 */
package com.cytenor.common.jdo;

import java.io.Serializable;

public class CPropertyInfo implements java.io.Serializable {
	public final static long serialVersionUID=1L;
	private String m_strPropertyName;
	private String m_strPropertyType;

	public CPropertyInfo(String strPropertyName, String strPropertyType) {
		this.m_strPropertyName = strPropertyName;
		this.m_strPropertyType = strPropertyType;
	}

	/**
	 * @return String
	 */
	public String getPropertyName() {
		return m_strPropertyName;
	}

	/**
	 * @return String
	 */
	public String getPropertyType() {
		return m_strPropertyType;
	}
	
}
