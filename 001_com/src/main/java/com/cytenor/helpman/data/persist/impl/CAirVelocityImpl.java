/*
 * Holds one row of the airvelocity table. load fills the inherited velocity, description and
 * description key fields, and the generic CBaseManager loader calls it on a new object for each
 * row.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CAirVelocity;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CAirVelocityImpl extends CAirVelocity implements IPersistentObjectImpl
{
	protected static final String AIRVELOCITY = "airvelocity";
	protected static final String DESCRIPTION = "description";
	protected static final String DESCRIPTION_KEY = "description_key";
 	private static Debug debug = Debug.getDebug(CAirVelocityImpl.class);

	public CAirVelocityImpl(){ super(); }

	/**
	 * Reads three columns by name; a missing column raises SQLException, which is logged here and
	 * rethrown as EDBFailure, ending the whole table load.
	 */
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure
	{
		try
		{
			m_nAirVelocity = objResultSet.getInt(AIRVELOCITY);
			m_strDescription = objResultSet.getString(DESCRIPTION);
			m_strDescriptionKey = objResultSet.getString(DESCRIPTION_KEY);
		}
		catch(SQLException e)
		{
			debug.failure("Data base error. Cannot load a CAirVelocity data from result set.", e);			
			throw new EDBFailure("Data base error. Cannot load a CAirVelocity data from result set.", e);
		}
	}
}
