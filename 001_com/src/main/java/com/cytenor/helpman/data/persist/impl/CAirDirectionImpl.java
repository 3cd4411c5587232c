/*
 * Holds one row of the airdirection table. load copies the airdirection, description,
 * description_key and code columns into inherited fields, and CBaseManager.loadPersistentObjects
 * calls it once on each new object.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CAirDirection;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CAirDirectionImpl extends CAirDirection implements IPersistentObjectImpl
{
	/**
	 * Column names passed to the ResultSet getters in load; each must match a column of the
	 * queried table.
	 */
	protected static final String AIRDIRECTION = "airdirection";
	protected static final String DESCRIPTION = "description";
	protected static final String DESCRIPTION_KEY = "description_key";
	protected static final String CODE = "code";
 	private static Debug debug = Debug.getDebug(CAirDirectionImpl.class);

	public CAirDirectionImpl(){ super(); }

	/**
	 * A missing or unreadable column raises SQLException, which is logged and rethrown as
	 * EDBFailure and so stops the whole table load.
	 */
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure
	{
		try
		{
			m_nAirDirection = objResultSet.getInt(AIRDIRECTION);
			m_strDescription = objResultSet.getString(DESCRIPTION);
			m_strDescriptionKey = objResultSet.getString(DESCRIPTION_KEY);
			m_strCode = objResultSet.getString(CODE);
		}
		catch(SQLException e)
		{
			debug.failure("Data base error. Cannot load a CAirDirection data from result set.", e);		
			throw new EDBFailure("Data base error. Cannot load a CAirDirection data from result set.", e);
		}
	}
}
