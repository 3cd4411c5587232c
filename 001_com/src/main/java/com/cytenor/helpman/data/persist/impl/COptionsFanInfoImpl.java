/*
 * Fills a COptionsFanInfo from the current result-set row, copying the code, fan diameter and
 * price into the inherited fields. A SQLException is logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionsFanInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * <p>Title: COptionsFanInfoImpl</p>
 * 
 * Реализация COptionsFanInfo для СУБД
 */

public class COptionsFanInfoImpl 
	extends COptionsFanInfo implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug(COptionsFanInfoImpl.class);
		
	protected static final String CODE = "code";
	protected static final String FAN_DIAMETER = "fan_diameter";
	protected static final String RPICE = "price";
	
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure
  {
   try
   {
   	m_strCode = objResultSet.getString(CODE);
   	// getDouble returns 0 for SQL NULL, so an absent diameter loads as 0.0.
   	m_nFanDiameter = objResultSet.getDouble(FAN_DIAMETER);
   	m_nPrice = objResultSet.getDouble (RPICE);
   }
   catch (SQLException e)
   {
     // Fields assigned before the failing column keep their values when the exception is rethrown.
     String strMessage = "Data base error. Cannot load a COptionsFanInfoImpl data from result set.";
     debug.failure (strMessage, e);
     throw new EDBFailure (strMessage, e);
   }
  }
}
