/*
 * Fills a CProductCategoryType from the current row, reading only the category type number and
 * description. A SQLException is logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CProductCategoryType;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CProductCategoryTypeImpl extends CProductCategoryType implements IPersistentObjectImpl {

    private static Debug debug = Debug.getDebug(CProductCategoryTypeImpl.class);
    protected static final String DESCRIPTION 		= "description";
    protected static final String CATEGORYTYPE 	= "categorytype";

    public CProductCategoryTypeImpl() {

    }

    public void  load(ResultSet objResultSet) throws EFailure , EDBFailure{
        try	{
            // getInt gives 0 for SQL NULL. The column name matches the one CProductCategoryImpl
            // reads to pick its type.
            m_nCategoryType = objResultSet.getInt(CATEGORYTYPE);
            m_strDescription = objResultSet.getString(DESCRIPTION);
        }
        catch(SQLException se) {
            debug.failure("Data base error. Cannot load a CProductCategoryType data from result set.", se);
            throw new EDBFailure("Data base error. Cannot load a CProductCategoryType data from result set.", se);
        }



    }
}
