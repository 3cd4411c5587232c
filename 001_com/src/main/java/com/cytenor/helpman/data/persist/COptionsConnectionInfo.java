package com.cytenor.helpman.data.persist;

/**
 * A connection option, keyed by code plus connection size, so one code can carry one price per
 * size.
 */
public class COptionsConnectionInfo implements IPersistentObject, IOptionInfo {
	protected String m_strCode;
	protected double m_nConnectionSize;
	protected double m_nPrice;

	/**
	 * @see IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey() {
		// Builds a new key object on each call; equal code and size give equal keys.
		return new COptionsConnectionInfoID(this.m_strCode, this.m_nConnectionSize);
	}

	/**
	 * @return Returns the connectionSize.
	 */
	public double getConnectionSize() {
		return m_nConnectionSize;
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
	 * @param connectionSize
	 *            The connectionSize to set.
	 */
	public void setConnectionSize( double connectionSize ) {
		m_nConnectionSize = connectionSize;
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
