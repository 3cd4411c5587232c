/*
 * Loads one extra-circuit price row, with its fin type, number of circuits and extra price,
 * directly into the inherited fields rather than through setters. SQL errors are logged and
 * rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWGExtraCircuitPrice;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWGExtraCircuitPriceImpl extends CWGExtraCircuitPrice implements IPersistentObjectImpl{
	
	private static Debug debug = Debug.getDebug(CWGExtraCircuitPriceImpl.class);
	
	/**
	 * The column labels are protected, so subclasses and classes in this package can read the same
	 * columns.
	 */
	protected static final String FINTYPE = "fintype";
	protected static final String NUMBER_OF_CIRCUITS = "numberofcircuits";
	protected static final String EXTRA_PRICE = "extraprice";

	public CWGExtraCircuitPriceImpl() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.data.persist.impl.IPersistentObjectImpl#load(java.sql.ResultSet)
	 */
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
		try {
			m_strFinType = objResultSet.getString(FINTYPE);
			m_nNumberOfCircuits = objResultSet.getInt(NUMBER_OF_CIRCUITS);
			// getInt yields 0 for NULL, so a missing price or circuit count reads as 0.
			m_nExtraprice = objResultSet.getInt(EXTRA_PRICE);
		} catch (SQLException objSQLException) {
			debug.failure("Data base error. Cannot load a CWGExtraCircuitPriceImpl data from result set.", objSQLException);
			throw new EDBFailure("Data base error. Cannot load a CWGExtraCircuitPriceImpl data from result set.", objSQLException);
		}
	}
}
