package com.cytenor.helpman.data.persist;

/**
 * Extra price for a fin type and a number of circuits; the key is rebuilt from these two fields on
 * each call.
 */
public class CWGExtraCircuitPrice implements IPersistentObject {

	protected String m_strFinType ;
	protected int m_nNumberOfCircuits ;
	protected int m_nExtraprice ; 

	public Object getPrimaryKey() {
		// The price is not part of the key, so two rows differing only in price collide.
		return new CWGExtraCircuitPriceUID(m_strFinType, m_nNumberOfCircuits);
	}

	public int getExtraprice() {
		return m_nExtraprice;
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
	 * Sets the extraprice.
	 * @param extraprice The extraprice to set
	 */
	public void setExtraprice(int extraprice) {
		m_nExtraprice = extraprice;
	}

	/**
	 * Sets the numberOfCircuits.
	 * @param numberOfCircuits The numberOfCircuits to set
	 */
	public void setNumberOfCircuits(int numberOfCircuits) {
		m_nNumberOfCircuits = numberOfCircuits;
	}

	/**
	 * Sets the finType.
	 * @param finType The finType to set
	 */
	public void setFinType(String finType) {
		m_strFinType = finType;
	}

}
