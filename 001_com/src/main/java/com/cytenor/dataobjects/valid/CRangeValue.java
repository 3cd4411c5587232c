/*
 * Pairs one numeric value with the name of the property it belongs to, as built by
 * CRangeObject.getValues, and prints itself as "name : value".
 */
package com.cytenor.dataobjects.valid;

public class CRangeValue
{

    // Properties
    protected String m_strPropName;
    protected Number m_objValue;

    public CRangeValue(String strPropName, Number objValue)
    {
        super();

        m_strPropName = strPropName;
        m_objValue = objValue;
    }


    public Number getValue()
    {
        return m_objValue;
    }

    public String getPropName()
    {
        return m_strPropName;
    }

    public String toString()
    {
        return m_strPropName + " : " + m_objValue;
    }
}
