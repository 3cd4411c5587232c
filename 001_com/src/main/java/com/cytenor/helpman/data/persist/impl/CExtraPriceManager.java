/*
 * Singleton manager for the extraprices table on CBaseManager. It supplies the table name, a
 * factory that creates CExtraPriceImpl records and an initialize step that calls the inherited
 * loadPersistentObjects. It adds no lookup of its own.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CExtraPriceManager extends CBaseManager {
   public static final String TABLE_NAME = "extraprices";

   private static CExtraPriceManager m_objInstance = null;

   private static Debug debug = Debug.getDebug(CExtraPriceManager.class);


   private CExtraPriceManager() throws EFailure, EDBFailure {

   }

   public String getTableName() {
      return TABLE_NAME;
   }

   protected IPersistentObject createObject() {

      return new CExtraPriceImpl();
   }

   protected void initialize() throws EFailure, EDBFailure {
      loadPersistentObjects();
   }

   /**
    * Synchronized lazy creation, so concurrent first callers share one instance; a constructor
    * failure leaves it null for a retry.
    */
   public static synchronized CExtraPriceManager getInstance() throws EFailure, EDBFailure {
      if (m_objInstance == null) {
         m_objInstance = new CExtraPriceManager();
      }

      return m_objInstance;
   }
}
