/*
 * Pairs an execution object with an option object. The primary key is a CPair of the two,
 * execution first, and toString prints that pair.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

public class CWCCExecutionOption implements IPersistentObject
{
    private CWCCExecution m_objExecution;
    private COption m_objOption;

    public Object getPrimaryKey()
    {
        // Built from the held objects themselves, not from their IDs, so key equality rests on
        // CPair and on those classes' equals.
        return new CPair(getExecution(), getOption());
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


    public COption getOption()
    {
        return m_objOption;
    }


    public void setOption(COption objOption)
    {
        m_objOption = objOption;
    }
}
