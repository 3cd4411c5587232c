/*
 * Keeps the fin types from the fintype table behind a lazily created single instance. createObject
 * builds each row as a CFinTypeImpl, and initialize loads them through the inherited
 * loadPersistentObjects. Callers can also add a custom fin type to the inherited m_mapProducts
 * map.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.EObjectAlreadyExist;
import com.cytenor.helpman.data.persist.CFinType;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CFinTypeManager extends CBaseManager
{
	// string constants for Db table's columns
	public final static String TABLE_NAME = "fintype";

	// instance part

	// singleton pattern
	private static CFinTypeManager m_objInstance = null;
	
	private static Debug debug = Debug.getDebug(CFinTypeManager.class);
	
	private CFinTypeManager() throws EFailure, EDBFailure
	{
		super();
	}

	public String getTableName()
	{	
		return TABLE_NAME;
	}

	public IPersistentObject createObject()
	{
		return new CFinTypeImpl();
	}

	protected void initialize() throws EFailure, EDBFailure
	{
		loadPersistentObjects();
	}

	public static synchronized CFinTypeManager getInstance() throws EFailure, EDBFailure
	{
		if (m_objInstance == null) {
			m_objInstance = new CFinTypeManager();
		}
		return m_objInstance;
	}
	
	/**
	 * This method puts a custom fin only into the inherited map, keyed by its primary key. A key
	 * already present, whether loaded or added earlier, throws EObjectAlreadyExist and leaves the
	 * map unchanged.
	 */
	public void addCustomFinToTheList(CFinType objCustomFin) throws EObjectAlreadyExist
	{
		Object objPK = objCustomFin.getPrimaryKey();
		if (!m_mapProducts.containsKey(objPK)) {
			m_mapProducts.put(objPK, objCustomFin);
		} else {
			// ошибка
			throw new EObjectAlreadyExist("There is the fin typen with the same name.");			
		}
	}


}
