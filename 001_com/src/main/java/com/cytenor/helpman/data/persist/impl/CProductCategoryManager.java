/*
 * Singleton manager for the "productcategory" table that builds a CProductCategoryImpl for each
 * row. Its initialize step delegates to loadPersistentObjects. Because each category's load
 * resolves its type through CProductCategoryTypeManager, loading this table also pulls in the type
 * manager. It adds no lookup methods of its own.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IProductCategoryManager;

public class CProductCategoryManager extends CBaseManager implements IProductCategoryManager {

    public static final String TABLE_NAME = "productcategory";
    private static Debug debug = Debug.getDebug(CProductCategoryManager.class);


    private static CProductCategoryManager m_objInstance = null;

    private CProductCategoryManager() throws EFailure, EDBFailure {

    }

    public String getTableName() {
        return TABLE_NAME;
    }

    protected IPersistentObject createObject() {
        return new CProductCategoryImpl();
    }

    protected void initialize() throws EFailure, EDBFailure {
        loadPersistentObjects();
    }

    /**
     * Synchronized lazy creation; a failed constructor leaves the field null for a later retry.
     */
    public synchronized static CProductCategoryManager getInstance() throws EFailure, EDBFailure {
        if (m_objInstance == null) {
            m_objInstance = new CProductCategoryManager();
        }
        return m_objInstance;
    }

}
