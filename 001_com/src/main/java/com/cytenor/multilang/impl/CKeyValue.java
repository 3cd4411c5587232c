package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.multilang.IKeyValue;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * This is implemetation of  the IKeyValue interface.
 */
public class CKeyValue implements IKeyValue, Serializable {
	public static final long serialVersionUID = 1;
	private static Debug debug = Debug.getDebug(CKeyValue.class);

	protected static final String KEY_ID = "key_id";
	protected static final String LOCALE_ID = "locale_id";
	protected static final String VALUE = "value";

	// Data
	private int m_nKeyID;
	private int m_nLocaleID;
	private String m_strValue;

	/**
	 * A constructor
	 */
	public CKeyValue() {
	}

	/**
	 * Gets the id of this key-value issue.
	 * @return - int
	 */
	public int getKeyID() {
		return m_nKeyID;
	}

	/**
	 * Sets the id of this key-value issue.
	 * @param nKeyID - id of key
	 */
	public void setKeyID(int nKeyID) {
		m_nKeyID = nKeyID;
	}

	/**
	 * Gets the id of this key locale.
	 * @return - int
	 */
	public int getLocaleID() {
		return m_nLocaleID;
	}

	/**
	 * Sets the id of this key locale.
	 * @param nLocaleID - id of locale
	 */
	public void setLocaleID(int nLocaleID) {
		m_nLocaleID = nLocaleID;
	}

	/**
	 * Gets the value of this key-value issue.
	 * @return  name - key-value value
	 */
	public String getValue() {
		return m_strValue;
	}

	/**
	 * Sets the value of this key-value issue.
	 * @param  strValue - defines value of this  key-value issue
	 */
	public void setValue(String strValue) {
		m_strValue = strValue;
	}

	

	/**
	 * Load a CKeyValue data from a result set.
	 */
	protected void load(ResultSet objResultSet) throws EDBFailure {
		// Column names come from the constants above and must match the table's column names; a
		// missing column raises SQLException, rethrown as EDBFailure.
		try {
			m_nKeyID = objResultSet.getInt(KEY_ID);
			m_nLocaleID = objResultSet.getInt(LOCALE_ID);
			// A SQL NULL value column yields a null string; NULL ids read as 0.
			m_strValue = objResultSet.getString(VALUE);
		} catch (SQLException e) {
			debug.failure("Data base error. Cannot load a CKeyValue data from result set.", e);
			throw new EDBFailure("Data base error. Cannot load a CKeyValue data from result set.", e);
		}
	}

}
