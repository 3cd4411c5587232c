/*
 * Keeps the execution-product rows as a singleton and indexes them by execution, so the product
 * types of an execution come from one map lookup. initialize must load the rows before it builds
 * the index, because the index is filled from the loaded objects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCExecution;
import com.cytenor.helpman.data.persist.CWCCExecutionProduct;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CWCCExecutionProductManager extends CBaseManager {
	
	public static final String TABLE_NAME = "wcc_execution_product_type";
	
	private static CWCCExecutionProductManager m_objInstance = null;
	
	/**
	 * Maps each execution object to a Set of product types. It is null until initialize runs.
	 */
	private Map m_mapProductTypes;
	
	public static synchronized CWCCExecutionProductManager getInstance () throws EFailure, EDBFailure {
		if (m_objInstance == null)
			m_objInstance = new CWCCExecutionProductManager ();
		return m_objInstance;
	}
	
	public CWCCExecutionProductManager () throws EFailure, EDBFailure {
		super ();
	}
	
	protected IPersistentObject createObject () {
		return new CWCCExecutionProductImpl ();
	}
	
	public String getTableName () {
		return TABLE_NAME;
	}
	
	protected void initialize () throws EFailure, EDBFailure {
		loadPersistentObjects ();
		
		m_mapProductTypes = new HashMap ();
		Iterator iter = getAllPersitentObjects ().values ().iterator ();
		while (iter.hasNext ()) {
			CWCCExecutionProduct objValue = (CWCCExecutionProduct) iter.next ();
			
			// Rows that share an execution share one set, so a product type repeated for the same
			// execution is stored once.
			Set objProductSet = (Set) m_mapProductTypes.get (objValue.getExecution ());
			if ( objProductSet == null ) {
				objProductSet = new HashSet ();
				m_mapProductTypes.put (objValue.getExecution (), objProductSet);
			}
			objProductSet.add (objValue.getProductType ());
		}
		
	}
	
	/**
	 * Returns null for an execution with no rows. Otherwise it returns the stored set itself, not
	 * a copy.
	 */
	public Collection getProductTypesByExecution (CWCCExecution objExecution) {
		return (Collection) m_mapProductTypes.get (objExecution);
	}
	
}
