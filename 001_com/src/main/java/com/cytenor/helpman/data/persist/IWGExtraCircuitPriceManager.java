/*
 * Manager interface that adds no methods to the base object lookups.
 */
package com.cytenor.helpman.data.persist;

public interface IWGExtraCircuitPriceManager extends IPersistentObjectManager{

}
