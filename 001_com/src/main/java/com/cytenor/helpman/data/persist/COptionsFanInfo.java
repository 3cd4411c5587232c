package com.cytenor.helpman.data.persist;

/**
 * A fan option, keyed by code plus fan diameter; one price per diameter for each code.
 */
public class COptionsFanInfo implements IPersistentObject, IOptionInfo {
	protected String m_strCode;
	protected double m_nFanDiameter;
	protected double m_nPrice;

	/**
	 * @see IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey() {
		// Builds a new key object on each call; it changes if code or diameter changes.
		return new COptionsFanInfoID( this.m_strCode, this.m_nFanDiameter );
	}

	/**
	 * @return Returns the fanDiameter.
	 */
	public double getFanDiameter() {
		return m_nFanDiameter;
	}

	/**
	 * @return Returns the price.
	 */
	public double getPrice() {
		return m_nPrice;
	}

	/**
	 * @return Returns the код.
	 */
	public String getCode() {
		return m_strCode;
	}

	/**
	 * @param fanDiameter
	 *            The fanDiameter to set.
	 */
	public void setFanDiameter( double fanDiameter ) {
		m_nFanDiameter = fanDiameter;
	}

	/**
	 * @param price
	 *            The price to set.
	 */
	public void setPrice( double price ) {
		m_nPrice = price;
	}

	/**
	 * @param код
	 *            The код to set.
	 */
	public void setCode( String код ) {
		m_strCode = код;
	}
}
