/*
 * Fills a coil-material record from the current row of a JDBC result set. The id, name and
 * description key are required, and an SQLException on any of them is logged and rethrown as
 * EDBFailure. The tube material code, design and user type are optional. Each is read in its own
 * try block, so a missing column does not stop the load.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCoilMaterial;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CCoilMaterialImpl extends CCoilMaterial implements IPersistentObjectImpl {

	private static Debug debug =
		Debug.getDebug(CCoilMaterialImpl.class);

    // A class for columns' name
    protected static final String  COIL_MATERIAL_ID     = "materialid";
    protected static final String  MATERIAL_NAME        = "materialname";
    protected static final String  DESCRIPTION_KEY      = "description_key";
    protected static final String  DESIGN    		    = "design";
    protected static final String  USER_TYPE    		= "user_type";
    protected static final String  tube_mat_code      = "tube_mat";
    
    /**
	 * A method is used to create an instance of the class from the result set of
	 * a database request.    
	 */
	public void load(ResultSet objResultSet ) throws EFailure, EDBFailure {
		
		try{
            // getInt yields 0 for an SQL NULL id.
            m_nMaterialID = objResultSet.getInt( COIL_MATERIAL_ID );
            m_strMaterialDesc = objResultSet.getString( MATERIAL_NAME );
            m_strDescriptionKey = objResultSet.getString( DESCRIPTION_KEY );
            // A failure here is logged and the field keeps its earlier value. The two reads below
            // drop their failures without logging.
            try {
                m_strTubeMatCode    = objResultSet.getString( tube_mat_code );
            } catch (Exception e1) {
              debug.failure(e1);
            }
            try {
                m_strDesign       = objResultSet.getString( DESIGN );
            } catch (Exception e) {}
            try {
                m_strUserType       = objResultSet.getString( USER_TYPE );
            } catch (Exception e) {}
            
        } catch (SQLException e) {
			debug.failure( "Data base error. Cannot load a CCoilMaterialImpl data from result set.", e);
			throw new EDBFailure(
				"Data base error. Cannot load a CCoilMaterialImpl data from result set.",
				e
			);
		}
	}
}
