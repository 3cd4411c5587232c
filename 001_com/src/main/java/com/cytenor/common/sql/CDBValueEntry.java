/*
 * Holds a column name paired with its value, both fixed at construction; the value is any object
 * and may be null.
 */
package com.cytenor.common.sql;

public class CDBValueEntry
{
    private String m_strDBFieldName = null;
    private Object m_strFieldValue = null;

    public CDBValueEntry(String a_strDBFieldName, Object a_strFieldValue)
    {
        this.m_strDBFieldName = a_strDBFieldName;
        this.m_strFieldValue = a_strFieldValue;
    }

    public String getDBFieldName()
    {
        return this.m_strDBFieldName;
    }

    public Object getFieldValue()
    {
        return this.m_strFieldValue;
    }
}
