package com.cytenor.helpman.data.persist;

import java.io.Serializable;

/**
 * Interface zur Bereitstellung von Liquideigenschaften
 */
public interface ILiquidRefrConst extends Serializable {
	
	/**
	 * RÅckgabe des Namens des Refrigerants
	 * @return Name
	 */
	public String getLiquidName();
	
	/**
	 * RÅckgabe der Gefriertemperatur
	 * @return Gefriertemperatur
	 */
	public double getFreezTemp();
	
	/**
	 * RÅckgabe der Dichte im flÅssigen Zustand
	 * @return Dichte
	 */
	public double getRHOw();
	
	/**
	 * RÅckgabe der spezifischen WÑrmekapazitÑt
	 * @return spezifische WÑrmekapazitÑt
	 */
	public double getCPw();
	
	/**
	 * RÅckgabe der WÑrmeleitfÑhigkeit
	 * @return WÑrmeleitfÑhigkeit
	 */
	public double getCONw();
	
	/**
	 * RÅckgabe der Viskosity
	 * @return Viskosity
	 */
	public double getVISw();
	
	/**
	 * RÅckgabe der Prandtl-Zahl
	 * @return Prandtl-Zahl
	 */
	public double getPRw();

	/**
	 *   RÅckgabe der Liquidtemperatur
	 * @return Temperatur
	 */
	public double getLiquidTemp();

	/**
	 * RÅckgabe der Konzentration
	 * @return Konzentration
	 */
	public double getFixedConcentration();
}
