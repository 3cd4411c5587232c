package com.cytenor.helpman.data.persist;

/**
 * An electrical option, keyed by code, type and model; it also records coil and drip tray power
 * and element counts, plus an optional spare part.
 */
public class COptionsElectricalInfo implements IPersistentObject, IOptionInfo {
	protected String m_strCode;
	protected String m_strType;
	protected String m_strModel;
	protected double m_nCoilPower;
	protected int m_nCoilElements;
	protected double m_nDriptrayPower;
	protected int m_nDriptrayElements;
	protected double m_nPrice;
	protected CFanPart m_objSparePart;

	/**
	 * @see IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey() {
		// A change to code, type or model alters the key.
		return new COptionsElectricalInfoID( this.m_strCode, this.m_strType, this.m_strModel );
	}

	/**
	 * @return Returns the coilElements.
	 */
	public int getCoilElements() {
		return m_nCoilElements;
	}

	/**
	 * @return Returns the coilPower.
	 */
	public double getCoilPower() {
		return m_nCoilPower;
	}

	/**
	 * @return Returns the driptrayElements.
	 */
	public int getDriptrayElements() {
		return m_nDriptrayElements;
	}

	/**
	 * @return Returns the driptrayPower.
	 */
	public double getDriptrayPower() {
		return m_nDriptrayPower;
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
	 * @return Returns the model.
	 */
	public String getModel() {
		return m_strModel;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return m_strType;
	}

	/**
	 * @param coilElements
	 *            The coilElements to set.
	 */
	public void setCoilElements( int coilElements ) {
		m_nCoilElements = coilElements;
	}

	/**
	 * @param coilPower
	 *            The coilPower to set.
	 */
	public void setCoilPower( double coilPower ) {
		m_nCoilPower = coilPower;
	}

	/**
	 * @param driptrayElements
	 *            The driptrayElements to set.
	 */
	public void setDriptrayElements( int driptrayElements ) {
		m_nDriptrayElements = driptrayElements;
	}

	/**
	 * @param driptrayPower
	 *            The driptrayPower to set.
	 */
	public void setDriptrayPower( double driptrayPower ) {
		m_nDriptrayPower = driptrayPower;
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

	/**
	 * @param model
	 *            The model to set.
	 */
	public void setModel( String model ) {
		m_strModel = model;
	}

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType( String type ) {
		m_strType = type;
	}

	/**
	 * @return Returns the sparePart.
	 */
	public CFanPart getSparePart() {
		return m_objSparePart;
	}

	/**
	 * @param sparePart
	 *            The sparePart to set.
	 */
	public void setSparePart( CFanPart sparePart ) {
		m_objSparePart = sparePart;
	}
}
