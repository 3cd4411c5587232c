package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

/**
 * A supports option row, keyed by code plus shell diameter; each code can carry one price per
 * shell diameter.
 */
public class COptionSupportsInfo implements IPersistentObject, IOptionInfo {
	protected String m_strCode;
	protected double m_nShellDiam;
	protected double m_nPrice;
	protected double m_nHeight;
	protected double m_nWidth;
	protected double m_nLength;
	protected double m_nBoltholesDistance;
	protected double m_nBoltholesDimeter;

	/**
	 * @see IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey() {
		// The key pairs the code with the boxed shell diameter, so changing either after the
		// object is stored changes its identity. Key equality depends on how CPair compares its
		// parts.
		return new CPair(this.m_strCode, new Double(this.m_nShellDiam));
	}

	/**
	 * @return Returns the price.
	 */
	public double getPrice() {
		return m_nPrice;
	}

	/**
	 * @return Returns the shellDiam.
	 */
	public double getShellDiam() {
		// Part of the primary key, together with the code.
		return m_nShellDiam;
	}

	/**
	 * @return Returns the код.
	 */
	public String getCode() {
		// Part of the primary key, together with the shell diameter.
		return m_strCode;
	}

	/**
	 * @param price
	 *            The price to set.
	 */
	public void setPrice( double price ) {
		m_nPrice = price;
	}

	/**
	 * @param shellDiam
	 *            The shellDiam to set.
	 */
	public void setShellDiam( double shellDiam ) {
		m_nShellDiam = shellDiam;
	}

	/**
	 * @param код
	 *            The код to set.
	 */
	public void setCode( String код ) {
		m_strCode = код;
	}

	/**
	 * @return Returns the boltholesDimeter.
	 */
	public double getBoltholesDimeter() {
		return m_nBoltholesDimeter;
	}

	/**
	 * @param boltholesDimeter
	 *            The boltholesDimeter to set.
	 */
	public void setBoltholesDimeter( double boltholesDimeter ) {
		m_nBoltholesDimeter = boltholesDimeter;
	}

	/**
	 * @return Returns the boltholesDistance.
	 */
	public double getBoltholesDistance() {
		return m_nBoltholesDistance;
	}

	/**
	 * @param boltholesDistance
	 *            The boltholesDistance to set.
	 */
	public void setBoltholesDistance( double boltholesDistance ) {
		m_nBoltholesDistance = boltholesDistance;
	}

	/**
	 * @return Returns the height.
	 */
	public double getHeight() {
		return m_nHeight;
	}

	/**
	 * @param height
	 *            The height to set.
	 */
	public void setHeight( double height ) {
		m_nHeight = height;
	}

	/**
	 * @return Returns the length.
	 */
	public double getLength() {
		return m_nLength;
	}

	/**
	 * @param length
	 *            The length to set.
	 */
	public void setLength( double length ) {
		m_nLength = length;
	}

	/**
	 * @return Returns the width.
	 */
	public double getWidth() {
		return m_nWidth;
	}

	/**
	 * @param width
	 *            The width to set.
	 */
	public void setWidth( double width ) {
		m_nWidth = width;
	}
}
