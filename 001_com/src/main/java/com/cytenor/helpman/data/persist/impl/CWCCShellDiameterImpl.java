/*
 * Copies the three diameter columns of one row, nominal_shell_diam, shell_diam and
 * internal_conn_diam, from the current result-set position into the inherited setters. Any SQL
 * error is logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCShellDiameter;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCShellDiameterImpl extends CWCCShellDiameter implements IPersistentObjectImpl {

	private static final Debug debug = Debug.getDebug(CWCCShellDiameterImpl.class);

	private static final String SHELL_DIAM = "nominal_shell_diam";
	private static final String SHELL_DIAM_MM = "shell_diam";
	private static final String INTERNAL_DIAM = "internal_conn_diam";

	@Override
	public void load(ResultSet objResultSet) throws EFailure,
			EDBFailure {
		try {
			// All three use getDouble, which yields 0.0 for a NULL column, so missing values
			// arrive as zero rather than failing.
			setShellDiameter(objResultSet.getDouble(SHELL_DIAM));
			setShellDiameterMM(objResultSet.getDouble(SHELL_DIAM_MM));
			setInternalConnectionDiameter(objResultSet.getDouble(INTERNAL_DIAM));
		} catch (SQLException e) {
			debug.failure("Cannot load tube type",e);
			throw new EDBFailure("Cannot load tube type", e);
		}
	}

}
