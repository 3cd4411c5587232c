/*
 * Singleton manager for the product price table: it creates a CWCCProductExecutionPriceImpl for
 * each row and loads all rows on initialization without building any further index.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CWCCProductExecutionPriceManager extends CBaseManager {
	
	public static final String TABLE_NAME = "wcc_product_prices";
	
	private static CWCCProductExecutionPriceManager m_objInstance = null;
	
	/**
	 * Creates the single instance lazily; the method lock stops concurrent first calls from
	 * creating two.
	 */
	public static synchronized CWCCProductExecutionPriceManager getInstance () throws EFailure, EDBFailure {
		if (m_objInstance == null)
			m_objInstance = new CWCCProductExecutionPriceManager ();
		return m_objInstance;
	}
	
	public CWCCProductExecutionPriceManager () throws EDBFailure, EFailure {
		super ();
	}
	
	public String getTableName () {
		return TABLE_NAME;
	}
	
	protected IPersistentObject createObject () {
		return new CWCCProductExecutionPriceImpl ();
	}
	
	protected void initialize () throws EFailure, EDBFailure {
		loadPersistentObjects ();
	}
	
}
