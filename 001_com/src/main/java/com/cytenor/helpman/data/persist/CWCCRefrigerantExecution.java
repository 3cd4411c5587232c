/*
 * Links a refrigerant to an execution through two plain strings; the CPair of refrigerant then
 * execution is the primary key.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

public class CWCCRefrigerantExecution implements IPersistentObject
{
    private String m_strRefrigerant;
    private String m_strExecution;

    public Object getPrimaryKey()
    {
        // Order matters: refrigerant comes first, just as CWCCCoolingLiquidExecution puts the
        // liquid before the execution.
        return new CPair(getRefrigerant(), getExecution());
    }


    public String getExecution()
    {
        return m_strExecution;
    }


    public void setExecution(String strExecution)
    {
        m_strExecution = strExecution;
    }


    public String getRefrigerant()
    {
        return m_strRefrigerant;
    }


    public void setRefrigerant(String strRefrigerant)
    {
        m_strRefrigerant = strRefrigerant;
    }


}
