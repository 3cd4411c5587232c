package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CFinSpecConsID;
import com.cytenor.helpman.data.persist.CFinSpecConst;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IFinSpecConstManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CFinSpecConstManager extends CBaseManager implements IFinSpecConstManager
{
	// string constants for Db table's columns
	public final static String TABLE_NAME = "finspecconst";

	// instance part

	// singleton pattern
	private static CFinSpecConstManager m_objInstance = null;
	
	private static Debug debug = Debug.getDebug(CFinSpecConstManager.class);
	
	private CFinSpecConstManager() throws EFailure, EDBFailure
	{
		super();
	}

	public String getTableName()
	{	
		return TABLE_NAME;
	}

	public IPersistentObject createObject()
	{
		return new CFinSpecConstImpl();
	}

	protected void initialize() throws EFailure, EDBFailure
	{
		// Loads every row of the table once, when the singleton is constructed, and later lookups
		// are answered from memory.
		loadPersistentObjects();
	}

	/**
	 * Synchronized so that concurrent first calls create and load only one instance.
	 */
	public static synchronized CFinSpecConstManager getInstance() throws EFailure, EDBFailure
	{
		if (m_objInstance == null) {
			m_objInstance = new CFinSpecConstManager();
		}
		return m_objInstance;
	}

	public CFinSpecConst getFinSpecConst(String strFinType, double nFinSpacing) throws EFailure, ENotSuchDataObject
	{
		// The key pairs the fin type with the spacing; a spacing within the key's tolerance of the
		// stored value is found.
		CFinSpecConsID objID = new CFinSpecConsID(strFinType, nFinSpacing);
		return (CFinSpecConst)getObjectByID(objID);
	}
}
