/*
 * Joins an execution and a tube plate type and also carries an end cover type. Only the execution
 * and the tube plate form the CPair primary key, so the end cover is extra data outside the key.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

public class CWCCExecutionTubePlate implements IPersistentObject
{
    private CWCCExecution m_objExecution;
    private CWCCTubePlateType m_objTubePlate;
    /**
     * Not part of getPrimaryKey, so two records that differ only in their end cover share one key.
     */
    private CWCCEndcoverType m_objEndcover;

    public Object getPrimaryKey()
    {
        return new CPair(getExecution(), getTubePlate());
    }

    public String toString()
    {
        return getPrimaryKey().toString();
    }


    // --**-- Getters --**--

    public CWCCExecution getExecution()
    {
        return m_objExecution;
    }


    public CWCCTubePlateType getTubePlate()
    {
        return m_objTubePlate;
    }



    // --**-- Setters --**--

    public void setExecution(CWCCExecution objExecution)
    {
        m_objExecution = objExecution;
    }


    public void setTubePlate(CWCCTubePlateType objTubePlate)
    {
        m_objTubePlate = objTubePlate;
    }


    public CWCCEndcoverType getEndcover()
    {
        return m_objEndcover;
    }


    public void setEndcover(CWCCEndcoverType objEndcover)
    {
        m_objEndcover = objEndcover;
    }


}
