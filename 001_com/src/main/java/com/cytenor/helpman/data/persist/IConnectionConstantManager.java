/*
 * Manager selecting the connection constant that belongs to a given capacity.
 */
package com.cytenor.helpman.data.persist;

public interface IConnectionConstantManager extends IPersistentObjectManager {

	public CConnectionConstant getConstantByCapacity(double nCapacity) throws ENotSuchDataObject;

}
