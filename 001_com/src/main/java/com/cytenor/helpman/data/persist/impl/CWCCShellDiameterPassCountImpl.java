/*
 * Maps one row of shell diameter, pass count and water connection and cover dimensions onto a
 * CWCCShellDiameterPassCount. It reads nine columns from the current result-set row in a fixed
 * order, and any SQLException is logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCShellDiameterPassCount;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCShellDiameterPassCountImpl extends CWCCShellDiameterPassCount
		implements IPersistentObjectImpl {

	private static final Debug debug = Debug.getDebug(CWCCShellDiameterPassCountImpl.class);

	/**
	 * Column labels read by load. Each must match the table exactly, since an unknown label makes
	 * the ResultSet getter throw SQLException.
	 */
	private static final String SHELL_DIAM = "nominal_shell_diam";
	private static final String PASS_COUNT = "pass_count";
	private static final String WATER_NOM_DIAM = "water_conn_nom_diam";
	private static final String WATER_INT_DIAM = "water_conn_int_diam";
	private static final String COV_CONN_HEIGHT = "cover_conn_height";
	private static final String COV_RET_HEIGHT = "cover_return_height";
	private static final String COV_DIAMETER = "cover_diam";
	private static final String CONN_DIST = "conn_dist";
	private static final String CONN_COVERS = "conn_covers";

	@Override
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
		try {
			setShellDiameter(objResultSet.getDouble(SHELL_DIAM));
			// getInt returns 0 for NULL, so a missing pass count reads as zero passes.
			setPassCount(objResultSet.getInt(PASS_COUNT));
			// water_conn_nom_diam and conn_covers are read as strings and may come back null,
			// unlike the numeric columns, which turn NULL into 0.
			setWaterConnNomDiam(objResultSet.getString(WATER_NOM_DIAM));
			setWaterConnIntDiam(objResultSet.getDouble(WATER_INT_DIAM));
			setCoverConnHeight(objResultSet.getDouble(COV_CONN_HEIGHT));
			setCoverReturnHeight(objResultSet.getDouble(COV_RET_HEIGHT));
			setCoverDiameter(objResultSet.getDouble(COV_DIAMETER));
			setConnDist(objResultSet.getDouble(CONN_DIST));
			setConnCovers(objResultSet.getString(CONN_COVERS));
		} catch (SQLException e) {
			debug.failure("Cannot load tube type", e);
			throw new EDBFailure("Cannot load tube type", e);
		}
	}

}
