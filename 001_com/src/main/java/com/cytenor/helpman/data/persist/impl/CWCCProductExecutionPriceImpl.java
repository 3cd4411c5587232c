/*
 * Fills a price record from one row: a product id read from the id column, an execution code kept
 * as a string, and a price.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCProductExecutionPrice;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCProductExecutionPriceImpl extends CWCCProductExecutionPrice implements IPersistentObjectImpl {
	
	private static final Debug debug = Debug.getDebug (CWCCProductExecutionPriceImpl.class);
	
	private static final String PRODUCT_ID = "id";
	private static final String EXECUTION = "execution";
	private static final String PRICE = "price";
	
	public void load (ResultSet objResultSet) throws EFailure, EDBFailure {
		
		try {
			
			// The execution is kept as its raw string and is not resolved to an execution object,
			// so no lookup runs during this load.
			setProductId (objResultSet.getInt (PRODUCT_ID));
			setExecution (objResultSet.getString (EXECUTION));
			setPrice (objResultSet.getDouble (PRICE));
			
		} catch (SQLException e) {
			debug.failure ("Cannot load wcc prices", e);
			throw new EDBFailure ("Cannot load wcc prices", e);
		}
	}
}
