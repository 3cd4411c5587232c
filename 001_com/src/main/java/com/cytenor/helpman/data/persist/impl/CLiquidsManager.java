/*
 * Reads every row of the liquids table once into memory and serves liquid descriptors by name,
 * plus one default liquid name. The single shared instance is built on the first getInstance()
 * call. Its constructor runs initialize(), which runs loadPersistentObjects(), which calls load()
 * for each row. load() fills the name-keyed map and the default name, which initialize() then
 * checks. After construction the data is only read, never reloaded.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.CDataBase;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CLiquidsManager {
	
	private static final Debug debug = Debug.getDebug(CLiquidsManager.class); 
	
	public static final String TABLE_NAME = "liquids";

	protected static final String LIQUID_NAME = "liquid_name";
	protected static final String LIQUID_DLL_NAME = "liquid_dllname";
	protected static final String LIQUID_CONCENTRATION = "liquid_concentration";  
	protected static final String LIQUID_DEFAULT = "liquid_default";  
	protected static final String LIQUID_USER_TYPE = "usertype"; 
	
	private static CLiquidsManager m_objInstance = null;
	
	/**
	 * Name of the row whose liquid_default column was true; if several rows are true, the last one
	 * read wins, because load() overwrites it each time.
	 */
	private String m_strDefaultLiquid;
	/**
	 * Maps liquid_name to its CLiquidDescriptor; a repeated name keeps only the descriptor from
	 * the later row.
	 */
	private Map m_mapLiquidDescs;
	
	public CLiquidsManager() throws EFailure, EDBFailure {
	    super();
		initialize();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	protected void initialize() throws EFailure, EDBFailure {
	    debug.trace("CLiquidsManager: initialize : ");
		m_strDefaultLiquid = null;
		m_mapLiquidDescs = new HashMap(); 
		loadPersistentObjects();
		
		// no liquid marked as default: take the first one loaded
		if(m_strDefaultLiquid == null) {
			// The table must hold at least one row: with an empty map, next() throws
			// NoSuchElementException out of the constructor. The key chosen is whichever one the
			// HashMap iterator yields first.
			m_strDefaultLiquid = (String)m_mapLiquidDescs.keySet().iterator().next();
		}
	}
	
	protected void loadPersistentObjects() throws EFailure, EDBFailure {
		
		CDataBase objDataBase = CDataBase.getInstance();      
		Connection objConnection = objDataBase.getConnection();
		try {
			Statement objStatement = objConnection.createStatement();
			ResultSet objRs = objStatement.executeQuery(
					new StringBuffer("select * from ").append(getTableName().toLowerCase()).toString());
			
			while (objRs.next()) {
				load(objRs);
			}
			
		} catch (SQLException e) {
			throw new EDBFailure(new StringBuffer("Cannot load information for product type from table = ").append(
				getTableName().toLowerCase()).append(".\nNested exception is:").toString(), e);
		}
		finally {
			try {
				// Closing in finally releases the connection both when the rows loaded and when an
				// SQLException was turned into EDBFailure.
				objConnection.close();
			} catch (SQLException e) {
				debug.warning("Cannot close a connection", e);
			}
		}
	}
	
    public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
	    try {
			String strName = objResultSet.getString(LIQUID_NAME);
			String strDllName = objResultSet.getString(LIQUID_DLL_NAME);
			double nConcentration = objResultSet.getDouble(LIQUID_CONCENTRATION);
			// Stays empty when reading the usertype column fails, for example when the table has
			// no such column; the failure is only logged and the row still loads.
			String strUserType = "";
			try {
			    strUserType = objResultSet.getString(LIQUID_USER_TYPE);
			}
			catch(Exception e1) {
			    debug.failure("Cannot load CLiquidDescriptor data from table liquids. The HelpmanSelect database is using.", e1);
			}
			boolean bDefault = objResultSet.getBoolean(LIQUID_DEFAULT);
		
			CLiquidDescriptor objDesc = new CLiquidDescriptor(strName, strDllName, nConcentration, strUserType);
			
			m_mapLiquidDescs.put(strName, objDesc);
			
			if(bDefault) {
				m_strDefaultLiquid = strName;
			}
		    
	    } catch (SQLException e) {
			throw new EDBFailure("Cannot load liquids", e);
		}
    }


	public static synchronized CLiquidsManager getInstance() throws EFailure, EDBFailure {
	    if (m_objInstance == null) {
	    	m_objInstance = new CLiquidsManager();
	    }
	    return m_objInstance;
	}
	
	public String getDefaultLiquid() {
		return m_strDefaultLiquid;
	}
	
	public Collection getAllLiquids() {
		// Returns the map's live key set, not a copy.
		return m_mapLiquidDescs.keySet();
	}
	
	public CLiquidDescriptor getLiquidDesc(String strLiquid) {
		return (CLiquidDescriptor)m_mapLiquidDescs.get(strLiquid);
	}
}
