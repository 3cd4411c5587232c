/*
 * Links a cooling liquid to an execution through two plain strings; the primary key is a CPair of
 * liquid then execution, built fresh on every getPrimaryKey call.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

public class CWCCCoolingLiquidExecution implements IPersistentObject
{
    /**
     * Holds a string, not a CWCCCoolingLiquid object, so nothing here checks that the liquid
     * exists.
     */
    private String m_strCoolingLiquid;
    private String m_strExecution;

    @Override
    public Object getPrimaryKey()
    {
        return new CPair(getCoolingLiquid(), getExecution());
    }


    public String getExecution()
    {
        return m_strExecution;
    }


    public void setExecution(String strExecution)
    {
        m_strExecution = strExecution;
    }


    public String getCoolingLiquid()
    {
        return m_strCoolingLiquid;
    }


    public void setCoolingLiquid(String strCoolingLiquid)
    {
        m_strCoolingLiquid = strCoolingLiquid;
    }

}
