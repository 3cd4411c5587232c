/*
 * Fills a CRefrigerantSystem from the current row of a result set, reading the refrigerantsystem,
 * description and description_key columns into the inherited fields; an SQLException is logged and
 * rethrown wrapped in EDBFailure, so callers see only the project's failure types.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CRefrigerantSystem;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CRefrigerantSystemImpl extends CRefrigerantSystem implements IPersistentObjectImpl {
  private static Debug debug = Debug.getDebug(CRefrigerantSystemImpl.class);

  protected static final String REFRIGERANT_SYSTEM = "refrigerantsystem";
  protected static final String DESCRIPTION = "description";
  protected static final String DESCRIPTION_KEY = "description_key";

  public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
    try {
      // Each read is by column name, so column order in the query does not matter; an SQL NULL
      // yields a null string.
      m_strRefrigerantSystem = objResultSet.getString(REFRIGERANT_SYSTEM);
      m_strDescription = objResultSet.getString(DESCRIPTION);
      m_strDescriptionKey = objResultSet.getString(DESCRIPTION_KEY);
    } catch (SQLException objSQLException) {
      String strMessage = "Data base error. Cannot load a CRefrigerantSystemImpl data from result set.";
      debug.failure(strMessage, objSQLException);
      throw new EDBFailure(strMessage, objSQLException);
    }
  }
}
