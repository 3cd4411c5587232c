/*
 * Singleton manager for the fixed-connection table: it names the table, supplies a
 * CWCCFixedConnImpl for each row and loads every row on initialization, with no extra index.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CWCCFixedConnManager extends CBaseManager {
	
	public static final String TABLE_NAME = "wcc_fixed_conn";
	
	private static CWCCFixedConnManager m_objInstance = null;
	
	/**
	 * Creates the instance lazily on the first call. Because the method is synchronized,
	 * concurrent first calls build only one instance.
	 */
	public static synchronized CWCCFixedConnManager getInstance () throws EFailure, EDBFailure {
		if (m_objInstance == null)
			m_objInstance = new CWCCFixedConnManager ();
		return m_objInstance;
	}
	
	public CWCCFixedConnManager () throws EFailure, EDBFailure {
		super ();
	}
	
	protected IPersistentObject createObject () {
		return new CWCCFixedConnImpl ();
	}
	
	public String getTableName () {
		return TABLE_NAME;
	}
	
	protected void initialize () throws EFailure, EDBFailure {
		loadPersistentObjects ();
	}
	
}
