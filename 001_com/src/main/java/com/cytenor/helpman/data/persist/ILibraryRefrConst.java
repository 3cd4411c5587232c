/*
 * Read-only refrigerant library values, as returned by ILiquidRefrConstManager.getRefrConstant.
 */
package com.cytenor.helpman.data.persist;

/**
 * Interface for Refrigerant Constants
 */
public interface ILibraryRefrConst {
	
	public String getName();
	public double getSVL();
	public double getCpL();
	public double getEntLsat();
	public double getEntVsup();

}
