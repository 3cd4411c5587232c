/*
 * Gives lazily created single-instance access to the fin type constants in the fintypeconst table.
 * createObject builds each one as a CFinTypeConstImpl, and initialize loads them through the
 * inherited loadPersistentObjects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CFinTypeConst;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IFinTypeConstManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CFinTypeConstManager extends CBaseManager implements IFinTypeConstManager
{
	// string constants for Db table's columns
	public final static String TABLE_NAME = "fintypeconst";

	// instance part

	// singleton pattern
	private static CFinTypeConstManager m_objInstance = null;
	
	private static Debug debug = Debug.getDebug(CFinTypeConstManager.class);
	
	private CFinTypeConstManager() throws EFailure, EDBFailure
	{
		super();
	}

	public String getTableName()
	{	
		return TABLE_NAME;
	}

	protected IPersistentObject createObject()
	{
		return new CFinTypeConstImpl();
	}

	protected void initialize() throws EFailure, EDBFailure
	{
		loadPersistentObjects();
	}

	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized CFinTypeConstManager getInstance() throws EFailure, EDBFailure
	{
		if (m_objInstance == null) {
			m_objInstance = new CFinTypeConstManager();
		}
		return m_objInstance;
	}

	/**
	 * The fin type string is passed unchanged as the ID to the inherited getObjectByID, and the
	 * result is cast to CFinTypeConst.
	 */
	public CFinTypeConst getFinTypeConst(String strFinType) throws EFailure, ENotSuchDataObject
	{	
		return (CFinTypeConst)getObjectByID(strFinType);
	}

}
