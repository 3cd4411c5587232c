/*
 * Persistent category type keyed by its integer ID, with a description.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CProductCategoryType implements IPersistentObject {

    private static Debug debug = Debug.getDebug (CAirVelocity.class);

    protected int m_nCategoryType;
    protected String m_strDescription;

    /**
     * Boxes the ID as an Integer, so type 3 gives key 3.
     */
    public Object getPrimaryKey() {
        return new Integer (m_nCategoryType);
    }

    public int getCategoryType() {
        return m_nCategoryType;
    }

    public void setCategoryType (int categoryType) {
        m_nCategoryType = categoryType;
    }

    public String getDescription() {
        return m_strDescription;
    }

    public void setDescription (String description) {
        m_strDescription = description;
    }
}
