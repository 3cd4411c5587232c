package com.cytenor.helpman.data.persist;

/** Hier sind alle Methoden definiert, die die Kältemittel 	
 * 	Objekte zumlÄgung der Berechnungswerte liefern.
 *
 */
public interface IWCCRefrigerant {
	/**
	 * Liquid and vapour values read by name.
	 */
	public String getName() ;
	public double getEnvLiq();
	public double getEnvSup();
	public double getRoLiq();
	public double getRoVap();
}
