/*
 * Singleton manager bound to the wcc_shell_diameters table. getInstance creates it once under the
 * class lock, createObject returns an empty CWCCShellDiameterImpl for loading, and initialize
 * pulls the table's objects in through loadPersistentObjects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CWCCShellDiameterManager extends CBaseManager {

	public static final String TABLE_NAME = "wcc_shell_diameters";
	private static CWCCShellDiameterManager m_objInstance = null;

	public CWCCShellDiameterManager() throws EFailure,
			EDBFailure {
		super();
	}

	public static synchronized CWCCShellDiameterManager getInstance() throws EFailure,
			EDBFailure {
		// A failed constructor leaves the field null, so later calls retry creation.
		if (null==m_objInstance) {
			m_objInstance = new CWCCShellDiameterManager();
		}
		return m_objInstance;
	}
	
	protected IPersistentObject createObject(){
		return new CWCCShellDiameterImpl();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}

}
