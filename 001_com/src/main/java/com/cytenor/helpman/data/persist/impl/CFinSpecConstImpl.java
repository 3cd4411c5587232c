/*
 * Fills the fields inherited from CFinSpecConst from the current row of a result set, one column
 * per field: the fin type as a string, and the spacing plus the fau_a, fau_b, fau_c, dhyd and al1
 * values as doubles.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CFinSpecConst;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CFinSpecConstImpl extends CFinSpecConst implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug(CFinSpecConstImpl.class);

	// constants for columns in table for product object
	protected final static String FINTYPE = "fintype";
	protected final static String FIN_SPACING = "finspacing";
	protected final static String FAU_A = "fau_a";
	protected final static String FAU_B = "fau_b";
	protected final static String FAU_C = "fau_c";
	protected final static String DHYD = "dhyd";
	protected final static String AL1 = "al1";

    public void load(ResultSet objResultSet) throws EFailure, EDBFailure
    {
		// The caller must position the result set on a row first; any SQLException, such as a
		// missing column, is logged and rethrown as EDBFailure, and fields read before the failure
		// stay set.
		try {
			m_strFinType = objResultSet.getString(FINTYPE);
			m_nFinSpacing = objResultSet.getDouble(FIN_SPACING);
			m_nFau_a = objResultSet.getDouble(FAU_A);
			m_nFau_b = objResultSet.getDouble(FAU_B);
			m_nFau_c = objResultSet.getDouble(FAU_C);
			m_nDhyd = objResultSet.getDouble(DHYD);
			m_nAl1 = objResultSet.getDouble(AL1);
		} catch (SQLException e) {
			debug.failure("Data base error. Cannot load a CFinSpecConstImpl data from result set.", e);
			throw new EDBFailure("Data base error. Cannot load a CFinSpecConstImpl data from result set.", e);
		}
	}
}
