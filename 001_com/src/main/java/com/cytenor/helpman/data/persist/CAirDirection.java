/*
 * Persistent record of an air direction: an integer value that serves as its primary key, plus a
 * description, a description key and a code, all set and read through plain accessors.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CAirDirection implements IPersistentObject {

	private static Debug debug = Debug.getDebug(CAirDirection.class);
	
	protected int m_nAirDirection;
	protected String m_strDescription;
	protected String m_strDescriptionKey;
	protected String m_strCode;
		
	public Object getPrimaryKey() {
		// The key wraps the int value, so two records with the same direction number give equal
		// keys.
		return new Integer(m_nAirDirection);
	}

	public int getAirDirection() {
		return m_nAirDirection;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public String getDescriptionKey() {
		return m_strDescriptionKey;
	}

	public void setAirDirection(int i) {
		m_nAirDirection = i;
	}

	public void setDescription(String string) {
		m_strDescription = string;
	}

	public void setDescriptionKey(String string) {
		m_strDescriptionKey = string;
	}
	
	public String getCode() {
		return m_strCode;
	}
	
	public void setCode(String code) {
		m_strCode = code;
	}
}
