/*
 * Fills a fixed-connection record from one database row: its integer id and its inflow and outflow
 * connection diameters.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCFixedConn;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCFixedConnImpl extends CWCCFixedConn implements IPersistentObjectImpl {
	
	private static final Debug debug = Debug.getDebug (CWCCFixedConnImpl.class);
	
	private static final String ID = "id";
	private static final String INFLOW_CONN = "inflow_conn_diam";
	private static final String OUTFLOW_CONN = "outflow_conn_diam";
	
	public void load (ResultSet objResultSet) throws EFailure, EDBFailure {
		
		try {
			
			// JDBC getInt and getDouble return 0 for SQL NULL, so a missing diameter loads as 0.0
			// instead of failing.
			setId (objResultSet.getInt (ID));
			setInflowConnDiam (objResultSet.getDouble (INFLOW_CONN));
			setOutflowConnDiam (objResultSet.getDouble (OUTFLOW_CONN));
			
		} catch (SQLException e) {
			debug.failure ("Cannot load tube type", e);
			throw new EDBFailure ("Cannot load tube type", e);
		}
	}
}
