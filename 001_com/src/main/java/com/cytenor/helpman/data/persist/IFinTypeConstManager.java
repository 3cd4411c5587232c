package com.cytenor.helpman.data.persist;

import com.cytenor.common.EFailure;

/**
 *
 * Manager für den Zugriff auf 
 * CFinType Objekte
 */
public interface IFinTypeConstManager extends IPersistentObjectManager {

	
	/**
	 * Liefert das Objekt der Kupferbehandlung  strFinType entspricht.
	 * 
	 * @param strFinType ist der Typ der Lamelle
	 * @return CFinTypeConst Des Objekt welches dem PrimärSchlüsselwert entspricht
	 * @throws EFailure falls die Quelldatenwerte nicht dem Vertrag entsprechen.
	 */
	CFinTypeConst getFinTypeConst(String strFinType) throws EFailure,ENotSuchDataObject ;

}
