/*
 * Loads a cooling liquid and execution pair from a result set row, sending the water_type column
 * to setCoolingLiquid and the execution column to setExecution; on SQLException it logs and throws
 * EDBFailure with the same message.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCCoolingLiquidExecution;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCCoolingLiquidExecutionImpl extends CWCCCoolingLiquidExecution implements IPersistentObjectImpl {
	private final static Debug debug = Debug.getDebug( CWCCCoolingLiquidExecutionImpl.class ); 
	
	private final static String LIQUID = "water_type";
	private final static String EXECUTION = "execution";
	
	public void load(ResultSet resultSet) throws EFailure, EDBFailure {
		try {
			// Unlike the other loaders, values go through setters rather than direct field writes.
			this.setCoolingLiquid(resultSet.getString(LIQUID));
			this.setExecution(resultSet.getString(EXECUTION));
		} catch (SQLException sqlException) {
			debug.failure("Cannot load CWCCCoolingLiquidExecution", sqlException);
			throw new EDBFailure("Cannot load CWCCCoolingLiquidExecution", sqlException);
		}
	}
}
