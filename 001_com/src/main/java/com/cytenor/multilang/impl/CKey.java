/*
 * Holds one key record: its id, parent id, separator-joined key string, access role and
 * description. The load method fills these fields from the current row of a ResultSet by column
 * name, logging and rethrowing any SQLException as EDBFailure. The getName and getNameList methods
 * split the stored key string on the separator.
 */
package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.multilang.IKey;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/*
 * Implements interface of the class which present key object.
 *
 */

public class CKey implements IKey, Serializable
{
    public static final long serialVersionUID = 0x0000000000000001L;
    private static Debug debug = Debug.getDebug( CKey.class );

    /**
     * Passed to String.indexOf and lastIndexOf, so it is matched literally, not as a regular
     * expression.
     */
    protected static final String SEPARATOR     = "|";
    /**
     * Column names that load reads from the result set row.
     */
    protected static final String KEY_ID        = "key_id";
    protected static final String PARENT_ID     = "parent_id";
    protected static final String KEY           = "key";
    protected static final String ACCESSROLE    = "accessrole";
    protected static final String DESCRIPTION   = "description";

    private int     m_nKeyID;
    /**
     * Stays 0 until setParentID or load assigns it.
     */
    private int     m_nParentID      = 0;
    private String  m_strKey;
    private String  m_strAccessRole;
    private String  m_strDescription;
    
    public int getKeyID()
    {
        return m_nKeyID;
    }

    public void setKeyID( int nKeyID )
    {
        m_nKeyID = nKeyID;
    }

    public String getKey()
    {
        return m_strKey;
    }

    public void setKey( String strKey )
    {
        m_strKey = strKey;
    }

    public String getAccessRole()
    {
        return m_strAccessRole;
    }

    public void setAccessRole( String strAccessRole )
    {
        m_strAccessRole = strAccessRole;        
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    public void setDescription( String strDescription )
    {
        m_strDescription = strDescription;
    }

    public int getParentID()
    {
        return m_nParentID;
    }

    public void setParentID( int nParentID )
    {
        m_nParentID = nParentID;
    }

    /**
     * load method reads the key properties from the current row of the result set
     *
     * @param objResultSet result set positioned on the key row.
     */
    protected void load( ResultSet objResultSet ) throws EDBFailure
    {
        try
        {
            // JDBC getInt returns 0 for SQL NULL, while getString returns null.
            m_nKeyID         = objResultSet.getInt( KEY_ID );
            m_nParentID      = objResultSet.getInt( PARENT_ID );
            m_strKey         = objResultSet.getString( KEY );
            m_strAccessRole  = objResultSet.getString( ACCESSROLE );
            m_strDescription = objResultSet.getString( DESCRIPTION );
        }
        catch( SQLException e )
        {
            debug.failure( "Data base error. Cannot load a CKey data from result set.", e );
            throw new EDBFailure( "Data base error. Cannot load a CKey data from result set.", e );
        }
    }

    public String getName()
    {
        String strKey = getKey();
        // For "aaa|bbb|ccc" the index is 7, giving "ccc". With no separator the index is -1, so
        // the whole key is returned. A null key throws NullPointerException.
        int nIdx = strKey.lastIndexOf( SEPARATOR );
        return strKey.substring( nIdx + 1 );
    }

    public String[] getNameList()
    {
        ArrayList arrNames = new ArrayList();
        String strKey = getKey();
        int nIdx = strKey.indexOf( SEPARATOR );
        // Splitting continues only while a separator is found after the first character. "aaa|bbb"
        // yields "aaa" and then "bbb", but a remainder starting with "|" is kept whole, so
        // "aaa||bbb" yields "aaa" and "|bbb".
        while ( nIdx > 0 )
        {
            arrNames.add( strKey.substring( 0, nIdx ) );
            strKey = strKey.substring( nIdx + 1 );
            nIdx = strKey.indexOf( SEPARATOR );
        }
        // The last remainder is always added, so the array has at least one element.
        arrNames.add( strKey );
        return (String[])arrNames.toArray( new String[arrNames.size()] );
    }
}
