/*
 * Manager that looks up the distributor constant for a material and main fin type, throwing
 * ENotSuchDataObject when none exists.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

public interface IDistributorConstManager extends IPersistentObjectManager{

	public CDistributorConst getConstant(String strMaterial, String strMainFinType) throws EFailure, EDBFailure,ENotSuchDataObject ;
	
}
