/*
 * Manages the wgextracircuitprices table as a singleton that also implements
 * IWGExtraCircuitPriceManager. getInstance builds it lazily, createObject returns new
 * CWGExtraCircuitPriceImpl objects for rows, and initialize loads them through
 * loadPersistentObjects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IWGExtraCircuitPriceManager;

public class CWGExtraCircuitPriceManager extends CBaseManager implements
		IWGExtraCircuitPriceManager {
	
	public static final String TABLE_NAME = "wgextracircuitprices";
	
	private static Debug debug = Debug.getDebug(CWGExtraCircuitPriceManager.class);
	
	private static CWGExtraCircuitPriceManager m_objInstance = null;

	/**
	 * The constructor is private, unlike those of the other managers here, so getInstance is the
	 * only way to obtain a manager.
	 */
	private CWGExtraCircuitPriceManager() throws EFailure, EDBFailure {
		super();
	}
	
	/**
	 * Synchronized so that concurrent first calls cannot create two managers. A constructor that
	 * throws leaves the field null, so a later call can retry.
	 */
	public static synchronized CWGExtraCircuitPriceManager getInstance() throws EFailure, EDBFailure {
		if (null == m_objInstance) {
			m_objInstance = new CWGExtraCircuitPriceManager();
		}
		return m_objInstance;
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#getTableName()
	 */
	public String getTableName() {
		return TABLE_NAME;
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#createObject()
	 */
	protected IPersistentObject createObject() {
		return new CWGExtraCircuitPriceImpl();
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#initialize()
	 */
	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}

}
