/*
 * Fills a circuit-constant record from the current row of a JDBC result set: three text columns
 * that identify the record and six numeric constants. Each value is read by column name through
 * the constants declared below, so column order in the query does not matter.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCircuitsConstant;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CCircuitsConstantImpl extends CCircuitsConstant implements IPersistentObjectImpl {
	
	private static Debug debug = Debug.getDebug(CCircuitsConstantImpl.class);



    // A class for columns' name
    protected static final String  FIN_TYPE     = "fintype";
    /**
     * These three text columns match the three strings that CCircuitsConstantManager.getConstant
     * passes to CCircuitsConstantID to find a record.
     */
    protected static final String  REFRIGERANT  = "refrigerant";
    protected static final String  SYSTEM       = "system";

    protected static final String  CONST_A      = "a";
    protected static final String  CONST_B      = "b";
    protected static final String  CONST_C        = "c";
    protected static final String  CONST_CL1      = "cl1";
    protected static final String  CONST_CL2      = "cl2";
    protected static final String  CONST_CDT      = "cdt";


    /**
	 * A method is used to create an instance of the class from the result set of
	 * a database request.    
	 */
	public void load(ResultSet objResultSet ) throws EFailure, EDBFailure {
		
		try{
            
            m_strFinType    = objResultSet.getString( FIN_TYPE );
            m_strRefrigerant= objResultSet.getString( REFRIGERANT );
            m_strSystem     = objResultSet.getString( SYSTEM );
            
            // getDouble yields 0 for an SQL NULL, so an empty constant column loads as 0 rather
            // than failing.
            m_nConstA       = objResultSet.getDouble( CONST_A );
            m_nConstB       = objResultSet.getDouble( CONST_B );
            m_nConstC       = objResultSet.getDouble( CONST_C );

            m_nConstCl1      = objResultSet.getDouble( CONST_CL1 );
            m_nConstCl2      = objResultSet.getDouble( CONST_CL2 );
            m_nConstCDt      = objResultSet.getDouble( CONST_CDT );
            
        } catch (SQLException e) {
			// Any SQLException, such as a column name missing from the row, is logged and rethrown
			// as EDBFailure; fields read before the failing column keep their new values.
			debug.failure("Data base error. Cannot load a CAirDirection data from result set.", e);
			throw new EDBFailure(
				"Data base error. Cannot load a CAirDirection data from result set.",
				e
			);
		}
}
	
}
