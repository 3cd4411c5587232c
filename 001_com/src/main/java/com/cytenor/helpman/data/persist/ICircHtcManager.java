/*
 * Manager returning the CCircHtc record for a number of circuits.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EFailure;

public interface ICircHtcManager extends IPersistentObjectManager {
	
	public CCircHtc getCircHtc(int nNumberOfCircuits) throws EFailure, ENotSuchDataObject;

}
