/*
 * Composite key returned by COptionsConnectionInfo.getPrimaryKey, pairing an option code with a
 * connection size; equality and hashing both use the two parts.
 */
package com.cytenor.helpman.data.persist;

public class COptionsConnectionInfoID {
	private String m_strOptionCode;
	private double m_nConnectionSize;

	public COptionsConnectionInfoID( String strOptionCode, double nConnectionSize ) {
		m_strOptionCode = strOptionCode;
		m_nConnectionSize = nConnectionSize;
	}

	public int hashCode() {
		// Hashes the code followed by the size as text, e.g. code "C" and size 1.5 give "C1.5";
		// equal keys give equal text and so an equal hash.
		return new StringBuffer( m_strOptionCode + m_nConnectionSize ).toString().hashCode();
	}

	public boolean equals( Object objTarget ) {
		if (!(objTarget instanceof COptionsConnectionInfoID)) {
			return false;
		}
		COptionsConnectionInfoID objID = (COptionsConnectionInfoID)objTarget;
		// The sizes must match exactly, since they are compared with ==.
		if (objID.getOptionCode().equals( m_strOptionCode ) && objID.getConnectionSize() == m_nConnectionSize) {
			return true;
		}
		return false;
	}

	public String toString() {
		return new StringBuffer( "OptionCode = " ).append( m_strOptionCode ).append( " --- ConnectionSize = " )
				.append( m_nConnectionSize ).toString();
	}

	/**
	 * @return double
	 */
	public double getConnectionSize() {
		return m_nConnectionSize;
	}

	/**
	 * @return String
	 */
	public String getOptionCode() {
		return m_strOptionCode;
	}
}
