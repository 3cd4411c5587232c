package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CConnCuLiquidConst;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Fills the fields of CConnCuLiquidConst from one row of the connculiquid table.
 */
public class CConnCuLiquidConstImpl extends CConnCuLiquidConst implements IPersistentObjectImpl {
	
	private static Debug debug = Debug.getDebug(CConnCuLiquidConstImpl.class);

    // A class for columns' name
    protected static final String  CONN_SIZE    = "conn_size";
    protected static final String  MAX_FLOW     = "max_flow";
		
    /**
	 * A method is used to create an instance of the class from the result set of
	 * a database request.    
	 */
	public void load(ResultSet objResultSet ) throws EFailure, EDBFailure {
		
		try{
            // Connector size acts as the key; NULL columns read as 0.
            m_nConnSize    = objResultSet.getDouble( CONN_SIZE );
            m_nMaxFlow     = objResultSet.getDouble( MAX_FLOW );
            
        } catch (SQLException e) {
			debug.failure("Data base error. Cannot load a CConnCuLiquidConstImpl data from result set.", e);
			throw new EDBFailure(
				"Data base error. Cannot load a CConnCuLiquidConstImpl data from result set.",
				e
			);
		}
	}
}
