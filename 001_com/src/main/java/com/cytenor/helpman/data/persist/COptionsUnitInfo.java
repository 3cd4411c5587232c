package com.cytenor.helpman.data.persist;

/**
 * A unit option, keyed by code, type and model, carrying a single fixed price.
 */
public class COptionsUnitInfo implements IPersistentObject, IOptionInfo {
	protected String m_strCode;
	protected String m_strType;
	protected String m_strModel;
	protected double m_nPrice;

	/**
	 * @see IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey() {
		// The key is built from code, type and model, so all three should be set before the object
		// is stored or looked up.
		return new COptionsUnitInfoID( this.m_strCode, this.m_strType, this.m_strModel );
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
}
