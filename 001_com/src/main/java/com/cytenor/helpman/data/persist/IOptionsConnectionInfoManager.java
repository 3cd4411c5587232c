package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;

/**
 * In diesem Interface werden die Konstanten fÅr Optionen auf Leitungen bzgl. Material zurÅckgegeben
 */
public interface IOptionsConnectionInfoManager extends IPersistentObjectManager {
	
	/**
	 * Liefert ein Objekt anhand der Materialnumer und des Leitungsdurchmessers
	 *
	 * @param nMaterial dummy-parameter
	 * @param d ist der Durchmesser
	 * @return Das passende Objekt
	 * @throws EDBFailure
	 * @throws ENotSuchDataObject
	 */
	public COptionsConnectionInfo getOptionInfo(String nMaterial,double d) throws EDBFailure, ENotSuchDataObject ;

}
