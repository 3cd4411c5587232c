/*
 * Singleton manager for the "productcategorytype" table that builds a CProductCategoryTypeImpl for
 * each row. Its initialize step delegates to loadPersistentObjects. CProductCategoryImpl.load
 * fetches this instance and resolves a category's type number with getObjectByID, passing an
 * Integer.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CProductCategoryTypeManager extends CBaseManager {

    public static final String TABLE_NAME = "productcategorytype";
    private static Debug debug = Debug.getDebug(CProductCategoryTypeManager.class);


    private static CProductCategoryTypeManager m_objInstance = null;

    private CProductCategoryTypeManager() throws EFailure, EDBFailure {

    }



    public String getTableName() {
        return TABLE_NAME;
    }

    protected IPersistentObject createObject() {
        return new CProductCategoryTypeImpl();
    }

    protected void initialize() throws EFailure, EDBFailure
    {
        loadPersistentObjects();

    }


    /**
     * Synchronized so that concurrent first calls share one instance; if the constructor throws,
     * the field stays null and the next call retries.
     */
    public synchronized static  CProductCategoryTypeManager getInstance() throws EFailure, EDBFailure {
        if(m_objInstance == null) {
            m_objInstance = new CProductCategoryTypeManager();
        }
        return m_objInstance;
    }
}
