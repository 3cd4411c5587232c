/*
 * Manager for product records. Products can be found by type and category, by a set of keys with a
 * category qualifier, or by a qualifier string alone.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.util.ArrayList;
import java.util.Set;

/** Objektverwaltung fÅr die Daten von dem
 * 	Produktsortiment hinsichtlich der Rippenrohrverflîssiger 
 *
 */
public interface IProductManager extends IPersistentObjectManager {
	
	public ArrayList getProductsByType(String strType,String strCategory) throws EFailure, EDBFailure;
	
    public ArrayList getProductsByType(Set keys, String strCategoriesQualifier) throws EFailure, EDBFailure;
    
    /**
     * Unlike the two type lookups, declares no checked exceptions.
     */
    public ArrayList getProducts(String strProductQualifiers);

}
