/*
 * Loads every row of the connectionconstants table once into a sorted in-memory map and serves
 * lookups from it. getInstance builds the single instance, and its constructor calls initialize,
 * which creates the map and then fills it through loadPersistentObjects. Each row becomes a
 * CConnectionConstantImpl keyed by its primary key. After loading, callers fetch records either by
 * key or by the first record whose maximum capacity exceeds a requested value.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CConnectionConstant;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IConnectionConstantManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class CConnectionConstantManager implements IConnectionConstantManager {
   public static final String TABLE_NAME = "connectionconstants";

   private static Debug debug = Debug.getDebug(CConnectionConstantManager.class);


   /**
    * Lazily created single instance; only getInstance assigns it, under the class lock.
    */
   private static CConnectionConstantManager m_objInstance = null;

   /**
    * TreeMap keyed by each record's primary key, so values iterate in ascending key order, and
    * getConstantByCapacity depends on that order.
    */
   protected Map m_mapProducts;

   /**
    * Construction reads the whole table; if loading throws, getInstance leaves the instance null,
    * so the next call tries again.
    */
   private CConnectionConstantManager() throws EFailure, EDBFailure {
      initialize();
   }

   public IPersistentObject getObjectByID(Object objObjectID) throws ENotSuchDataObject {
      IPersistentObject objType = (IPersistentObject) m_mapProducts.get(objObjectID);
      if (objType == null) {
         throw new ENotSuchDataObject("There isn't a persistent object with this id.");
      }
      return objType;
   }

   /**
    * Returns the live map, not a copy, so changes a caller makes also change later lookups.
    */
   public Map getAllPersitentObjects() {
      return m_mapProducts;
   }

	protected void loadPersistentObjects() throws EFailure, EDBFailure {
		debug.trace("CBaseManager.loadPersistentObjects(). Table = " + getTableName());
		CDataBase objDataBase = CDataBase.getInstance();
		Connection objConnection = objDataBase.getConnection();
		try {
			Statement objStatement = objConnection.createStatement();
			// The table name comes from getTableName, a constant, not from caller input.
			ResultSet objRs = objStatement.executeQuery("select * from " + getTableName());
			while(objRs.next()) {
				IPersistentObjectImpl objProduct = (IPersistentObjectImpl) createObject();
				objProduct.load(objRs);
				// A row whose key equals an earlier row's replaces it; keys must be mutually
				// comparable or the TreeMap put fails.
				m_mapProducts.put(objProduct.getPrimaryKey(), objProduct);
			}
		}
		catch (SQLException objError) {
			debug.failure("Cannot load information for product type.\nNested exception is:", objError);
			throw new EDBFailure("Cannot load information for product type.\nNested exception is:", objError);
		}
		finally{
			// The connection is closed on success and on failure; a close error is only logged, so
			// it cannot hide the load exception.
			try{
				objConnection.close();
			}
			catch(SQLException objError){
				debug.warning("Cannot close a connection", objError);
			}
		}
	}

	public String getTableName() {
		return TABLE_NAME;
	};

   protected IPersistentObject createObject() {
      return new CConnectionConstantImpl();
   }




   protected void initialize() throws EFailure, EDBFailure{

      // The map must exist before loading, because loadPersistentObjects puts each row into it.
      m_mapProducts = new TreeMap();
      loadPersistentObjects();

   }

   public static synchronized CConnectionConstantManager getInstance() throws EFailure, EDBFailure{
      if(m_objInstance == null){
         m_objInstance = new CConnectionConstantManager();
      }

      return m_objInstance;
   }

   /**
    * Returns the first record in key order whose max capacity is strictly greater than nCapacity.
    * If the keys sort like the capacities 10, 17 and 50, a request of 44 returns the 50 record,
    * and a request of 50 throws.
    */
   public CConnectionConstant getConstantByCapacity(double nCapacity) throws ENotSuchDataObject{
      Iterator iterator = m_mapProducts.values().iterator();
      CConnectionConstant objElement = null;

      while(iterator.hasNext()){
         objElement = (CConnectionConstant) iterator.next();

         if(objElement.getMaxCapacity() > nCapacity){

            return objElement;
         }
      }

      throw new ENotSuchDataObject("There isn't a connection constant within this requrements in database. Capacity = " + nCapacity);
   }

   /**
    * Standalone check of the same loop over a TreeMap of doubles. Keys 10, 17 and 50 iterate in
    * ascending order, so with target 44 only 50 is printed; unlike the method above, this loop
    * prints every match.
    */
   public static void main(String[] args) {
      double bTarget = 44.0;
      TreeMap mapProducts = new TreeMap();
      mapProducts.put(new Double(10.0), new Double(10.0));
      mapProducts.put(new Double(50.0), new Double(50.0));
      mapProducts.put(new Double(17.0), new Double(17.0));

      Collection objCol = mapProducts.values();
      Iterator iterator = objCol.iterator();

      while(iterator.hasNext()){
         Double element = (Double) iterator.next();
         double bTmp = element.doubleValue();
         if(bTmp > bTarget){
            System.out.println("Value = " + element);
         }
      }
   }
}
