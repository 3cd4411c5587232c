package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.multilang.IKeyInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class presents the access and type category properties of one key.
 */
public class CKeyInfo implements IKeyInfo, Serializable {

	/**
	 * Fixed version id keeps serialized forms compatible while fields stay unchanged.
	 */
	public static final long serialVersionUID = 1L;

	static Class keyInfoClass;

	/**
	 * class instance for logging
	 */
	private final static Debug debug;

	static {

		debug = Debug
				.getDebug(keyInfoClass == null ? (keyInfoClass = classForName("com.cytenor.multilang.impl.CKeyInfo"))
						: keyInfoClass);

	}

	/**
	 * Database field: Unique key identifier
	 */
	protected static final String KEY_ID = "key_id";

	/**
	 * Database field: Type category
	 */
	protected static final String TYPE_CATEGORY = "type_category";

	/**
	 * Database field: Access category
	 */
	protected static final String ACCESS_CATEGORY = "access_category";

	/**
	 * Unique key identifier
	 */
	private int m_nKeyID;

	/**
	 * Common type for this key
	 */
	private String m_strTypeCategory;

	/**
	 * Common access policy for this key
	 */
	private String m_strAccessCategory;

	/**
	 * standard constructor
	 */
	public CKeyInfo() {
		super();
	}

	/**
	 * Get unique key identifier
	 * 
	 * @return keyID
	 */
	public int getKeyID() {
		return m_nKeyID;
	}

	/**
	 * Set unique key identifier
	 * 
	 * @param nKeyID
	 *            unique key identifier
	 */
	public void setKeyID(int nKeyID) {
		this.m_nKeyID = nKeyID;
	}

	/**
	 * Get type category
	 * 
	 * @return type category
	 */
	public String getTypeCategory() {
		return m_strTypeCategory;
	}

	/**
	 * @param strTypeCategory
	 *            The typeCategory to set.
	 */
	public void setTypeCategory(String strTypeCategory) {
		m_strTypeCategory = strTypeCategory;
	}

	/**
	 * Load key information data from result set
	 * 
	 * @param objResultSet
	 */
	protected void load(ResultSet objResultSet) throws EDBFailure {
		try {
			// Column names come from these constants; a renamed column fails here with
			// SQLException, wrapped as EDBFailure.
			m_nKeyID = objResultSet.getInt(KEY_ID);
			m_strTypeCategory = objResultSet.getString(TYPE_CATEGORY);
			m_strAccessCategory = objResultSet.getString(ACCESS_CATEGORY);
		} catch (SQLException e) {
			// Logged and rethrown, so the failure appears in the log even if the caller swallows
			// it.
			debug.failure(
					"Data base error. Cannot load a CKeyInfo data from result set.",
					e);
			throw new EDBFailure(
					"Data base error. Cannot load a CKeyInfo data from result set.",
					e);
		}
	}

	/**
	 * Get access category
	 * 
	 * @return access category
	 */
	public String getAccessCategory() {
		return m_strAccessCategory;
	}

	/**
	 * Set access category
	 * 
	 * @param strAccessCategory
	 *            access category
	 */
	public void setAccessCategory(String strAccessCategory) {
		m_strAccessCategory = strAccessCategory;
	}

	static Class classForName(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
