/*
 * Provides one lazily created manager for the wcc_shell_diam_pass table. getInstance builds it on
 * demand, createObject yields a new CWCCShellDiameterPassCountImpl to be filled from a row, and
 * initialize loads the table through loadPersistentObjects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CWCCShellDiameterPassCountManager extends CBaseManager {

	public static final String TABLE_NAME = "wcc_shell_diam_pass";
	private static CWCCShellDiameterPassCountManager m_objInstance = null;

	public CWCCShellDiameterPassCountManager() throws EFailure,
			EDBFailure {
		super();
	}

	public static synchronized CWCCShellDiameterPassCountManager getInstance() throws EFailure,
			EDBFailure {
		// Checked inside the synchronized method, so only one instance is ever assigned.
		if (null==m_objInstance) {
			m_objInstance = new CWCCShellDiameterPassCountManager();
		}
		return m_objInstance;
	}
	
	protected IPersistentObject createObject(){
		return new CWCCShellDiameterPassCountImpl();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}

}
