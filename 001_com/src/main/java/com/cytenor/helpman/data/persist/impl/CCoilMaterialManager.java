/*
 * Keeps one in-memory copy of the materials table, indexed by primary key and by material name.
 * getInstance creates the instance lazily under the class lock. initialize calls
 * loadPersistentObjects, which this class overrides so that each row goes both into the inherited
 * m_mapProducts and into a second map keyed by name. getMaterialByDesc reads that second map.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICoilMaterialManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

 public class CCoilMaterialManager extends CBaseManager implements ICoilMaterialManager  {

	public static final String   TABLE_NAME		= "materials"; 
    private static CCoilMaterialManager m_objInstance    = null;
	private static Debug debug =
		Debug.getDebug(CCoilMaterialManager.class);
	/**
	 * Material name to record, rebuilt from scratch on every load.
	 */
	private Map m_mapMaterialByDesc;

	public String getTableName() {
		return TABLE_NAME;  
    }

    protected IPersistentObject createObject() {
    	return new CCoilMaterialImpl();
    }
    
    protected void initialize() throws EFailure, EDBFailure {
    	loadPersistentObjects();
    }

    /**
     * A method is used to load all persistent objects from a database.
     * 
     * @exception throws EDBFailure if cannot load persistent objects 
     *                              from database
     */
    protected void loadPersistentObjects() throws EFailure, EDBFailure {
     
        // Starting empty on each load means names of rows the query no longer returns are dropped.
        m_mapMaterialByDesc = new HashMap();
                
        debug.trace(
                "CCoilMaterialManager.loadPersistentObjects(). Table = ".
                concat( getTableName() )
        );
    
        /**
         * Get a connection to the database. Work with database through a statement.
         */
        CDataBase objDataBase = CDataBase.getInstance();
        Connection objConnection = objDataBase.getConnection();
        try {
            Statement objStatement = objConnection.createStatement();
            // Execute a SQL-query.
            ResultSet objRs = objStatement.executeQuery( 
                    "select * from ".
                    concat( getTableName().toLowerCase() ) );
            while( objRs.next() ){
            	CCoilMaterialImpl objProduct = (CCoilMaterialImpl) createObject();
                objProduct.load( objRs );
                // getPrimaryKey is called after load, so the key comes from the columns just read.
                m_mapProducts.put( objProduct.getPrimaryKey(), objProduct );
                // Each coil material description must be unique.
                debug.assertFalse(
                    m_mapMaterialByDesc.containsKey( objProduct.getMaterialDesc() ),
                    "There is another coil material with the same desc." 
                );
                // If the assertion above does not stop the load, HashMap.put lets the later row
                // replace the earlier one under the same name.
                m_mapMaterialByDesc.put( objProduct.getMaterialDesc(), objProduct );
            }
        } catch (SQLException e) {
            // A query or row-read failure ends the load partway, and rows already added stay in
            // both maps. EDBFailure thrown by a row's load is not caught here and passes through.
            throw new EDBFailure(
                "Cannot load information for product type from table = ".concat( 
                        getTableName().toLowerCase() ).concat( "." ) + "\nNested exception is:",
                e
            );
        } finally {
            try{
                // This runs whether the load succeeded or not. A close failure is only logged, so
                // it cannot replace the load's own exception.
                objConnection.close();
            } catch( SQLException e ){
                debug.warning( "Cannot close a connection", e );
            }
        }
    }
    
    private CCoilMaterialManager() throws EFailure, EDBFailure {
    	super();
    }

    /**
     * A method is invoked to have an instance of the class. This is a Singleton
     * implementation
     */
    public static synchronized CCoilMaterialManager getInstance() throws EFailure, EDBFailure {
        // Concurrent first callers get the same instance because the check runs under the class
        // lock. If the constructor throws, the field stays null and the next call tries again.
        if( m_objInstance == null ){
        	m_objInstance = new CCoilMaterialManager();
        }
        return m_objInstance;
    }

    public CCoilMaterialImpl getMaterialByDesc ( String strDesc)
    	throws ENotSuchDataObject
	{
        // The match on the name column is exact and case-sensitive. A miss throws
        // ENotSuchDataObject rather than returning null.
        CCoilMaterialImpl objType = (CCoilMaterialImpl) m_mapMaterialByDesc.get( strDesc );
		if( objType == null ){
			throw new ENotSuchDataObject(
				"There isn't a coil material with this id from table = .".
				concat( getTableName() ).
				concat( " " ).
				concat( String.valueOf( strDesc ) )
			);
		}
		return objType;        
    }

	
}
