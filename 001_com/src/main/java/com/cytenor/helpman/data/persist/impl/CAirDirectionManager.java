/*
 * Caches every airdirection row as a CAirDirectionImpl keyed by its primary key, using the generic
 * select-all loader of CBaseManager; the load runs during construction through initialize.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CAirDirectionManager extends CBaseManager
{
	public static final String TABLE_NAME = "airdirection";
	private static Debug debug = Debug.getDebug(CAirDirectionManager.class);
	private static CAirDirectionManager m_objInstance = null;

	/**
	 * Public, so callers may create instances besides the shared one from getInstance, and each
	 * new instance queries the table again.
	 */
	public CAirDirectionManager() throws EFailure, EDBFailure
	{
		super();
	}

	public String getTableName()
	{
		return TABLE_NAME;
	}

	protected IPersistentObject createObject()
	{
		return new CAirDirectionImpl();
	}

	protected void initialize() throws EFailure, EDBFailure
	{
		loadPersistentObjects();
	}

	/**
	 * Builds the shared instance lazily, so the first call performs the database load.
	 */
	public synchronized static CAirDirectionManager getInstance() throws EFailure, EDBFailure
	{
		if (m_objInstance == null)
			m_objInstance = new CAirDirectionManager();

		return m_objInstance;
	}
}
