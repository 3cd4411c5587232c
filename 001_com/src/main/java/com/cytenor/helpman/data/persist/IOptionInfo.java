package com.cytenor.helpman.data.persist;

/**
 * Any option that carries a price.
 */
public interface IOptionInfo {
	
	/**
	 * Returns the price.
	 * @return double
	 */
	public double getPrice();
	
}
