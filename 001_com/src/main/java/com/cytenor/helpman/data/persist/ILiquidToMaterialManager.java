package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.util.ArrayList;
import java.util.Set;

/** Interface für den Zugriff auf alle
 *	zur Umrechnung von Flüssigkeiten
 * in Material verwendeten Objekte
 */
public interface ILiquidToMaterialManager extends IPersistentObjectManager {
	
	/**
	 * Liefert alle Eintrüge der übergebenen einer Materialnummer zugeordneten Flüssigkeiten
	 * @param nMaterialNo Materialnummer
	 */
	public ArrayList getLiquidsByMaterial(int nMaterialNo) throws EFailure,EDBFailure ;

	/**
	 * Liefert alle Eintrüge der übergebenen einer Flüssigkeit zugeordneten Materialien
	 * @param strLiquid die Flüssigkeitsbezeichnung
	 * @return die zugeordneten Materialien
	 */
	public Set getMaterialByLiquid(String strLiquid) throws EFailure,EDBFailure ;

	/**
	 * Liefert die vorhandene Schnittmenge an Materialien die gemäß den vorhandenen Flüssigkeiten auswählbar ist
	 * @param setLiquids
	 * @return Die Menge der vorhandenen Materialien
	 * @throws EFailure
	 */
	public Set getMaterialByLiquids(Set setLiquids) throws EFailure,EDBFailure ;
}
