/*
 * Fills a tube plate type from the current result-set row: plate, translation key, default flag
 * and label. SQL errors are logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCTubePlateType;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCTubePlateTypeImpl extends CWCCTubePlateType implements IPersistentObjectImpl {

	private static final Debug debug = Debug.getDebug(CWCCTubePlateTypeImpl.class);

	private static final String TUBE_PLATE_TYPE = "tube_plate";
	private static final String TRANSLATION_KEY = "translation_key";
	private static final String DEFAULT_VALUE = "default_value";
	private static final String TUBE_LABEL = "tube_label";

	@Override
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
		try {
			setPlate(objResultSet.getString(TUBE_PLATE_TYPE));
			setTranslationKey(objResultSet.getString(TRANSLATION_KEY));
			// getBoolean returns false for NULL, so a row with no default_value is treated as not
			// the default.
			setDefaultValue(objResultSet.getBoolean(DEFAULT_VALUE));
			// Reads tube_label, the same column label that CWCCTubeTypeImpl uses.
			setLabel(objResultSet.getString(TUBE_LABEL));
		} catch (SQLException e) {
			debug.failure("Cannot load tube type",e);
			throw new EDBFailure("Cannot load tube type", e);
		}
	}

}
