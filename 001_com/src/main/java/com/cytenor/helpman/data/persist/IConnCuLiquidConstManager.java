package com.cytenor.helpman.data.persist;

import com.cytenor.common.EFailure;

/**
 * Interface zur Verwaltung der Parameterzus‰tze fÅr die Fl¸ssigkeitsverbindungen
 */
public interface IConnCuLiquidConstManager extends IPersistentObjectManager {

	/**
	 * RÅckgabe eines Parametersatzes fÅr eine bestimmte Rohrgr˜sse
	 * 
	 * @param diameter Rohrdurchmesser
	 * @return der spezifische Parametersatz fÅr den Durchmesser
	 * @throws EFailure
	 */
	public CConnCuLiquidConst getConnCuLiquidConst(double diameter) throws EFailure, ENotSuchDataObject;
}
