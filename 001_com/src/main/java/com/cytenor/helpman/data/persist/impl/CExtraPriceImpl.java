/*
 * Fills an extra-price record from the current result-set row. It reads the type string and the
 * price as a double, and turns an SQLException into a logged EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CExtraPrice;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CExtraPriceImpl extends CExtraPrice
                             implements IPersistentObjectImpl {
   private static Debug debug = Debug.getDebug(CExtraPriceImpl.class);

   protected static final String TYPE = "type";

   protected static final String EXTRA_PRICE = "extraprice";


   /**
    * The cursor must already be on a row; a NULL type becomes null, and a NULL price becomes 0.0.
    */
   public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
      try {
         m_strType = objResultSet.getString(TYPE);
         m_nExtraPrice = objResultSet.getDouble(EXTRA_PRICE);
      } catch (SQLException objError) {
         debug.failure("Data base error. Cannot load CExtraPriceImpl data from result set.", objError);
         throw new EDBFailure("Data base error. Cannot load CExtraPriceImpl data from result set.", objError);
      }
   }
}
