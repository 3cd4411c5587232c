/*
 * Fills a connection-constant record from the current row of a JDBC result set. It reads the
 * connection size and the maximum capacity as doubles, and turns any SQLException into a logged
 * EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CConnectionConstant;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CConnectionConstantImpl extends CConnectionConstant
                                     implements IPersistentObjectImpl {
   private static Debug debug = Debug.getDebug(CConnectionConstantImpl.class);

   protected static final String CONNECTION_SIZE = "connectionsize";

   protected static final String MAX_CAPACITY = "maxcapacity";


   /**
    * Reads only the row the cursor is on, so the caller must call next() first; a SQL NULL in
    * either column comes back from getDouble as 0.0.
    */
   public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
      try {

         m_nConnectionSize = objResultSet.getDouble(CONNECTION_SIZE);
         m_nMaxCapacity = objResultSet.getDouble(MAX_CAPACITY);
      } catch (SQLException objError) {
         debug.failure("Data base error. Cannot load a CConnectionConstantImpl data from result set.", objError);
         throw new EDBFailure("Data base error. Cannot load a CConnectionConstantImpl data from result set.", objError);
      }
   }
}
