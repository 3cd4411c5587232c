/*
 * Fills a distributor-constant record from the current result-set row. It reads the fin type,
 * refrigerant and system as strings, then the temperature and seven coefficients as doubles.
 * Column names are kept in constants, and an SQLException is logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDistributorConst;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CDistributorConstImpl extends CDistributorConst
                                   implements IPersistentObjectImpl {
   private static Debug debug = Debug.getDebug(CDistributorConstImpl.class);

   protected static final String FINTYPE = "fintype";

   protected static final String REFRIGERANT = "refrigerant";

   protected static final String SYSTEM = "system";

   protected static final String TEMP = "temp";


   /**
    * Column names of the coefficient columns, read in the same order into the matching fields by
    * load.
    */
   protected static final String CONST_A = "a";

   protected static final String CONST_B = "b";

   protected static final String CONST_C = "c";

   protected static final String CONST_D = "d";

   protected static final String CONST_E = "e";

   protected static final String CONST_F = "f";

   protected static final String CONST_C6 = "c6";

   /**
    * The cursor must already be on a row. For SQL NULL, getString returns null while getDouble
    * returns 0.0. The first failing column stops the load, so fields set before it keep the new
    * values.
    */
   public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
      try {
         m_strFinType = objResultSet.getString(FINTYPE);
         m_strRefrigerant = objResultSet.getString(REFRIGERANT);
         m_strSystem = objResultSet.getString(SYSTEM);
         m_nTemp = objResultSet.getDouble(TEMP);
         m_nA = objResultSet.getDouble(CONST_A);
         m_nB = objResultSet.getDouble(CONST_B);
         m_nC = objResultSet.getDouble(CONST_C);
         m_nD = objResultSet.getDouble(CONST_D);
         m_nE = objResultSet.getDouble(CONST_E);
         m_nF = objResultSet.getDouble(CONST_F);
         m_nC6 = objResultSet.getDouble(CONST_C6);

      } catch (SQLException objError) {
         debug.failure("Data base error. Cannot load a CDistributorConstImpl data from result set.", objError);
         throw new EDBFailure("Data base error. Cannot load a CDistributorConstImpl data from result set.", objError);
      }
   }
}
