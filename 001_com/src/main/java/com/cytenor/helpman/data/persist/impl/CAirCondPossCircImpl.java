/*
 * Collects the possibility values for one horizontal and vertical tube-count pair, one value per
 * database row. CAirCondPossCircManager sets the two counts and then calls load once for each row
 * with that pair.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CAirCondPossibleCirc;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CAirCondPossCircImpl extends CAirCondPossibleCirc implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug(CAirCondPossCircImpl.class);

	/**
	 * Several calls on the same object append rather than replace, so rows with possibility 1 and
	 * then 3 leave the list holding 1 followed by 3.
	 */
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure
	{
		try
		{	
			int nPosibility = objResultSet.getInt(CAirCondPossCircManager.POSIBILITY);
			m_arrPosibilities.add(new Integer(nPosibility));
		}
		catch(SQLException e)
		{
			debug.failure("Data base error. Cannot load a CCircPossImpl data from result set.", e);			
			throw new EDBFailure("Data base error. Cannot load a CCircPossImpl data from result set.", e);
		}
	}

}
