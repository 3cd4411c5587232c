package com.cytenor.helpman.data.persist;

/**
* IRefrigerantSystemManager
* Verwaltet die Objekte für das KÄlteanlagenmittel
*/

public interface IRefrigerantSystemManager  extends IPersistentObjectManager {
	/**
	 * The refrigerant system used when none is chosen.
	 */
	public IPersistentObject getDefaultRefrigerantSystem() ;
}
