package com.cytenor.helpman.data.persist;

import com.cytenor.common.EFailure;

/**
 * Interface zur Verwaltung von Parametern fÅr Fl¸ssigkeitsverbindungen
 */
public interface IConnStLiquidConstManager extends IPersistentObjectManager {

	/**
	 * RÅckgabe eines Parametersatzes passend fÅr einen Rohrdurchmesser
	 * 
	 * @param diameter Durchmesser des Rohres
	 * @return der Parametersatz passend fÅr den Rohrdurchmesser
	 * @throws EFailure
	 */
	public CConnStLiquidConst getConnStLiquidConst(double diameter) throws EFailure, ENotSuchDataObject;
}
