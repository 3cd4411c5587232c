/*
 * Holds the list of posibility values for one vertical tube count in circ_htc. Each load call
 * reads the posibility column of the current row and appends it, so one object collects values
 * from several rows.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCircHtc;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CCircHtcImpl extends CCircHtc
    implements IPersistentObjectImpl {
  private static Debug debug = Debug.getDebug(CCircHtcImpl.class);

  public CCircHtcImpl() {
  }

  public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
    try {
      // An SQL NULL reads as 0 and is still appended to the list.
      int nPosibility = objResultSet.getInt("posibility");
      m_arrPosibilities.add(new Integer(nPosibility));
    }
    catch (SQLException e) {
      debug.failure("Data base error. Cannot load a CCircHtcImpl data from result set.", e);
      throw new EDBFailure("Data base error. Cannot load a CCircHtcImpl data from result set.", e);
    }
  }
}
