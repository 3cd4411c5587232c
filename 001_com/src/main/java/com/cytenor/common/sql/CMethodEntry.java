/*
 * Pairs a reflected method with its field and derives the field's column name from that field.
 */
package com.cytenor.common.sql;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CMethodEntry
{
    private Method m_objMethod = null;
    private Field m_objField = null;

    public CMethodEntry(Method a_objMethod, Field a_objField)
    {
        this.m_objMethod = a_objMethod;
        this.m_objField = a_objField;
    }

    public Field getField()
    {
        return this.m_objField;
    }

    /**
     * For a field named userName this yields "usernamex"; toLowerCase uses the default locale.
     */
    public String getDBFieldName()
    {
        // column name is the lower-cased field name with an "x" suffix
        String strDBFieldName = (this.getField().getName().toLowerCase()) + "x";
        return strDBFieldName;
    }

    public Method getMethod()
    {
        return this.m_objMethod;
    }
}
