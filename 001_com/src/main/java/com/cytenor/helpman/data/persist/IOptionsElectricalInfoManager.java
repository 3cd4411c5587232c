package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;

/**
 * In diesem Interface werden die Konstanten fÅr ElektrikOptionen zurÅckgegeben.
 */
public interface IOptionsElectricalInfoManager extends IPersistentObjectManager
{
	
	/**
	 * Liefert die Option die der Spannung Phase und Frequenz entspricht.
	 * 
	 * @param strVoltage Die Spannung der Anlage.
	 * @param strPhase 	 Die Phase der Anlage.
	 * @param strFrequency die Frequenz der Anlage.
	 * @return COptionsElectricalInfo Das Objekt, welches die heranzuziehenden
	 * Daten bereit stellt
	 * @throws EDBFailure falls die Quelldatenwerte nicht dem Vertrag entsprechen.
	 * @throws ENotSuchDataObject falls keine Option mit den Werten existiert.
	 *  
	 */
	public COptionsElectricalInfo getOptionInfo(String strVoltage, String strPhase, String strFrequency) throws EDBFailure, ENotSuchDataObject;
}
