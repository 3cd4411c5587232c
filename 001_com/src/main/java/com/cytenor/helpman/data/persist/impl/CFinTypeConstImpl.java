/*
 * Fills the fields inherited from CFinTypeConst from the current result set row: the fin type as a
 * string, and the conduct, rhf1, rhf2, rhf3, ch and cl columns as doubles.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CFinTypeConst;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CFinTypeConstImpl extends CFinTypeConst implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug(CFinTypeConstImpl.class);

	// constants for columns in table for product object
	protected final static String FINTYPE = "fintype";
	protected final static String CONDUCT = "conduct";
	protected final static String RHF1 = "rhf1";
	protected final static String RHF2 = "rhf2";
	protected final static String RHF3 = "rhf3";
	protected final static String CH = "ch";
	protected final static String CL = "cl";

    public void load(ResultSet objResultSet) throws EFailure, EDBFailure
    {
		// Fields are assigned in the order shown, so a failed read leaves earlier fields set and
		// later ones untouched; the SQLException is logged and wrapped in EDBFailure, and a NULL
		// numeric column reads as 0.0.
		try {
			m_strFinType = objResultSet.getString(FINTYPE);
			m_nConduct = objResultSet.getDouble(CONDUCT);
			m_nRHf1 = objResultSet.getDouble(RHF1);
			m_nRHf2 = objResultSet.getDouble(RHF2);
			m_nRHf3 = objResultSet.getDouble(RHF3);
			m_nCH = objResultSet.getDouble(CH);
			m_nCL = objResultSet.getDouble(CL);
		} catch (SQLException e) {
			debug.failure("Data base error. Cannot load a CFinTypeConstImpl data from result set.", e);
			throw new EDBFailure("Data base error. Cannot load a CFinTypeConstImpl data from result set.", e);
		}
	}
}
