/*
 * Single shared manager for the wcc_tube_types table. getInstance creates it lazily, createObject
 * hands out new CWCCTubeTypeImpl instances for row loading, and initialize fills it through
 * loadPersistentObjects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CWCCTubeTypeManager extends CBaseManager {

	public static final String TABLE_NAME = "wcc_tube_types";
	private static CWCCTubeTypeManager m_objInstance = null;

	public CWCCTubeTypeManager() throws EFailure,
			EDBFailure {
		super();
	}

	public static synchronized CWCCTubeTypeManager getInstance() throws EFailure,
			EDBFailure {
		if (null==m_objInstance) {
			m_objInstance = new CWCCTubeTypeManager();
		}
		return m_objInstance;
	}
	
	protected IPersistentObject createObject(){
		return new CWCCTubeTypeImpl();
	}

	/**
	 * Returns the public TABLE_NAME constant, so callers and this override agree on one value.
	 */
	public String getTableName() {
		return TABLE_NAME;
	}

	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}

}
