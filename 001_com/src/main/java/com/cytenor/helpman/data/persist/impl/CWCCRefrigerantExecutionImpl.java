/*
 * Reads one refrigerant and execution pairing from the current result-set row into the inherited
 * setRefrigerant and setExecution.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCRefrigerantExecution;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCRefrigerantExecutionImpl extends CWCCRefrigerantExecution implements IPersistentObjectImpl {

	private static final Debug debug = Debug.getDebug(CWCCRefrigerantExecutionImpl.class);

	private static final String REFRIGERANT = "refr_name";
	private static final String EXECUTION = "execution";

	@Override
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
		// getString returns null for SQL NULL. If the second read fails, the refrigerant is
		// already set, so the object is left half-filled when EDBFailure is thrown.
		try {
			setRefrigerant(objResultSet.getString(REFRIGERANT));
			setExecution(objResultSet.getString(EXECUTION));
		} catch (SQLException e) {
			debug.failure("Cannot load CWCCRefrigerantExecutionImpl", e);
			throw new EDBFailure("Cannot load CWCCRefrigerantExecutionImpl", e);
		}
	}

}
