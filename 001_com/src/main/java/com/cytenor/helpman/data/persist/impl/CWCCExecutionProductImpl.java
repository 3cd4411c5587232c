/*
 * Builds one link between an execution and a product type from a database row, resolving both
 * column values into shared objects through their managers' lookups. An SQL error or a referenced
 * object that cannot be found ends the load with an EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.CWCCExecution;
import com.cytenor.helpman.data.persist.CWCCExecutionProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCExecutionProductImpl extends CWCCExecutionProduct implements IPersistentObjectImpl {
	
	private static final Debug debug = Debug.getDebug (CWCCExecutionProductImpl.class);
	
	private static final String EXECUTION = "execution";
	private static final String PRODUCT_TYPE = "type";

	
	public void load (ResultSet objResultSet) throws EFailure, EDBFailure {
		
		try {
			
			String strExecution = objResultSet.getString (EXECUTION);
			CWCCExecutionManager objExecMgr = CWCCExecutionManager.getInstance ();
			// The execution column holds a lookup key, not the object, so the row loads only if
			// the execution manager can find that key.
			CWCCExecution objExecution = (CWCCExecution) objExecMgr.getObjectByID (strExecution);
			setExecution (objExecution);
			
			String strProductType = objResultSet.getString (PRODUCT_TYPE);
			CProductTypeManager objProductTypeMgr = CProductTypeManager.createInstance ();
			CProductType objProductType = (CProductType) objProductTypeMgr.getObjectByID (strProductType);
			setProductType (objProductType);			
			
		} catch (SQLException e) {
			debug.failure ("Cannot load execution", e);
			throw new EDBFailure ("Cannot load execution", e);
		} catch (ENotSuchDataObject e) {
			debug.failure ("Cannot load execution", e);
			throw new EDBFailure ("Cannot load execution", e);
		}
		
	}
	
}
