/*
 * Lazily created single manager for the wcc_tube_type_shell_diam table. getInstance builds it once
 * under a class lock, createObject supplies new CWCCTubeTypeShellDiamImpl objects, and initialize
 * loads the table through loadPersistentObjects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CWCCTubeTypeShellDiamManager extends CBaseManager {

	public static final String TABLE_NAME = "wcc_tube_type_shell_diam";
	private static CWCCTubeTypeShellDiamManager m_objInstance = null;

	public CWCCTubeTypeShellDiamManager() throws EFailure,
			EDBFailure {
		super();
	}

	public static synchronized CWCCTubeTypeShellDiamManager getInstance() throws EFailure,
			EDBFailure {
		// A construction failure leaves the field null, so the next getInstance call retries.
		if (null==m_objInstance) {
			m_objInstance = new CWCCTubeTypeShellDiamManager();
		}
		return m_objInstance;
	}
	
	protected IPersistentObject createObject(){
		return new CWCCTubeTypeShellDiamImpl();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}
}
