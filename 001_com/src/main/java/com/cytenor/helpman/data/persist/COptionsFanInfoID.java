/*
 * Composite key returned by COptionsFanInfo.getPrimaryKey, pairing an option code with a fan
 * diameter; equality and hashing both use the two parts.
 */
package com.cytenor.helpman.data.persist;

public class COptionsFanInfoID {
	private String m_strOptionCode;
	private double m_nFanDiameter;

	public COptionsFanInfoID( String strOptionCode, double nFanDiameter ) {
		m_strOptionCode = strOptionCode;
		m_nFanDiameter = nFanDiameter;
	}

	public int hashCode() {
		// Hashes the code followed by the diameter as text, e.g. "F" and 2.0 give "F2.0", so equal
		// keys hash alike.
		return new StringBuffer( m_strOptionCode + m_nFanDiameter ).toString().hashCode();
	}

	public boolean equals( Object objTarget ) {
		if (!(objTarget instanceof COptionsFanInfoID)) {
			return false;
		}
		COptionsFanInfoID objID = (COptionsFanInfoID)objTarget;
		// The diameters must match exactly, since they are compared with ==.
		if (objID.getOptionCode().equals( m_strOptionCode ) && objID.getFanDiameter() == m_nFanDiameter) {
			return true;
		}
		return false;
	}

	public String toString() {
		return new StringBuffer( "OptionCode = " ).append( m_strOptionCode ).append( " --- FanDiameter = " )
				.append( m_nFanDiameter ).toString();
	}

	/**
	 * @return double
	 */
	public double getFanDiameter() {
		return m_nFanDiameter;
	}

	/**
	 * @return String
	 */
	public String getOptionCode() {
		return m_strOptionCode;
	}
}
