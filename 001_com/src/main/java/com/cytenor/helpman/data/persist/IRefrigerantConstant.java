package com.cytenor.helpman.data.persist;

/**
 * Dieses Interface wird von allen infragekommenden KÑltemittelkonstanten 
 * Objekten implementiert
 */
public interface IRefrigerantConstant {	
	
	/**
	 * Glide and the three correction constants for one refrigerant.
	 */
	public String getRefrigerant();
	public double getGlide();
	public double getCorrectionConstA();
	public double getCorrectionConstB();
	public double getCorrectionConstC();

}
