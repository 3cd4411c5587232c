/*
 * Fills a COptionSupportsInfo from one result-set row through the inherited setters. It reads
 * code, nominal shell diameter, price, height, width, length, and the distance and diameter of the
 * bolt holes. A SQLException is logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionSupportsInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * <p>Title: COptionsSupportsInfoImpl</p>
 * 
 */

public class COptionsSupportsInfoImpl 
	extends COptionSupportsInfo 
	implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug(COptionsSupportsInfoImpl.class);
	
	 protected static final String CODE = "code";
	 protected static final String SHELL_DIAM = "nominal_shell_diam";
	 protected static final String PRICE = "price";
	 protected static final String HEIGHT = "height";
	 protected static final String WIDTH = "width";
	 protected static final String LENGTH = "length";
	 protected static final String BOLTHOLE_DIST = "boltholes_distance";
	 protected static final String BOLTHOLE_DIAM = "boltholes_diameter";
	 
	 public void load(ResultSet objResultSet) 
	 	throws EFailure, EDBFailure
    {
   try
   {
   	setCode (objResultSet.getString(CODE));
   	// Each numeric column is read with getDouble, which returns 0 for SQL NULL, so any missing
   	// dimension loads as 0.0 without error.
   	setShellDiam (objResultSet.getDouble(SHELL_DIAM));
   	setPrice (objResultSet.getDouble (PRICE));
   	setHeight (objResultSet.getDouble (HEIGHT));
   	setWidth (objResultSet.getDouble (WIDTH));
   	setLength (objResultSet.getDouble (LENGTH));
   	setBoltholesDistance (objResultSet.getDouble (BOLTHOLE_DIST));
   	// The bolt-hole diameter goes through setBoltholesDimeter, the setter name as declared on the
   	// base class.
   	setBoltholesDimeter (objResultSet.getDouble (BOLTHOLE_DIAM));
   }
   catch (SQLException e)
   {
     // Setters already called before the failing column keep their values; the rest keep whatever
     // they held before.
     String strMessage = "Data base error. Cannot load a COptionsConnDiamLenInfoImpl data from result set.";
     debug.failure (strMessage, e);
     throw new EDBFailure (strMessage, e);
   }
  }
}
