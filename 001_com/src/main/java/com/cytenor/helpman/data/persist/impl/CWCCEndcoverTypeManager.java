package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

/**
 * Manager responsible for CWCCEndcoverTypeImpl class.
 */
public class CWCCEndcoverTypeManager
	extends CBaseManager 
{
	/**
	 * Defnies the table name.
	 */
	public static final String TABLE_NAME = "wcc_endcovers";
	
	/**
	 * This manager singleton.
	 */
	private static CWCCEndcoverTypeManager m_objInstance = null;
	
	/**
	 * Ctor.
	 * @throws EFailure 
	 * @throws EDBFailure 
	 */
	public CWCCEndcoverTypeManager() 
		throws EFailure, EDBFailure
	{
		// Creating this manager constructs the base manager; loading happens only through
		// initialize.
		super();
	}
	
	/**
	 * Return instance of this manager.
	 * @return instance.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public static synchronized CWCCEndcoverTypeManager getInstance()
		throws EFailure, EDBFailure
	{
		// The execution plate loader calls this getter, so the first such load may create this
		// manager.
		if(m_objInstance == null)
			m_objInstance = new CWCCEndcoverTypeManager();
			
		return m_objInstance;		
	}
	
	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#createObject()
	 */
	protected IPersistentObject createObject() 
	{
		return new CWCCEndcoverTypeImpl();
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
		// Plain eager load; lookups by cover_type go through the base manager's getObjectByID.
		loadPersistentObjects();
	}
}
