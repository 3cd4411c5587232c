/*
 * Manager returning the CCircPoss record for a number of circuits.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EFailure;

public interface ICircPossManager extends IPersistentObjectManager {
	
    public CCircPoss getCircPoss(int nNumberOfCircuits) throws EFailure, ENotSuchDataObject;
    

}
