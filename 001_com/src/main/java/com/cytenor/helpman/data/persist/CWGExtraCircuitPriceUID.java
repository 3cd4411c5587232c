/*
 * Composite key that pairs a fin type with a circuit count. CWGExtraCircuitPrice builds one as its
 * primary key, so two price rows count as the same key only when both values match.
 */
package com.cytenor.helpman.data.persist;

public class CWGExtraCircuitPriceUID {

	protected String m_strFinType;
	protected int m_nNumberOfCircuits;

	/**
	 * Constructor for CWGExtraCircuitPriceUID.
	 */
	public CWGExtraCircuitPriceUID(String strFinType, int nNumberOfCircuits) {
		m_strFinType = strFinType;
		m_nNumberOfCircuits = nNumberOfCircuits;
	}

	/**
	 * Returns the numberOfCircuits.
	 * @return int
	 */
	public int getNumberOfCircuits() {
		return m_nNumberOfCircuits;
	}

	/**
	 * Returns the finType.
	 * @return String
	 */
	public String getFinType() {
		return m_strFinType;
	}

	/**
	 * Equal only to another key of this class whose fin type matches by String.equals and whose
	 * circuit count is the same number.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof CWGExtraCircuitPriceUID) {
			CWGExtraCircuitPriceUID objTarget = (CWGExtraCircuitPriceUID) obj;
			if (m_strFinType.equals(objTarget.getFinType())){
				if (m_nNumberOfCircuits == objTarget.getNumberOfCircuits()) {
					return true;
				}else {
					return false;
				}
			} else {
			    return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Hashes the fin type text followed by the count. For example, type "F" with 3 circuits gives
	 * "F3", so equal keys always hash alike.
	 */
	public int hashCode() {
		return new StringBuffer(String.valueOf(m_strFinType)).append(m_nNumberOfCircuits).toString().hashCode();
	}

}
