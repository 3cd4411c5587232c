/*
 * Groups producttype_to_producttype rows by their product_type value. The first row for a type
 * creates a CProductTypeToProductTypeImpl and stores it in m_mapProducts. Later rows for that type
 * add their related type to the existing object. The inherited getObjectByID tells the two cases
 * apart by throwing ENotSuchDataObject for a type not yet stored. getInstance keeps one shared
 * manager.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CProductTypeToProductTypeManager extends CBaseManager  {
	
	public static final String TABLE_NAME = "producttype_to_producttype";
	public static final String PRODUCT_TYPE_FIELD = "product_type";
	
	private static Debug debug = Debug.getDebug(CProductTypeToProductTypeManager.class);
	
	private static CProductTypeToProductTypeManager m_objInstance = null;
	
	
	/**
	 * Constructor 
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */
	private CProductTypeToProductTypeManager() throws EFailure, EDBFailure {
		
	}
	
	/**
	 * Initialize object of this class
	 */
	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	} 
	
    
    /**
	 * An override method that is registered for particular object`table
	 */
	public String getTableName(){
		return TABLE_NAME;
	}    
	
    /**
	 * Create drop object which type depends on table name
	 */
	protected IPersistentObject createObject() {
		return new CProductTypeToProductTypeImpl();
	}
	
	
	
	/**
	 * Compile Table producttype_to_producttype objects
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */     
	protected void loadPersistentObjects() throws EFailure, EDBFailure {   	 
		debug.trace("CProductTypeManager.loadPersistentObjects(). Table = " + getTableName());
		
		CDataBase objDataBase = CDataBase.getInstance();
		
		Connection objConnection = objDataBase.getConnection();
		try {
			Statement objStatement = objConnection.createStatement();
			
			ResultSet objRs = objStatement.executeQuery("select * from " + getTableName().toLowerCase());
			while (objRs.next()) {
				String strProductType = objRs.getString(PRODUCT_TYPE_FIELD);
				try{
					// Example: for rows (A,B) then (A,C), the first lookup of A throws and creates
					// an object holding B; the second lookup finds that object and adds C.
					CProductTypeToProductTypeImpl objProductTypeImpl = (CProductTypeToProductTypeImpl) getObjectByID(strProductType);
					
					objProductTypeImpl.loadCategory(objRs);	
				}
				catch(ENotSuchDataObject e){
					//Product Type doesn`t exist in storage
					//Create new persistent object and fill its with data from DB
					CProductTypeToProductTypeImpl objProductType = (CProductTypeToProductTypeImpl) createObject();
					// The type is set before load and before getPrimaryKey is read for the map
					// key.
					objProductType.setProductType(strProductType);
					objProductType.load(objRs);
							
					m_mapProducts.put(objProductType.getPrimaryKey(), objProductType);
				}
			}
		}
		catch (SQLException e) {
			// SQL failures abort the whole load; objects already put into m_mapProducts stay
			// there.
			throw new EDBFailure("Cannot load information for product type from table = " + getTableName().toLowerCase() + ".\nNested exception is:", e);
		}
		finally {
			try{
				// Closed in finally so the connection is released whether loading succeeds or
				// fails.
				objConnection.close();
			}
			catch(SQLException e){
				debug.warning("Cannot close a connection", e);
			}			
		}
	}  
	
	
	/**
	 * getInstance method
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */
	
	public static synchronized CProductTypeToProductTypeManager getInstance() throws EFailure, EDBFailure{			
		// Creation is lazy and synchronized, so only one manager is built.
		if(m_objInstance == null){
			m_objInstance = new CProductTypeToProductTypeManager();
		}
		return m_objInstance;	
	}
}
