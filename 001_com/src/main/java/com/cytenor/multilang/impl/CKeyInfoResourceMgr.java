/*
 * Reads and writes rows of the LocalizationKeyInfo table, with each row turned into a CKeyInfo.
 * Every public method gets a connection from the IDataBase object taken from the context, runs one
 * statement, and closes the connection in a finally block. Any SQLException is logged and rethrown
 * as EDBFailure. Both load methods share the private load helper and differ only in the where
 * clause they pass.
 */
package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.IContext;
import com.cytenor.common.IDataBase;
import com.cytenor.multilang.IKeyInfo;
import com.cytenor.multilang.IKeyInfoResourceMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Resource manager for Key Info object.
 */
public class CKeyInfoResourceMgr implements IKeyInfoResourceMgr{

	private static Debug debug = Debug.getDebug(CKeyInfoResourceMgr.class);

	/** Database table name for key infos */
	public static final String TABLE_NAME	=	"LocalizationKeyInfo";

	/** Context object */
	private IContext		m_objContext;

	/** DataBase access object */
	private IDataBase		m_objDataBase;

	public CKeyInfoResourceMgr(IContext objContext){

		m_objContext = objContext;
		initialize();
	}

	private void initialize(){

		// Fetched once at construction, so the context must already hold a "DataBase" property; a
		// missing one is not checked here and shows up as a NullPointerException on the first
		// getConnection call.
		m_objDataBase =	(IDataBase) m_objContext.getProperty("DataBase");
	}

	/**
	 * Load all key info objects.
	 *
	 * @return Collection of IKeyInfo objects.
	 * @throws EDBFailure database issue.
	 */
	public Collection loadKeyInfos() throws EDBFailure{
		// The empty clause makes load add no where part, so every row is returned; an empty table
		// gives an empty list, not null.
		ArrayList arrResult = load("");
		return arrResult;
	}

	/**
	 * Load Key info object.
	 *
	 * @param nKeyID key id
	 * @return IKeyInfo object or null if object with such id does not exits.
	 * @throws EDBFailure database issue.
	 */
	public IKeyInfo loadKeyInfo(int nKeyID) throws EDBFailure{

		// For example, nKeyID 42 builds the clause "key_id=42".
		ArrayList arrResult = load("key_id=" + nKeyID);
		IKeyInfo objKeyInfo = null;
		// No matching row leaves the result null; with duplicate rows the first one returned by
		// the query is used after a warning.
		if(arrResult.size() > 0){
			if(arrResult.size() > 1) debug.warning("There is more than 1 record in keyinfo table in database.");
			objKeyInfo = (IKeyInfo) arrResult.get(0);
		}
		return objKeyInfo;
	}

	/**
	 * Delete key info object.
	 *
	 * @param objInfo object to delete
	 * @throws EDBFailure
	 */
	public void deleteKeyInfo(IKeyInfo objInfo) throws EDBFailure{

		Connection objConnection = m_objDataBase.getConnection();
		try{
			String strQuery;
			// For example, key id 7 gives "delete from LocalizationKeyInfo where (key_id=7)"; if
			// no row matches, the statement still succeeds and nothing is reported.
			strQuery = "delete from " + getTableName() + " where (" + "key_id" + "=" + objInfo.getKeyID() + ")";
			Statement objStatement = objConnection.createStatement();
			objStatement.execute(strQuery);
		}catch(SQLException e){
			debug.failure("Cannot delete information for keyinfo objects from table = " + getTableName() + ".\nNested exception is:" , e);
			throw new EDBFailure("Cannot delete information for keyinfo objects from table = " + getTableName() + ".\nNested exception is:" , e);
		}finally{
			try{
				objConnection.close();
			}catch(SQLException e){
				debug.warning("Cannot close a connection.", e);
			}
		}
	}

