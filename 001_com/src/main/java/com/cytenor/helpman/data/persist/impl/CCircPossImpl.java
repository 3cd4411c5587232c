/*
 * Collects the posibility values for one vertical tube count from circ_poss. Each load call reads
 * the current row's posibility column and appends it, while the manager sets the tube count.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCircPoss;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CCircPossImpl extends CCircPoss
                  implements IPersistentObjectImpl {
  private static Debug debug = Debug.getDebug(CCircPossImpl.class);
  public CCircPossImpl() {
  }

  public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
    try {
      // SQL NULL comes back as 0 and is appended like any other value.
      int nPosibility = objResultSet.getInt("posibility");
      m_arrPosibilities.add(new Integer(nPosibility));
    }
    catch (SQLException e) {
      debug.failure("Data base error. Cannot load a CCircPossImpl data from result set.", e);
      throw new EDBFailure("Data base error. Cannot load a CCircPossImpl data from result set.", e);
    }
  }
}
