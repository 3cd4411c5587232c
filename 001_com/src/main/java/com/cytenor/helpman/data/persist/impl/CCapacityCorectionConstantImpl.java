/*
 * Fills one capacity correction constant from the current row of a JDBC result set. Three text
 * columns (fin type, refrigerant and system) identify the constant, and seven numeric columns c1
 * to c7 hold its values. The manager creates instances through createObject and calls load once
 * per row, so load reads only the row the caller's cursor is on.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCapacityCorectionConstant;
import com.cytenor.helpman.data.persist.ICapCorConstants;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is a base implementation of ICapCorConstants interface.  IPersistentObjectImpl interface
 * methods,supposing that instance of this class are load from database.
 */

public class CCapacityCorectionConstantImpl extends CCapacityCorectionConstant implements ICapCorConstants, IPersistentObjectImpl {
	private static Debug debug = Debug.getDebug(CCapacityCorectionConstantImpl.class);
	
	
	/**
	 * These three columns hold the same values that CCapCorConstantManager.getConstant passes to
	 * CCorConstID when it looks up a constant.
	 */
	protected static final String FIN_TYPE = "fintype";
	protected static final String REFRIGERANT = "refrigerant";
	protected static final String SYSTEM = "system";

	protected static final String CONST_C1 = "c1";
	protected static final String CONST_C2 = "c2";
	protected static final String CONST_C3 = "c3";
	protected static final String CONST_C4 = "c4";
	protected static final String CONST_C5 = "c5";
	protected static final String CONST_C6 = "c6";
	protected static final String CONST_C7 = "c7";
	

	public void load( ResultSet objResultSet ) throws EFailure, EDBFailure {
		try{
			m_strFinType = objResultSet.getString(FIN_TYPE);
			m_strRefrigerant = objResultSet.getString(REFRIGERANT);
			m_strSystem = objResultSet.getString(SYSTEM);
			// getDouble returns 0.0 for an SQL NULL, so a missing constant cannot be told apart
			// from a stored zero.
			m_nC1 = objResultSet.getDouble(CONST_C1);
			m_nC2 = objResultSet.getDouble(CONST_C2);
			m_nC3 = objResultSet.getDouble(CONST_C3);
			m_nC4 = objResultSet.getDouble(CONST_C4);
			m_nC5 = objResultSet.getDouble(CONST_C5);
			m_nC6 = objResultSet.getDouble(CONST_C6);
			m_nC7 = objResultSet.getDouble(CONST_C7);			
		}catch(SQLException e){
			debug.failure("Data base error. Cannot load a CCapacityCorectionConstant data from result set.",e);
			throw new EDBFailure("Data base error. Cannot load a CCapacityCorectionConstant data from result set.",e);
		}
	}
}
