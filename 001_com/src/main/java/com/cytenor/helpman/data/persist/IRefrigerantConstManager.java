package com.cytenor.helpman.data.persist;

/**
 * Manager fÅr alle KÑltemittelKonstantenTabellen
 *
 */
public interface IRefrigerantConstManager extends IPersistentObjectManager {
	
}
