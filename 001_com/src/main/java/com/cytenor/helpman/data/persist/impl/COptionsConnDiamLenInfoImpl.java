/*
 * Fills a COptionConnDiamLenInfo from one result-set row, through the inherited setters: a code
 * plus three numeric columns, max_int_conn_diam, shell_length and price.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionConnDiamLenInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

public class COptionsConnDiamLenInfoImpl  extends COptionConnDiamLenInfo implements IPersistentObjectImpl {

  private static Debug debug = Debug.getDebug(COptionsConnDiamLenInfoImpl.class);

  protected static final String CODE = "code"; 
  protected static final String MAX_INT_CONN_DIAM = "max_int_conn_diam"; 
  protected static final String SHELL_LEN = "shell_length"; 
  protected static final String PRICE = "price"; 

  public COptionsConnDiamLenInfoImpl() {}

  public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
    try {
      setCode(objResultSet.getString(CODE));
      // getDouble returns 0.0 for SQL NULL, so a missing value in any of the three numeric columns
      // loads as zero rather than failing.
      setMaxIntConnDiam(objResultSet.getDouble(MAX_INT_CONN_DIAM));
      setShellLength(objResultSet.getDouble(SHELL_LEN));
      setPrice(objResultSet.getDouble(PRICE));
    } catch (SQLException e) {
      debug.failure("Data base error. Cannot load a COptionsConnDiamLenInfoImpl data from result set.", e);
      throw new EDBFailure("Data base error. Cannot load a COptionsConnDiamLenInfoImpl data from result set.", e);
    }
  }

}
