/*
 * Lazily created single manager for the wcc_refrigerants table. getInstance builds it on first
 * use, createObject supplies a new CWCCRefrigerantDescriptorImpl to be filled, and initialize
 * loads the stored objects through loadPersistentObjects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CWCCRefrigerantDescriptorManager extends CBaseManager {

	public static final String TABLE_NAME = "wcc_refrigerants";
	private static CWCCRefrigerantDescriptorManager m_objInstance = null;

	public CWCCRefrigerantDescriptorManager() throws EFailure,
			EDBFailure {
		super();
	}

	public static synchronized CWCCRefrigerantDescriptorManager getInstance() throws EFailure,
			EDBFailure {
		// If the constructor throws, the field stays null and the next call tries again.
		if (null==m_objInstance) {
			m_objInstance = new CWCCRefrigerantDescriptorManager();
		}
		return m_objInstance;
	}
	
	protected IPersistentObject createObject(){
		return new CWCCRefrigerantDescriptorImpl();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}

}
