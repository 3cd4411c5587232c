/*
 * Fills a COptionsConnectionInfo from the current row of a JDBC result set, copying the code,
 * connection size and price columns into the inherited fields.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionsConnectionInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

public class COptionsConnectionInfoImpl 
	extends COptionsConnectionInfo implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug(COptionsConnectionInfoImpl.class);
	
 	/**
 	 * These column labels are what load reads, so they must match the table's columns.
 	 */
 	protected static final String CODE = "code";
 	protected static final String CONNECTION_SIZE = "connection_size";
 	protected static final String RPICE = "price";
 	
 	public void load(ResultSet objResultSet) throws EFailure, EDBFailure
  {
   try
   {
   	m_strCode = objResultSet.getString(CODE);
   	// getDouble returns 0 for SQL NULL, so a missing size or price loads as 0.0.
   	m_nConnectionSize = objResultSet.getDouble(CONNECTION_SIZE);
   	m_nPrice = objResultSet.getDouble (RPICE);
   }
   catch (SQLException e)
   {
     // A SQLException is logged and rethrown as EDBFailure. Fields assigned before the failing
     // column keep their new values.
     String strMessage = "Data base error. Cannot load a COptionsConnectionInfoImpl data from result set.";
     debug.failure (strMessage, e);
     throw new EDBFailure (strMessage, e);
   }
  }
}