	/**
	 * Insert key info object.
	 *
	 * @param objInfo object to insert
	 * @throws EDBFailure
	 */
	public void insertKeyInfo(IKeyInfo objInfo) throws EDBFailure{

		Connection objConnection = m_objDataBase.getConnection();
		try{
			String strQuery;
			strQuery = "insert into " + getTableName() + " (" + "key_id" + ", " +
																							"type_category" + ", " +
																							"access_category" +
					") values (?, ?, ?)";
			debug.trace("Query = " + strQuery);
			PreparedStatement objPS = objConnection.prepareStatement(strQuery);
			// Parameter positions follow the column list: key_id, then type_category, then
			// access_category.
			objPS.setInt(1, objInfo.getKeyID());
			objPS.setString(2, objInfo.getTypeCategory());
			objPS.setString(3, objInfo.getAccessCategory());
			objPS.executeUpdate();
		}catch(SQLException e){
			debug.failure("Cannot save information for keyinfo objects from table = " + getTableName() + ".\nNested exception is:" , e);
			throw new EDBFailure("Cannot save information for keyinfo objects from table = " + getTableName() + ".\nNested exception is:" , e);
		}finally{
			try{
				objConnection.close();
			}catch(SQLException e){
				debug.warning("Cannot close a connection.", e);
			}
		}
	}

	/**
	 * Update key info object.
	 *
	 * @param objInfo object to update.
	 * @throws EDBFailure
	 */
	public void updateKeyInfo(IKeyInfo objInfo) throws EDBFailure{

		Connection objConnection = m_objDataBase.getConnection();
		try{
			String strQuery;
			strQuery = "update " +	getTableName() + " set " + "type_category" + " = ?, " +
																							"access_category" + " = ?" +
					" where " + "key_id" + " = ?";
			debug.trace("Query = " + strQuery);
			PreparedStatement objPS = objConnection.prepareStatement(strQuery);
			// Positions 1 and 2 fill the set clause and position 3 fills the where clause, so the
			// key id is bound last here, unlike in insertKeyInfo.
			objPS.setString(1, objInfo.getTypeCategory());
			objPS.setString(2, objInfo.getAccessCategory());
			objPS.setInt(3, objInfo.getKeyID());
			int nResult = objPS.executeUpdate();
			// Zero rows changed is only logged, not thrown; CKeyInfoManager.saveKeyInfo calls this
			// only after loadKeyInfo found the row.
			if(nResult < 1){
				debug.failure("Update did not update anything.\nQuery: "  + strQuery + "\nkey = " + objInfo.getKeyID() + "type category = " + objInfo.getTypeCategory());
			}
		}catch(SQLException e){
			debug.failure("Cannot save information for keyinfo objects from table = " + getTableName() + ".\nNested exception is:" , e);
			throw new EDBFailure("Cannot save information for keyinfo objects from table = " + getTableName() + ".\nNested exception is:" , e);
		}finally{
			try{
				objConnection.close();
			}catch(SQLException e){
				debug.warning("Cannot close a connection.", e);
			}
		}
	}

	private String getTableName(){
		return TABLE_NAME;
	}

	private ArrayList load(String strWhereClause) throws EDBFailure{

		ArrayList arrResult = new ArrayList();
		Connection objConnection = m_objDataBase.getConnection();
		try{
			Statement objStatement = objConnection.createStatement();

			String strQuery;
			strQuery = "select * from " + getTableName();
			// A null clause and an empty clause both mean no filter.
			if(strWhereClause != null  &&  !strWhereClause.equals("")){
				strQuery += " where "	+ strWhereClause;
			}

			debug.trace("Query = " + strQuery + "");

			ResultSet objRs = objStatement.executeQuery(strQuery);

			while(objRs.next()){
				// Each row gets a fresh CKeyInfo that reads its fields from the current cursor
				// position, so load must run before next is called again.
				CKeyInfo objKeyInfo = new CKeyInfo();
				objKeyInfo.load(objRs);

				arrResult.add(objKeyInfo);
			}
		}catch(SQLException e){
			debug.failure("Cannot load information for keyinfo objects from table = " + getTableName() + ".\nNested exception is:" , e);
			throw new EDBFailure("Cannot load information for keyinfo objects from table = " + getTableName() + ".\nNested exception is:" , e);
		}finally{
			try{
				objConnection.close();
			}catch(SQLException e){
				debug.warning("Cannot close a connection.", e);
			}
		}
		return arrResult;
	}
}
