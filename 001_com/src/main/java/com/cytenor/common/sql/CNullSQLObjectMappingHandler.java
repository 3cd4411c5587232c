/*
 * A null-object mapping handler in which every hook is a no-op, so it maps no extra values, writes
 * no statement parameters, excludes no member field and extracts nothing.
 */
package com.cytenor.common.sql;

import com.cytenor.common.CSingletonManager;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class CNullSQLObjectMappingHandler implements ISQLObjectMappingHandler
{
    public static ISQLObjectMappingHandler getInstance()
    {
        return (ISQLObjectMappingHandler) CSingletonManager.getSingletonInstance(CNullSQLObjectMappingHandler.class);
    }

    /**
     * A new empty list each call, so a caller adding to it changes no shared state.
     */
    public Collection generateMappingValueList(Object objValue)
    {
        return new ArrayList();
    }

    public void prepareMappingFieldValues(int nPossition, PreparedStatement objPStmt) throws SQLException
    {
    }

    public boolean excludeMemberField(Field a_objField)
    {
        return false;
    }

    public Object extractValue(ResultSet a_objRS) throws SQLException
    {
        // Returns null instead of reading any column of the result set.
        return null;
    }

    public void extractValues(ResultSet a_objRS, Object a_objValue) throws SQLException
    {
    }
}
