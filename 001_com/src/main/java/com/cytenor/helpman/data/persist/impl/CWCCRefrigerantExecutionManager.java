/*
 * Single shared manager for the wcc_refrigerant_execution table, created on the first getInstance
 * call. It returns a new CWCCRefrigerantExecutionImpl from each createObject call and fills itself
 * in initialize through loadPersistentObjects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CWCCRefrigerantExecutionManager extends CBaseManager {

	public static final String TABLE_NAME = "wcc_refrigerant_execution";
	private static CWCCRefrigerantExecutionManager m_objInstance = null;

	/**
	 * Synchronized so two threads making the first call at once cannot each build a manager.
	 */
	public static synchronized CWCCRefrigerantExecutionManager getInstance()
			throws EFailure, EDBFailure {
		if (null == m_objInstance) {
			m_objInstance = new CWCCRefrigerantExecutionManager();
		}
		return m_objInstance;
	}

	public CWCCRefrigerantExecutionManager() throws EDBFailure, EFailure {
		super();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	protected IPersistentObject createObject() {
		return new CWCCRefrigerantExecutionImpl();
	}

	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}

}
