/*
 * One row of the liquid-to-material link table: load fills the material ID and liquid name from
 * the current row of a ResultSet.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CLiquidToMaterial;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CLiquidToMaterialImpl
        extends CLiquidToMaterial
        implements IPersistentObjectImpl
{
    private static Debug debug = Debug
            .getDebug(CLiquidToMaterialImpl.class);

    public CLiquidToMaterialImpl()
    {
    }

    protected static final String MATERIAL_ID = "materialid";
    protected static final String LIQUID = "liquid_name";

    /**
     * The ResultSet must already be on a row; a SQLException is logged and rethrown as EDBFailure
     * with the cause kept.
     */
    public void load(ResultSet objResultSet)
            throws EFailure, EDBFailure
    {
        try
        {
            m_nMaterialID = objResultSet.getInt(MATERIAL_ID);
            m_strLiquid = objResultSet.getString(LIQUID);
        }
        catch (SQLException objExc)
        {
            debug.failure(
                    "Data base error. Cannot load a CLiquidToMaterialImpl data from result set.",
                    objExc);
            throw new EDBFailure(
                    "Data base error. Cannot load a CLiquidToMaterialImpl data from result set.",
                    objExc);
        }
    }
}
