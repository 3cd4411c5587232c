package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.CProgConst;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IProgConstManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class CProgConstManager implements IProgConstManager {

	public static final String TABLE_NAME = "progconstants";
	
	private static Debug debug = Debug.getDebug(CProgConstManager.class);
		
	private static CProgConstManager m_objInstance = null;
	
	private CProgConstImpl m_objProgConstImpl;
	
	/**
	 * Constructor 
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */
	private CProgConstManager() throws EFailure, EDBFailure {		
		// Unlike the CBaseManager subclasses here, this constructor loads the table itself, so
		// createInstance does the database read on first call.
		initialize();
	}
	    
    
    /**
	 * An override method that is registered for particular object`table
	 */
	public String getTableName(){
		return TABLE_NAME;
	} 
	
	/** Return wrapper for the only one object based on data
	 * from program constants table of data base
	 * (ObjectID not used)
	 */
	public IPersistentObject getObjectByID(Object objObjectID) throws ENotSuchDataObject{
		// The ID is ignored; the single constants object is returned for any key, and
		// ENotSuchDataObject is never thrown.
		return m_objProgConstImpl;
	}
	
	/** Return collection containing the only one object based on data
	 * from program constants table of data base
	 */
	public Map getAllPersitentObjects(){
		// A new map is built per call with the object as both key and value, so callers see one
		// entry and changes to the map are not kept.
		Map mapProducts = new HashMap();
		
		mapProducts.put(m_objProgConstImpl,m_objProgConstImpl);
		return mapProducts;
	}
	
	
	/**
	 * Create drop object which type depends on table name
	 */
	protected IPersistentObject createObject() {
		return (new CProgConstImpl());
	}
		
	/**
	 * Initialize object of this class
	 */
	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	} 
	
	/**
	 * Returns the single instance, creating it on first call
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */
	
	public static synchronized CProgConstManager createInstance() throws EFailure, EDBFailure{			
		if(m_objInstance == null){
			m_objInstance = new CProgConstManager();
		}
		return m_objInstance;	
	}
	
	public CProgConstImpl getProgConstImpl(){
		return m_objProgConstImpl;
	}
	
	/**
	 * Compile Table progconstants objects
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */     
	protected void loadPersistentObjects() throws EFailure, EDBFailure {   	 
		debug.trace("CProgConstManager.loadPersistentObjects(). Table = " + getTableName());
		
		CDataBase objDataBase = CDataBase.getInstance();
		
		Connection objConnection = objDataBase.getConnection();
		try {
			Statement objStatement = objConnection.createStatement();
			
			// Unlike the other managers, the table name is not lowercased here.
			ResultSet objRs = objStatement.executeQuery("select * from " + getTableName());
			// These checks use getFetchSize, which is a driver fetch hint rather than a row count,
			// so they do not prove there is exactly one row.
			debug.assertTrue(objRs.getFetchSize() != 0, "There are any records in a database.");
			debug.assertTrue(objRs.getFetchSize() < 2, "There are more than 1 records in a database.");
			// Only the first row is loaded; with an empty table m_objProgConstImpl stays null and
			// every getter returns null.
			while (objRs.next()) {			
				m_objProgConstImpl = new CProgConstImpl();
				m_objProgConstImpl.load(objRs);
								
				break;
			}
		}
		catch (SQLException e) {
			debug.failure("Cannot load information for program constants.\nNested exception is:", e);
			throw new EDBFailure("Cannot load information for program constants.\nNested exception is:", e);
		}
		finally {
			try{
				objConnection.close();
			}
			catch(SQLException e){
				debug.warning("Cannot close a connection", e);
			}		
		}
	}

	public CProgConst getProgConst(){
		return m_objProgConstImpl;
	}
		
}
