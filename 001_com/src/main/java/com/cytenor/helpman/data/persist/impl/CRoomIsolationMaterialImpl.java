/*
 * Reads one room isolation material row into the inherited fields: the material name, two numeric
 * constants from columns a and b, and a description key; SQL errors are logged and then rethrown
 * as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CRoomIsolationMaterial;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CRoomIsolationMaterialImpl extends CRoomIsolationMaterial implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug( CRoomIsolationMaterialImpl.class );
	
	protected final static String MATERIAL = "material";
	protected final static String CONSTANT_A = "a";
	protected final static String CONSTANT_B = "b";
	protected static final String DESCRIPTION_KEY = "description_key";
	
	public void load( ResultSet objResultSet ) throws EFailure, EDBFailure
	{
		try
		{
			m_strMaterial = objResultSet.getString( MATERIAL );
			// getDouble yields 0.0 for an SQL NULL, so an empty a or b column loads as zero rather
			// than failing.
			m_nA 		= objResultSet.getDouble( CONSTANT_A );
			m_nB 		= objResultSet.getDouble( CONSTANT_B );
			m_strDescriptionKey = objResultSet.getString( DESCRIPTION_KEY );
		}	
		catch( SQLException objSQLException )
		{
			String strMessage = "Data base error. Cannot load a CRoomIsolationMaterialImpl data from result set.";
			debug.failure( strMessage, objSQLException );			
			throw new EDBFailure( strMessage, objSQLException );
		}
	}
}
