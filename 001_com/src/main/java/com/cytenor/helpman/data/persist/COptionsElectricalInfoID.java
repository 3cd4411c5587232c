/*
 * Composite key returned by COptionsElectricalInfo.getPrimaryKey, made of code, type and model
 * strings; two keys are equal only when all three strings are equal.
 */
package com.cytenor.helpman.data.persist;

public class COptionsElectricalInfoID {
	private String m_strCode;
	private String m_strType;
	private String m_strModel;

	public COptionsElectricalInfoID( String strCode, String strType, String strModel ) {
		m_strCode = strCode;
		m_strType = strType;
		m_strModel = strModel;
	}

	public int hashCode() {
		// Hashes code, type and model joined in that order, e.g. "A", "B", "C" give "ABC"; a null
		// part is appended as the text "null".
		int nHashCode = new StringBuffer( String.valueOf( m_strCode ) ).append( m_strType ).append( m_strModel ).toString().hashCode();
		return nHashCode;
	}

	public boolean equals( Object obj ) {
		if (!(obj instanceof COptionsElectricalInfoID))
			return false;
		COptionsElectricalInfoID objID = (COptionsElectricalInfoID)obj;
		if (objID.getCode().equals( m_strCode ) && objID.getType().equals( m_strType )
				&& objID.getModel().equals( m_strModel )) {
			return true;
		}
		return false;
	}

	/**
	 * @return String
	 */
	public String getCode() {
		return m_strCode;
	}

	/**
	 * @return String
	 */
	public String getModel() {
		return m_strModel;
	}

	/**
	 * @return String
	 */
	public String getType() {
		return m_strType;
	}

}
