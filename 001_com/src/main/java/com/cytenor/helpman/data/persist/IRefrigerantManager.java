package com.cytenor.helpman.data.persist;

/**
 * IRefrigerantManager
 * 
 * Dieses Interface wird von allen Verwaltungsbojekten implementiert,
 *  die mit KÑltemittelobjekten arbeiten
 */

public interface IRefrigerantManager extends IPersistentObjectManager {
	/**
	 * The refrigerant used when none is chosen.
	 */
	public IPersistentObject getDefaultRefrigerant() ;
}
