/*
 * Fills an image-option record from one row: the id, the option code taken from the code column,
 * and the present flag.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCImageOptions;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCImageOptionImpl extends CWCCImageOptions implements IPersistentObjectImpl {
	
	private static final Debug debug = Debug.getDebug (CWCCImageOptionImpl.class);
	
	private static final String ID = "id";
	private static final String OPTION = "code";
	private static final String PRESENT = "present";
	
	public void load (ResultSet objResultSet) throws EFailure, EDBFailure {
		
		try {
			
			setId (objResultSet.getInt (ID));
			setOption (objResultSet.getString (OPTION));
			// getBoolean yields false for SQL NULL, so a NULL flag puts the option into the
			// image's missing set.
			setPresent (objResultSet.getBoolean (PRESENT));
			
		} catch (SQLException e) {
			debug.failure ("Cannot load execution", e);
			throw new EDBFailure ("Cannot load execution", e);
		}
		
	}
	
}
