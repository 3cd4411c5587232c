/*
 * Provides the single cache of airvelocity rows. getInstance builds it on first use, the
 * constructor runs initialize, and initialize fills the map through
 * CBaseManager.loadPersistentObjects with one CAirVelocityImpl per row.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CAirVelocityManager extends CBaseManager
{
	private static Debug debug = Debug.getDebug(CAirVelocityManager.class);
	private static CAirVelocityManager m_objInstance = null;
	public static final String TABLE_NAME = "airvelocity";
	
	private CAirVelocityManager() throws EFailure, EDBFailure
	{
		super();
	}

	public String getTableName()
	{
		return TABLE_NAME;
	}

	protected IPersistentObject createObject()
	{
		return new CAirVelocityImpl();
	}

	protected void initialize() throws EFailure, EDBFailure
	{
		loadPersistentObjects();
	}
		
	/**
	 * Synchronized so two first callers cannot both run the load; a failed construction leaves the
	 * field null so a later call retries.
	 */
	public synchronized static CAirVelocityManager getInstance() throws EFailure, EDBFailure
	{
		if (m_objInstance == null)
			m_objInstance = new CAirVelocityManager();

		return m_objInstance;
	}
}
