package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;

/**
 * In diesem Interface werden die Konstanten fÅr UnitOptionen zurÅckgegeben
 */
public interface IOptionsUnitInfoManager extends IPersistentObjectManager
{
	
	/**
	 * Liefert die Option zu Material, Ausstattung und Typ.
	 * 
	 * @param strUnit Die Ausstattung der Anlage.
	 * @return COptionsUnitInfo Das Objekt, welches die heranzuziehenden 
	 * Daten bereit stellt
	 * @throws EDBFailure falls die Quelldatenwerte nicht dem Vertrag entsprechen.
	 */
	public COptionsUnitInfo getOptionInfo(String strMaterial, String strUnit, String strType) throws EDBFailure, ENotSuchDataObject;
}
