package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;

import java.util.ArrayList;

/**
 * Interface fÅr die Verwaltung von Liquid Refrigerant Constants 
 *
 */
public interface ILiquidRefrConstManager {
	
	/**
	 * RÅckgabe eines Liquid Kontateners zu einem Liquidnamen, einer Konzenration und einer Temperatur
	 * @param strName Name der FlÅssigkeit
	 * @param nConcentration Konzentration der FlÅssigkeit in einer Lîsung
	 * @param nTemperature Temperatur der flÅssigkeit
	 * einen entsprechenden Parameterkontainer aus der Bibliothek
	 * 
	 * @return Parameterkontainer
	 * @throws ENotSuchDataObject wenn kein spezifischer Parameterkontainer gefunden werder konnte 
	 */
	ILiquidRefrConst getConstant(String strName, int nConcentration, double nTemperature) throws ENotSuchDataObject, EDBFailure;

    /**
	 *  RÅckgabe eines Kontainers mit Refrigerant-Bibliotheksparametern aus der Datenbank
	 *
	 *  @param strName Name der FlÅssigkeit
     *  @param nEvaporatingTemp Verdampfungstemperatur
     *  @param nCondensingTemp Verdichtungstemperatur
     * @return Objekt der Bibliothek OFP
     * @throws EDBFailure
     * @throws ENotSuchDataObject wenn kein spezifischer Parameterkontainer gefunden werder konnte
     */
	ILibraryRefrConst getRefrConstant(String strName, double nEvaporatingTemp, double nCondensingTemp) throws ENotSuchDataObject, EDBFailure;

	/**
	 * Bestimmen aller in dieser Klasse bekannten FlÅssigkeiten
	 * @return Array of Strings mit den Bezeichnungen
	 */
	public java.util.ArrayList getAllLiquids();
	
	/**
	 * Bestimmen der FlÅssigkeiten welche in der Datenbankvorhanden sind
	 * @return String array mit den Bezeichnungen
	 */
	java.util.ArrayList getAllDBLiquids();

    /**
     * Bestimmen des Standardeintrages
     * @return Der Schlussel des Standardwertes
     */
    String getDefaultLiquid();
}
