/*
 * Manager that lists the possible circuit entries for a given circuit count.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EFailure;

import java.util.ArrayList;

public interface IAirCondPossibleCircManager extends IPersistentObjectManager {
	
	public ArrayList getCircPoss(int nCircuitCount) throws EFailure, ENotSuchDataObject;

}
