package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.sql.ResultSet;

/**
 * A persistent object that a manager fills from one row of its table.
 */
public interface IPersistentObjectImpl extends IPersistentObject {

	/**
	 * Fills the object from the current row of the result set.
	 * @param objResultSet result set positioned on the row to read
	 * @throws EFailure
	 * @throws EDBFailure when a column cannot be read
	 */
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure;
}
