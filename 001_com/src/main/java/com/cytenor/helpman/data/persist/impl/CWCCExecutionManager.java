package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

/**
 * Manager responsible for CWCCExecutionImpl class.
 */
public class CWCCExecutionManager
	extends CBaseManager 
{
	/**
	 * Defnies the table name.
	 */
	public static final String TABLE_NAME = "wcc_execution";
	
	/**
	 * This manager singleton.
	 */
	private static CWCCExecutionManager m_objInstance = null;
	
	/**
	 * Ctor.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public CWCCExecutionManager()
		throws EFailure, EDBFailure
	{}
	
	/**
	 * Return instance of this manager.
	 * @return instance.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public static synchronized CWCCExecutionManager getInstance()
		throws EFailure, EDBFailure
	{
		// Called during option and tube plate row loading, so it may be created first from inside
		// another manager.
		if(m_objInstance == null)
			m_objInstance = new CWCCExecutionManager();
			
		return m_objInstance;		
	}
	
	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#createObject()
	 */
	protected IPersistentObject createObject() 
	{
		// Each wcc_execution row becomes one CWCCExecutionImpl.
		return new CWCCExecutionImpl();
	}
	
	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#getTableName()
	 */
	public String getTableName() 
	{
		return TABLE_NAME;
	}	

	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#initialize()
	 */
	protected void initialize()
		throws EFailure, EDBFailure 
	{
		// Executions must be loadable before any row that references them is resolved.
		loadPersistentObjects();
	}
}
