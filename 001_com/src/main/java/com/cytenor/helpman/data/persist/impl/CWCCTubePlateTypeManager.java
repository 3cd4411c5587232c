/*
 * Lazily created single manager for wcc_tube_plates. getInstance creates it on the first call
 * under the class lock, createObject supplies empty CWCCTubePlateTypeImpl objects, and initialize
 * loads the table through loadPersistentObjects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CWCCTubePlateTypeManager extends CBaseManager {

	public static final String TABLE_NAME = "wcc_tube_plates";
	private static CWCCTubePlateTypeManager m_objInstance = null;

	public CWCCTubePlateTypeManager() throws EFailure,
			EDBFailure {
		super();
	}

	public static synchronized CWCCTubePlateTypeManager getInstance() throws EFailure,
			EDBFailure {
		// If construction throws EFailure or EDBFailure, nothing is stored and the exception
		// reaches the caller.
		if (null==m_objInstance) {
			m_objInstance = new CWCCTubePlateTypeManager();
		}
		return m_objInstance;
	}
	
	protected IPersistentObject createObject(){
		return new CWCCTubePlateTypeImpl();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}

}
