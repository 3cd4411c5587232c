/*
 * Fills a COptionsUnitInfo from the current result-set row, copying code, type, model and price
 * into the inherited fields. A SQLException is logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionsUnitInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

public class COptionsUnitInfoImpl 
	extends COptionsUnitInfo 
	implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug(COptionsUnitInfoImpl.class);

	protected static final String CODE = "code";
	protected static final String TYPE = "type";
	protected static final String MODEL = "model";
	protected static final String RPICE = "price";
 	
  public void load(ResultSet objResultSet) throws EFailure, EDBFailure
  {
   try
   {
   	m_strCode = objResultSet.getString(CODE);
   	m_strType = objResultSet.getString(TYPE);
   	m_strModel = objResultSet.getString (MODEL);
   	// getDouble returns 0 for SQL NULL, so a missing price loads as 0.0. getString returns null
   	// for missing text.
   	m_nPrice = objResultSet.getDouble (RPICE);
   }
   catch (SQLException e)
   {
     // Fields set before the failing column keep their new values when EDBFailure is thrown.
     String strMessage = "Data base error. Cannot load a COptionsUnitInfoImpl data from result set.";
     debug.failure (strMessage, e);
     throw new EDBFailure (strMessage, e);
   }
  }
}
