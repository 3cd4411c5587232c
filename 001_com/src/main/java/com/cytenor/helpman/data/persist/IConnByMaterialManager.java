package com.cytenor.helpman.data.persist;

import com.cytenor.common.EFailure;

/**
 * In diesem Interface werden die Konstanten fÅr Kupfer-Verbinder zurÅckgegeben
 */
public interface IConnByMaterialManager extends IPersistentObjectManager {

	/**
	 * Diese Methode liefert anhand von Materialnummer und Durchmesser
	 * ein Verbidungs-Objekt mit allen Layout-Daten wieder
	 *
	 * @param m_nMaterial die Materialnummer
	 * @param d der Durchmesser
	 * @return CConnByMaterial. soll nie null zurÅckegeben.
	 * @throws EFailure falls die Quelldatenwerte nicht dem Vertrag entsprechen.
	 */
	CConnByMaterial getConstant(int m_nMaterial,double d) throws EFailure, ENotSuchDataObject;

	/**
	 * Bestimmt eine passende Kupferverbindung fÅr die uebergebene Flussgeschwindigkeit
	 * @param nMaterialnumber die Materialnummer
	 * @param nFlow die Fl¨ssigkeitsgeschwindigkeit
	 * @return die passende Verbindung
	 */
	CConnByMaterial getConstanByFlow(int nMaterialnumber,double nFlow) throws EFailure, ENotSuchDataObject;

	/**
	 * Bestimmt die Maximale Kupferverbindung die sich auf einer bestimmten Materialnummer verwenden lässt
	 * @param nMaterialnumber die Materialnummer
	 * @return die passende Verbindung oder null
	 */
	CConnByMaterial getMaxConstanByFlow(int nMaterialnumber) throws EFailure, ENotSuchDataObject;
}
