/*
 * Manager for option records queried by product type. One lookup narrows to a category and returns
 * a list; the other returns every option for the type.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Interface f√ºr die Option Objekte um Optionandaten zu beziehen
 */
public interface IOptionManager extends IPersistentObjectManager {
	public ArrayList getOptionsByCategory(int nCategory,String strProductType) throws EFailure,EDBFailure;
    public Collection getOptionsByProductType(String strProductType) throws EFailure,EDBFailure;
}
