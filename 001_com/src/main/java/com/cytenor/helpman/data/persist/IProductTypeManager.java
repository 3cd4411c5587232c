/*
 * Manager for product types, found by category and application, by category, length group and
 * application, or by application alone.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.util.ArrayList;

/** Objektverwaltung fÅr Objekte,
 * 	die EntscheidungsgrÅnde fÅr 
 *	die zu berechnenden Produkte liefern
 *
 */
public interface IProductTypeManager extends IPersistentObjectManager
{
	public ArrayList getProductTypesByCategory(int nCategory,String strApplication) throws EFailure, EDBFailure;
    public ArrayList getProductTypes(int nCategoryNo, int nLengthGroupNo, String strApplicationNo) throws EFailure, EDBFailure;
    /**
     * The only lookup here that declares no checked exceptions.
     */
    public ArrayList getProductTypesByApplication(String strApplication);
}
