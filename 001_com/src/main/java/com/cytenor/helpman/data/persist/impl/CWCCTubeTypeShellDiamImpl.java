/*
 * Reads one tube type and shell diameter pairing, together with its tube count, from the current
 * result-set row into the inherited setters.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCTubeTypeShellDiam;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCTubeTypeShellDiamImpl extends CWCCTubeTypeShellDiam implements IPersistentObjectImpl {

	private static final Debug debug = Debug.getDebug(CWCCTubeTypeShellDiamImpl.class);

	private static final String TUBE_TYPE = "tube_type";
	private static final String SHELL_DIAM = "nominal_shell_diam";
	private static final String TUBE_COUNT = "tube_count";

	@Override
	public void load(ResultSet objResultSet) throws EFailure,
			EDBFailure {
		try {
			// tube_type and nominal_shell_diam use the same labels as CWCCTubeTypeImpl and
			// CWCCShellDiameterImpl. A NULL tube_count reads as 0.
			setType(objResultSet.getString(TUBE_TYPE));
			setShellDiameter(objResultSet.getDouble(SHELL_DIAM));
			setTubeCount(objResultSet.getInt(TUBE_COUNT));
		} catch (SQLException e) {
			// Any failed read skips the remaining setters, while the setters that already ran keep
			// their values.
			debug.failure("Cannot load tube type",e);
			throw new EDBFailure("Cannot load tube type", e);
		}
	}

}
