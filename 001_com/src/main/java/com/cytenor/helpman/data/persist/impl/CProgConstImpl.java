/*
 * Copies one progconstants row into the CProgConst fields: dp_tol read as a float, five limits
 * read as doubles, and an optional database version string.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CProgConst;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CProgConstImpl extends CProgConst implements IPersistentObjectImpl {

	private static Debug debug = Debug.getDebug(CProgConstImpl.class);
	
	public static final String DP_TOL = "dp_tol";
	public static final String QVQT_MAX = "qvqt_max";
	public static final String QVQT_MIN = "qvqt_min";
	public static final String VEL_WMAX = "vel_max";
	public static final String VEL_WMIN = "vel_min";
	public static final String VEL_SMAX = "vel_smax";
	public static final String DATABASE_VERSION = "database_version";
		
	/** Initialize data of this class from data base */
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure{
		try{
			m_nDP_TOL = objResultSet.getFloat(DP_TOL);
			m_nQVQT_max = objResultSet.getDouble(QVQT_MAX);
			m_nQVQT_min = objResultSet.getDouble(QVQT_MIN);
			m_nVEL_wmax = objResultSet.getDouble(VEL_WMAX);
			m_nVEL_wmin = objResultSet.getDouble(VEL_WMIN);
			m_nVEL_smax = objResultSet.getDouble(VEL_SMAX);
			// A separate try lets a missing database_version column be logged without failing the
			// load. The numeric fields read above stay set, and the version keeps its previous
			// value.
			try{
				m_strDatabaseVersion = objResultSet.getString(DATABASE_VERSION);
			}
			catch(Exception e1){
				debug.failure("Cannot load the DatabaseVersion column from database. The HelpmanSelect database is using.", e1);
			}
		}
		catch(SQLException e){					
			debug.failure("Data base error. Cannot load a CProgConstImpl data from result set.", e);			
			// An SQLException from the numeric columns is logged and rethrown as EDBFailure, so
			// the row counts as not loaded.
			throw new EDBFailure("Data base error. Cannot load a CProgConstImpl data from result set.", e);
		}
	}
}
