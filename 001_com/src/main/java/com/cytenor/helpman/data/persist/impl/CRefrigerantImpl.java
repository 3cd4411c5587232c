/*
 * Maps one row of the refrigerant table onto a CRefrigerant by copying its refrigerant and
 * description columns into the inherited fields; a JDBC failure is logged and rethrown as
 * EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CRefrigerant;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
*	Objects type refrigerant
*/
public class CRefrigerantImpl extends CRefrigerant implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug( CRefrigerantImpl.class );
	
	protected static final String REFRIGERANT = "refrigerant";
	protected static final String DESCRIPTION = "description";
	
	public void load( ResultSet objResultSet ) throws EFailure, EDBFailure
	{
		try
		{
			// getString gives null for an SQL NULL column, so either field may end up null.
			m_strRefrigerant = objResultSet.getString( REFRIGERANT );
			m_strDescription = objResultSet.getString( DESCRIPTION );
		}	
		catch( SQLException objSQLException )
		{
			String strMessage = "Data base error. Cannot load a CRefrigerantImpl data from result set.";
			debug.failure( strMessage, objSQLException );			
			throw new EDBFailure( strMessage, objSQLException );
		}
	}	
}
