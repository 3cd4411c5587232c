/*
 * Manager that finds the circuit specification for a material, fin type, circuit count and row
 * count, throwing ENotSuchDataObject when none exists.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

public interface ICircuitSpecManager extends IPersistentObjectManager {
	
    public CCircuitSpec getCircuitSpec(String strMaterial,String strFinType,int nNumberOfCircuits,int nNumberOfRows ) throws EFailure, EDBFailure, ENotSuchDataObject;
    
}
