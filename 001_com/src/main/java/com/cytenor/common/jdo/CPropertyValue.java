package com.cytenor.common.jdo;

import java.io.Serializable;

/**
 * Pairs a value with its property metadata; lists of these serve as primary keys and as query
 * conditions for findObjects.
 */
public class CPropertyValue implements Serializable {
	public static final long serialVersionUID = 1L;
	/**
	 * Object of property
	 */
	private Object m_objPropertyValue;

	/**
	 * Object of information about property
	 */
	private CPropertyInfo m_objPropertyInfo;

	/**
	 * Constructor for CPropertyValue
	 */
	public CPropertyValue(Object objPropertyValue, CPropertyInfo objPropertyInfo) {
		this.m_objPropertyValue = objPropertyValue;
		this.m_objPropertyInfo = objPropertyInfo;
	}

	/**
	 * @return Object
	 */
	public Object getPropertyValue() {
		return m_objPropertyValue;
	}

	/**
	 * @return CPropertyInfo
	 */
	public CPropertyInfo getPropertyInfo() {
		return m_objPropertyInfo;
	}
}
