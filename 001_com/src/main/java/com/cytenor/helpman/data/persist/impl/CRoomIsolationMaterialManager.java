/*
 * Lazily created singleton manager for the roomisolationmaterials table, whose initialize hands
 * loading to the inherited loadPersistentObjects, with createObject supplying
 * CRoomIsolationMaterialImpl instances.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CRoomIsolationMaterialManager extends CBaseManager
{	
	public static final String TABLE_NAME = "roomisolationmaterials";

	private static CRoomIsolationMaterialManager m_objInstance = null;

	public CRoomIsolationMaterialManager() throws EFailure, EDBFailure
	{
		super();
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; the public constructor
	 * still lets code create separate instances without this method.
	 */
	public static synchronized CRoomIsolationMaterialManager getInstance()
		throws EFailure, EDBFailure
	{
		if( m_objInstance == null )
		{
			m_objInstance = new CRoomIsolationMaterialManager();
		}

		return m_objInstance;
	}

	protected IPersistentObject	createObject()
	{
		return new CRoomIsolationMaterialImpl();
	}

	public String getTableName()
	{
		return TABLE_NAME;
	}

	protected void initialize() throws EFailure, EDBFailure
	{
		//	Load mappings.
		this.loadPersistentObjects();
	}
}
