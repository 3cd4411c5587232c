/*
 * Fills a COptionShellInfo from one result-set row, setting the code, nominal shell diameter, type
 * and price through the inherited setters rather than through fields. A SQLException is logged and
 * rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionShellInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

public class COptionsShellInfoImpl
	extends COptionShellInfo
	implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug(COptionsShellInfoImpl.class);
	
	 protected static final String CODE = "code";
	 protected static final String SHELL_DIAM = "nominal_shell_diam";
	 protected static final String TYPE = "type";
	 protected static final String PRICE = "price";
	 
	 public void load(ResultSet objResultSet) 
	 	throws EFailure, EDBFailure
    {
	   try
	   {
	   	setCode (objResultSet.getString(CODE));
	   	// getDouble returns 0 for SQL NULL, so a missing diameter or price becomes 0.0. getString
	   	// returns null for a missing type.
	   	setShellDiam (objResultSet.getDouble(SHELL_DIAM));
	   	setType (objResultSet.getString(TYPE));
	   	setPrice (objResultSet.getDouble (PRICE));
	   }
	   catch (SQLException e)
	   {
	     // Setters called before the failing column keep the values they were given.
	     String strMessage = "Data base error. Cannot load a COptionsConnDiamLenInfoImpl data from result set.";
	     debug.failure (strMessage, e);
	     throw new EDBFailure (strMessage, e);
	   }
  }
}
