/*
 * Fills a connector record from the current row of a JDBC result set: material id, connector size
 * and maximum flow. It then links the record to its coil-material object through the
 * CCoilMaterialManager singleton. That manager loads the materials table on first use, and the
 * table must hold every material id referred to here.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCoilMaterial;
import com.cytenor.helpman.data.persist.CConnByMaterial;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CConnByMaterialImpl extends CConnByMaterial implements IPersistentObjectImpl {
	
	private static Debug debug = Debug.getDebug(CConnByMaterialImpl.class);

    // A class for columns' name
	

    protected static final String  MATERIAL	  = "materialid";
    protected static final String  CONN_SIZE       = "conn_size";
    protected static final String  MAX_FLOW        = "max_flow";
    
		
    /**
	 * A method is used to create an instance of the class from the result set of
	 * a database request.    
	 */
	public void load(ResultSet objResultSet ) throws EFailure, EDBFailure {
		
		try{
            m_nMaterial    = objResultSet.getInt( MATERIAL );
			m_nConnSize = objResultSet.getDouble( CONN_SIZE );
            m_nMaxFlow         = objResultSet.getDouble( MAX_FLOW );
            CCoilMaterialManager objCoilMaterialManager = CCoilMaterialManager.getInstance();
            // A material id with no coil material raises ENotSuchDataObject, which is logged and
            // rethrown as EFailure rather than EDBFailure. EFailure or EDBFailure from getInstance
            // passes through unchanged.
            m_objCoilMaterial  = (CCoilMaterial) objCoilMaterialManager.getObjectByID(new Integer(m_nMaterial));
            
        } catch (ENotSuchDataObject e) {
            debug.failure("Internal error. Cannot load a CConnByMaterial data. The data is not full.", e);
            throw new EFailure(
                    "Data base error. Cannot load a CConnByMaterial data from result set.",
                    e
                );
        } catch (SQLException e) {
			debug.failure("Data base error. Cannot load a CConnByMaterialImpl data from result set.", e);
			throw new EDBFailure(
				"Data base error. Cannot load a CConnByMaterialImpl data from result set.",
				e
			);
		}
	}
	
}
