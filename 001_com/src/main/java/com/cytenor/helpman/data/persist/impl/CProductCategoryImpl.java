/*
 * Fills a CProductCategory from the current row: it reads category, category type, description and
 * description key, then resolves the type number into the CProductCategoryType held by
 * CProductCategoryTypeManager. Loading a category therefore depends on the type manager and its
 * data. A type number with no match is reported as EFailure, while SQL errors become EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CProductCategory;
import com.cytenor.helpman.data.persist.CProductCategoryType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CProductCategoryImpl extends CProductCategory implements IPersistentObjectImpl {

    private static Debug debug = Debug.getDebug(CProductCategoryImpl.class);
    protected static final String DESCRIPTION 		= "description";
    protected static final String CATEGORY 	        = "category";
    protected static final String CATEGORYTYPE 	    = "categorytype";
    protected static final String DESCRIPTION_KEY 	= "description_key";




    public void  load(ResultSet objResultSet) throws EFailure , EDBFailure{
        try	{


            m_nCategory = objResultSet.getInt(CATEGORY);
            // getInt returns 0 for SQL NULL, so a missing category type is looked up as type 0.
            m_nCategoryType = objResultSet.getInt(CATEGORYTYPE);
            m_strDescription = objResultSet.getString(DESCRIPTION);
            m_strDescriptionKey = objResultSet.getString(DESCRIPTION_KEY);

            // May create the type manager on first use; any EFailure or EDBFailure from it passes
            // straight out of load uncaught.
            CProductCategoryTypeManager objManager = CProductCategoryTypeManager.getInstance();
            // The type number is boxed into an Integer key for getObjectByID.
            m_objProductCategoryType = (CProductCategoryType) objManager.getObjectByID(new Integer(m_nCategoryType));
        }
        catch(ENotSuchDataObject nse){
            debug.failure("Internal error. Cannot load a CProductCategory data. The data is not full.", nse);
            throw new EFailure("Data base error. Cannot load a CProductCategory data from result set.", nse);
        } catch(SQLException se) {
            debug.failure("Data base error. Cannot load a CProductCategory data from result set.", se);
            throw new EDBFailure("Data base error. Cannot load a CProductCategory data from result set.", se);
        }
    }



}
