/*
 * Loads one refrigerant-to-material link from a result set row: the materialid column becomes the
 * material id and the refrigerant column the refrigerant name; JDBC errors are logged and rethrown
 * as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CRefrigerantToMaterial;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CRefrigerantToMaterialImpl extends CRefrigerantToMaterial implements IPersistentObjectImpl {
    private static Debug debug = Debug.getDebug(CRefrigerantToMaterialImpl.class);

	protected static final String COIL_MATERIAL_ID = "materialid";
	protected static final String REFRIGERANT = "refrigerant";

    public CRefrigerantToMaterialImpl() {
    }

    public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
        try {
			// getInt returns 0 for an SQL NULL, so a missing material id cannot be told apart from
			// id 0.
			this.m_nMaterialID = objResultSet.getInt( COIL_MATERIAL_ID );
			this.m_strRefrigerant = objResultSet.getString( REFRIGERANT );
        } catch (SQLException objSQLException) {
            String strMessage = "Data base error. Cannot load a CRefrigerantToMaterialImpl data from result set.";
            debug.failure(strMessage, objSQLException);
            throw new EDBFailure(strMessage, objSQLException);
        }
    }
}
