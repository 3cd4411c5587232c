/*
 * Reads and writes localized string values in the LocalizationKeyValues table, where each row is
 * identified by a key_id and a locale_id. The database handle is taken once from the context
 * property "DataBase" in the constructor, so the context must hold it before this object is built.
 * The two lookups build a where clause and pass it to the private load, which turns each row into
 * a CKeyValue. Delete, insert and update each open their own connection and close it in a finally
 * block, and any SQLException is logged and rethrown as EDBFailure.
 */
package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.IContext;
import com.cytenor.common.IDataBase;
import com.cytenor.multilang.IKeyValue;
import com.cytenor.multilang.IKeyValueResourceMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

public class CKeyValueResourceMgr implements IKeyValueResourceMgr {
    private IContext m_objContext;
    /**
     * Source of a new connection for every operation. It is set only in initialize, so a context
     * without "DataBase" leaves it null.
     */
    private IDataBase	m_objDataBase;
    private static Debug debug = Debug.getDebug(CKeyValueResourceMgr.class);

	/**
	 * Every query in this class gets the table name through getTableName, which returns this
	 * constant.
	 */
	public static final String TABLE_NAME = "LocalizationKeyValues"; 

    public CKeyValueResourceMgr(IContext objContext){
        m_objContext = objContext;
        initialize();
    }

    private void initialize(){
        m_objDataBase = (IDataBase)m_objContext.getProperty("DataBase");
    }

    public Collection loadKeyValues(int nLocaleID) throws EDBFailure {
        // The locale id is joined straight into the filter, so for 3 the query becomes "select *
        // from LocalizationKeyValues where locale_id=3". An unknown locale gives an empty list,
        // not an exception.
        ArrayList arrResult = load("locale_id="+nLocaleID);
        return arrResult;
    }

    public IKeyValue loadKeyValue(int nKeyID,int nLocaleID) throws EDBFailure {
        // For key 7 and locale 3 the filter is "key_id=7 and locale_id=3". If no row matches, the
        // caller gets null. If several rows match, a warning is logged and the first row in
        // result-set order is returned.
        ArrayList arrResult = load("key_id="+nKeyID+" and " + "locale_id" + "="+nLocaleID);
        IKeyValue objKeyValue 	= null;
        if(arrResult.size() > 0) {
            if(arrResult.size() > 1)
                debug.warning("There is more than 1 record in keyvalue table in database.");
            objKeyValue = (IKeyValue) arrResult.get(0);
        }
        return objKeyValue;
    }

    public void deleteKeyValue(IKeyValue objValue) throws EDBFailure {
        Connection objConnection = m_objDataBase.getConnection();
        try{
            String strQuery = "delete from "+getTableName()+
                              " where ("+ "key_id"+ "=" + objValue.getKeyID()+ " and " + "locale_id" + "=?)";
            PreparedStatement objStatement = objConnection.prepareStatement(strQuery);
            objStatement.setInt(1, objValue.getLocaleID());
            objStatement.execute();
        }catch(SQLException e){
            debug.failure("Cannot delete information for keyvalue objects from table = "+getTableName()+".\nNested exception is:",e);
            throw new EDBFailure("Cannot delete information for keyvalue objects from table = "+getTableName()+".\nNested exception is:",e);
        }finally{
            // The close sits in finally so the connection is released even after an EDBFailure is
            // thrown. A failed close is only logged, so it does not replace the exception already
            // in flight.
            try{objConnection.close();}catch(SQLException e){debug.warning("Cannot close a connection.",e);};
        }
    }

    public void insertKeyValue(IKeyValue objValue) throws EDBFailure {
        Connection objConnection = m_objDataBase.getConnection();
        try{
            // The column order here must match the setters below: 1 is the key, 2 the locale and 3
            // the value.
            String strQuery = "insert into "+getTableName()+
                              " ("+ "key_id"+
                              ", "+"locale_id"+
                              ", "+"value"+
                              ") values (?, ?, ?)";
            
            debug.trace("Query = "+strQuery);
            PreparedStatement objPS = objConnection.prepareStatement(strQuery);
            objPS.setInt(1, objValue.getKeyID());
            objPS.setInt(2, objValue.getLocaleID());
            objPS.setString(3, objValue.getValue());
            objPS.executeUpdate();
        }catch(SQLException e){
            debug.failure("Cannot save information for keyvalue objects from table = "+getTableName()+".\nNested exception is:",e);
            throw new EDBFailure("Cannot save information for keyvalue objects from table = "+getTableName()+".\nNested exception is:",e);
        }finally{
            try{objConnection.close();}catch(SQLException e){debug.warning("Cannot close a connection.",e);};
        }
    }

    public void updateKeyValue(IKeyValue objValue) throws EDBFailure {
        Connection objConnection = m_objDataBase.getConnection();
        try{
            // The parameters are bound as value first, then key, then locale, matching the order
            // of the placeholders.
            String strQuery = "update " + getTableName() + 
                              " set " + "value"+ 
                              " = ?"+
                              " where " + "key_id" + 
                              " = ?" + 
                              " and "+ "locale_id" + 
                              " = ?";
            
            debug.trace("Query = "+strQuery);
            PreparedStatement objPS = objConnection.prepareStatement(strQuery);
            objPS.setString(1, objValue.getValue());
            objPS.setInt(2, objValue.getKeyID());
            objPS.setInt(3, objValue.getLocaleID());
            int NResult = objPS.executeUpdate();
            // A count of zero means no row exists for this key and locale. It is only logged, so
            // the caller gets no exception and no row is inserted in its place.
            if (NResult<1) {
                debug.failure("Update did not update anything.\nQuery: " + strQuery+"\nkey = "+ objValue.getKeyID() + " locale = "+ objValue.getLocaleID()+"\nvalue = "+ objValue.getValue());
            }
        }catch(SQLException e){
            debug.failure("Cannot save information for keyvalue objects from table = "+getTableName()+".\nNested exception is:",e);
            throw new EDBFailure("Cannot save information for keyvalue objects from table = "+getTableName()+".\nNested exception is:",e);
        }finally{
            try{objConnection.close();}catch(SQLException e){debug.warning("Cannot close a connection.",e);};
        }
    }

    private String getTableName(){
        return TABLE_NAME;
    }

    /**
     * Shared query for both lookups. A null or empty filter selects the whole table; otherwise the
     * filter is appended after "where". Each row is read by CKeyValue.load in result-set order.
     * The list is returned after the connection is closed, and an empty table gives an empty list.
     */
    private ArrayList load(String strWhereClause) throws EDBFailure{
        ArrayList arrResult     = new ArrayList();
        Connection objConnection = m_objDataBase.getConnection();
        try{
            Statement objStatement = objConnection.createStatement();
            String strQuery = "select * from " + getTableName();

            if(strWhereClause != null && !strWhereClause.equals(""))
                strQuery += " where " + strWhereClause;

            debug.trace("Query = "+strQuery);

            ResultSet objRs = objStatement.executeQuery(strQuery);
            
            while(objRs.next()){
                CKeyValue objKeyValue = new CKeyValue();
                objKeyValue.load(objRs);
                arrResult.add(objKeyValue);
            }
        }catch(SQLException e){
            debug.failure("Cannot load information for keyvalue objects from table = "+getTableName()+".\nNested exception is:",e);
            throw new EDBFailure("Cannot load information for keyvalue objects from table = "+getTableName()+".\nNested exception is:",e);
        }finally{
            try{objConnection.close();}catch(SQLException e){debug.warning("Cannot close a connection.",e);};
        }

        return arrResult;
    }
}
