/*
 * Singleton manager for the distributorconstants table, built on CBaseManager. It supplies the
 * table name, the record factory and an initialize step that calls the inherited
 * loadPersistentObjects. getConstant turns a fin type and refrigerant pair into a
 * CDistributorConstID and passes it to the inherited getObjectByID.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDistributorConst;
import com.cytenor.helpman.data.persist.CDistributorConstID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IDistributorConstManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CDistributorConstManager extends CBaseManager
                                      implements IDistributorConstManager {
   public static final String TABLE_NAME = "distributorconstants";

   private static CDistributorConstManager m_objInstance = null;

   private static Debug debug = Debug.getDebug(CDistributorConstManager.class);


   /**
    * Does no loading itself; the records are read only when initialize runs.
    */
   private CDistributorConstManager() throws EFailure, EDBFailure {
   }

   public String getTableName() {
      return TABLE_NAME;
   }

   public IPersistentObject createObject() {
      return new CDistributorConstImpl();
   }

   protected void initialize() throws EFailure, EDBFailure {
      loadPersistentObjects();
   }

   /**
    * Synchronized so concurrent first calls build a single instance.
    */
   public static synchronized CDistributorConstManager getInstance() throws EFailure, EDBFailure {
      if (m_objInstance == null) {
         m_objInstance = new CDistributorConstManager();
      }

      return m_objInstance;
   }

   /**
    * The key holds only fin type and refrigerant, so whether a row matches depends on how
    * CDistributorConstID compares with the stored primary keys.
    */
   public CDistributorConst getConstant(String strFinType, String strRefrigerant) throws EFailure, EDBFailure, ENotSuchDataObject{
      CDistributorConstID objID = new CDistributorConstID(strFinType, strRefrigerant);
      return (CDistributorConst) getObjectByID(objID);
   }
}
