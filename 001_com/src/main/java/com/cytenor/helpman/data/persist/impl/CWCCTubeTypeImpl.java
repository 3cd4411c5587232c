/*
 * Loads a tube type from the current result-set row. Type and label are read as strings, then
 * internal diameter, internal and external surface and capacity correction as doubles, and SQL
 * errors are wrapped in EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCTubeType;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCTubeTypeImpl extends CWCCTubeType implements IPersistentObjectImpl {

	private static final Debug debug = Debug.getDebug(CWCCTubeTypeImpl.class);

	private static final String TUBE_TYPE = "tube_type";
	private static final String TUBE_LABEL = "tube_label";
	private static final String INTERNAL_DIAM = "internal_diameter";
	private static final String INT_SURFACE = "internal_surface";
	private static final String EXT_SURFACE = "external_surface";
	private static final String CAPACITY_CORR = "capacity_correction";

	@Override
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
		try {
			setType(objResultSet.getString(TUBE_TYPE));
			setLabel(objResultSet.getString(TUBE_LABEL));
			// NULL in any of these double columns becomes 0.0, so a missing capacity correction
			// reads as 0.0 rather than being flagged.
			setInternalDiameter(objResultSet.getDouble(INTERNAL_DIAM));
			setInternalSurface(objResultSet.getDouble(INT_SURFACE));
			setExternalSurface(objResultSet.getDouble(EXT_SURFACE));
			setCapCorr(objResultSet.getDouble(CAPACITY_CORR));
		} catch (SQLException e) {
			// The failure is logged before the exception is thrown, so the cause is recorded even
			// if a caller discards the exception.
			debug.failure("Cannot load tube type",e);
			throw new EDBFailure("Cannot load tube type", e);
		}
	}

}
