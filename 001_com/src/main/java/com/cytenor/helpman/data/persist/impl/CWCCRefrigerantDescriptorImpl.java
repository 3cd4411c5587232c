/*
 * Fills a refrigerant descriptor from the current row of a JDBC result set. It copies eight named
 * columns into the inherited setters, and any SQL error is logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCRefrigerantDescriptor;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCRefrigerantDescriptorImpl extends CWCCRefrigerantDescriptor implements IPersistentObjectImpl {

	private static final Debug debug = Debug.getDebug(CWCCRefrigerantDescriptorImpl.class);

	/**
	 * Column labels read by load. Each must match the table exactly, because an unknown label
	 * makes the ResultSet getter throw SQLException.
	 */
	private static final String REFR_NAME = "refr_name";
	private static final String REFR_DLL_NAME = "refr_dllname";
	private static final String REFR_SUP_DIFF = "refr_sup_diff";
	private static final String REFR_DEFAULT = "refr_default";
	private static final String REFR_CORR_F = "refr_corr_factor";
	private static final String DESIGN_PRESS = "design_press_shell";
	private static final String VEL_GAS = "vel_gas";
	private static final String VEL_LIQUID = "vel_liquid";

	@Override
	public void load(ResultSet objResultSet) throws EFailure,
			EDBFailure {
		try {
			setName(objResultSet.getString(REFR_NAME));
			setDllName(objResultSet.getString(REFR_DLL_NAME));
			// getDouble and getBoolean return 0.0 and false for SQL NULL, so a NULL column cannot
			// be told apart from a stored zero or false.
			setSupDiff(objResultSet.getDouble(REFR_SUP_DIFF));
			setDefaultValue(objResultSet.getBoolean(REFR_DEFAULT));
			setCorrFactor(objResultSet.getDouble(REFR_CORR_F));
			setDesignPressureShell(objResultSet.getDouble(DESIGN_PRESS));
			setVelGas(objResultSet.getDouble(VEL_GAS));
			setVelLiquid(objResultSet.getDouble(VEL_LIQUID));
		} catch (SQLException e) {
			debug.failure("Cannot load tube type",e);
			throw new EDBFailure("Cannot load tube type", e);
		}
	}

}
