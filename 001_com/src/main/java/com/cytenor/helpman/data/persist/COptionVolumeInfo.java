package com.cytenor.helpman.data.persist;

import java.security.InvalidParameterException;

/**
 * A volume-priced option, keyed by code alone. It has no fixed price; callers must use
 * calculatePrice with a volume.
 */
public class COptionVolumeInfo implements IPersistentObject, IOptionInfo {
	protected String m_strCode;
	protected double m_nPriceMultipler;
	protected double m_nPriceConstant;

	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey() {
		// The code string itself is the key, so two rows with the same code collide.
		return getCode();
	}

	/**
	 * @return Returns the priceConstant.
	 */
	public double getPriceConstant() {
		return m_nPriceConstant;
	}

	/**
	 * @return Returns the priceMultipler.
	 */
	public double getPriceMultipler() {
		return m_nPriceMultipler;
	}

	/**
	 * @return Returns the код.
	 */
	public String getCode() {
		return m_strCode;
	}

	/**
	 * @param priceConstant
	 *            The priceConstant to set.
	 */
	public void setPriceConstant( double priceConstant ) {
		m_nPriceConstant = priceConstant;
	}

	/**
	 * @param priceMultipler
	 *            The priceMultipler to set.
	 */
	public void setPriceMultipler( double priceMultipler ) {
		m_nPriceMultipler = priceMultipler;
	}

	/**
	 * @param код
	 *            The код to set.
	 */
	public void setCode( String код ) {
		m_strCode = код;
	}

	/**
	 * Price for the given volume: multiplier times volume plus constant.
	 */
	public double calculatePrice( double nVolume ) {
		return (m_nPriceMultipler * nVolume) + m_nPriceConstant;
	}

	/**
	 * @see com.cytenor.helpman.data.persist.IOptionInfo#getPrice()
	 */
	public double getPrice() {
		// This option has no fixed price, so getPrice always throws; use calculatePrice instead.
		throw new InvalidParameterException();
	}
}
