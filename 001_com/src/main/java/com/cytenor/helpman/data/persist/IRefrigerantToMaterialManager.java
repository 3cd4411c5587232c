/*
 * Manager mapping between refrigerants and material numbers in both directions: refrigerants for
 * one material, materials for one refrigerant, or materials for a set of refrigerants.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.util.ArrayList;
import java.util.Set;

public interface IRefrigerantToMaterialManager extends IPersistentObjectManager {
	
	public ArrayList getRefrigerantsByMaterial(int nMaterial)throws EFailure, EDBFailure;
	public ArrayList getMaterialByRefrigerant(String strRefrigerant)throws EFailure, EDBFailure;
    public ArrayList getMaterialByRefrigerants(Set setRefrigerants)throws EFailure, EDBFailure;
}
