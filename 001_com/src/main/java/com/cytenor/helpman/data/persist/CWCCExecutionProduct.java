/*
 * Joins an execution object and a product type object. Together they form the primary key as a
 * CPair, execution first, and toString shows that pair.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

public class CWCCExecutionProduct implements IPersistentObject
{
    private CWCCExecution m_objExecution;
    private CProductType m_objProductType;

    public Object getPrimaryKey()
    {
        // A fresh CPair is built on each call; either part is null if its setter was never called.
        return new CPair(getExecution(), getProductType());
    }

    public String toString()
    {
        return getPrimaryKey().toString();
    }




    public CWCCExecution getExecution()
    {
        return m_objExecution;
    }


    public void setExecution(CWCCExecution objExecution)
    {
        m_objExecution = objExecution;
    }


    public CProductType getProductType()
    {
        return m_objProductType;
    }


    public void setProductType(CProductType objProductType)
    {
        m_objProductType = objProductType;
    }


}
