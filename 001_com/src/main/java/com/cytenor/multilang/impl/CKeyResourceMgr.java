package com.cytenor.multilang.impl;

import com.cytenor.common.CUIDSource;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.IContext;
import com.cytenor.common.IDataBase;
import com.cytenor.multilang.ENoSuchKeyObject;
import com.cytenor.multilang.IKey;
import com.cytenor.multilang.IKeyResourceMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This is implemetation of  the IKeyResourceMgr interface. It works with tables: LocalizationKeys.
 *
 */
public class CKeyResourceMgr implements IKeyResourceMgr {
	private static Debug debug = Debug.getDebug(CKeyResourceMgr.class);

	/**
	 * The name of Key table
	 */
	public static final String TABLE_NAME = "LocalizationKeys";

	private IContext m_objContext; //a context
	private IDataBase m_objDataBase; // a data base connection

	/**
	 * A constructor 
	 * @param objContext - a context
	 */
	public CKeyResourceMgr(IContext objContext) {
		m_objContext = objContext;
		initialize();
	}

	/**
	 * A method initialize calls from a constructor
	 */
	private void initialize() {
		m_objDataBase = (IDataBase) m_objContext.getProperty("DataBase");
	}

	/**
	 * Loads all keys from the database.
	 * @return - Collection a collection with keys
	 */
	public Collection loadAllKeys() throws EDBFailure {
		// An empty clause makes load select every row, with no where part; null would do the same.
		ArrayList arrResult = load("");
		return arrResult;
	}
	/**
	 * Loads the keys with the given parent.
	 * @return - Collection a collection with keys, key.parentid == nParentID
	 */
	public Collection loadKeysByParent(int nParentID) throws EDBFailure {
		// The id is an int, so concatenating it yields only digits and a minus sign; for 42 the
		// clause becomes "parent_id=42".
		ArrayList arrResult = load("parent_id=" + nParentID);
		return arrResult;
	}
	/**
	 *  selects the first element from the list of keys from db
	 * @param nKeyID is unique identifier of key
	 *            exception (if  SQL statement returns 0 record)
	 *            a warning is logged (if SQL statemet returns more than 1 record)
	 */
	public IKey loadKeyByID(int nKeyID) throws EDBFailure, ENoSuchKeyObject {

		// Duplicates are tolerated: the first row returned wins and only a warning is logged.
		ArrayList arrResult = load("key_id=" + nKeyID);

		IKey objKey = null;
		if (arrResult.size() > 0) {
			if (arrResult.size() > 1) {
				debug.warning("There is more than 1 record with same key_id in key table in database.");
			}
			objKey = (IKey) arrResult.get(0);
		}
		// Reached with null only when the query matched no row, so an unknown id always throws
		// rather than returning null.
		if (objKey == null) {
			throw new ENoSuchKeyObject("There isn't a record with key id = " + nKeyID + " in key table in database.");
		}
		return objKey;
	}

	/**
	 *  selects the first element from the list of keys from db
	 * @param strKey is unique identifier of key
	 *            exception (if  SQL statement returns 0 record)
	 *            a warning is logged (if SQL statemet returns more than 1 record)
	 */
	public IKey loadKey(String strKey) throws EDBFailure, ENoSuchKeyObject {
		// The key text is bound as a parameter instead of concatenated, so quotes in it cannot
		// change the statement.
		ArrayList arrResult = load("key=?", strKey);
		IKey objKey = null;
		if (arrResult.size() > 0) {
			if (arrResult.size() > 1) {
				debug.warning("There is more than 1 record with same name in key table in database.");
			}
			objKey = (IKey) arrResult.get(0);
		}
		if (objKey == null) {
			throw new ENoSuchKeyObject("There isn't a record with key = " + strKey + " in key table in database.");
		}
		return objKey;

	}

	/**
	 * A method delete the Key. .
	 * @param objKey - a key
	 */
	public void deleteKey(IKey objKey) throws EDBFailure {
		Connection objConnection = m_objDataBase.getConnection();
		try {
			String strQuery;
			// Deletes by id only; any row whose key_id differs from objKey.getKeyID() is left
			// untouched, and no error is raised if nothing matched.
			strQuery = "delete from " + getTableName() + " where " + "key_id" + "=" + objKey.getKeyID();
			System.out.println("deleteKey(IKey objKey) ---------->>>>" + strQuery);
			Statement objStatement = objConnection.createStatement();
			objStatement.execute(strQuery);
		} catch (SQLException e) {
			debug.failure("Cannot delete information for key objects" + " from table = " + getTableName() + "" + ".\nNested exception is:", e);
			throw new EDBFailure("Cannot delete information for key objects" + " from table = " + getTableName() + "" + ".\nNested exception is:", e);
		} finally {
			try {
				objConnection.close();
			} catch (SQLException e) {
				debug.warning("Cannot close a connection.", e);
			}
		}
	}

	/**
	 * A method save the Key object.
	 * @param objKey  - a key
	 */
	public void saveKey(IKey objKey) throws EDBFailure {
		Connection objConnection = m_objDataBase.getConnection();
		try {
			String strQuery;
			strQuery =
				"insert into " + getTableName() + " (" + "key_id" + ", " + "key" + ", " + "accessrole" + ", " + "description" + ", " + "parent_id" + ") values (?, ?, ?, ?, ?)";
			debug.trace("Query = " + strQuery);
			PreparedStatement objPS = objConnection.prepareStatement(strQuery);
			// A fresh UID is generated for each insert; any key id already set on objKey is not
			// used here.
			long nUID = CUIDSource.getInstance().generateUID();
			objPS.setLong(1, nUID);
			objPS.setString(2, objKey.getKey());
			objPS.setString(3, objKey.getAccessRole());
			objPS.setString(4, objKey.getDescription());
			objPS.setInt(5, objKey.getParentID());
			objPS.executeUpdate();

			// The id is read back by the generated UID, so the row just inserted decides the id.
			String strIdQuery = "select " + "key_id" + " from " + getTableName() + " where " + "key_id" + "=?";
			debug.trace("IdQuery = " + strIdQuery);
			PreparedStatement objStatement = objConnection.prepareStatement(strIdQuery);
			objStatement.setLong(1, nUID);
			ResultSet objRs = objStatement.executeQuery();
			// If no row came back, getInt fails with SQLException and surfaces as EDBFailure.
			objRs.next();
			int nKeyID = objRs.getInt("key_id");
			// The caller's object is updated in place with the stored id.
			objKey.setKeyID(nKeyID);

		} catch (SQLException e) {
			debug.failure(
				"Cannot save information for key object : " + objKey.getKey() + " in table = " + getTableName() + ".\nNested exception is:",
				e);
			throw new EDBFailure(
				"Cannot save information for key object : " + objKey.getKey() + " in  table = " + getTableName() + ".\nNested exception is:",
				e);
		} finally {
			// The connection is closed on both success and failure; a failing close is only logged
			// so it never hides the original exception.
			try {
				objConnection.close();
			} catch (SQLException e) {
				debug.warning("Cannot close a connection.", e);
			}
		}
	}

	/** 
	 * Gets  the database table name for this LocalizationKeyResourceMgr. 
	 * @return name - a table name
	 */ 
	private String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * A method loading the key objects into a collection.  The  list may be empty.
	 * The where clause may contain '?' placeholders bound to the given parameters.
	 */
	private ArrayList load(String strWhereClause, String... arrParams) throws EDBFailure {
		ArrayList arrResult = new ArrayList();
		// 1. connect
		Connection objConnection = m_objDataBase.getConnection();
		try {
			String strQuery = "select * from " + getTableName();
			if (strWhereClause != null) {
				if (!strWhereClause.equals("")) {
					strQuery += " where " + strWhereClause;
				}
			}
			debug.trace("Query = " + strQuery);
			PreparedStatement objStatement = objConnection.prepareStatement(strQuery);
			for (int i = 0; i < arrParams.length; i++) {
				objStatement.setString(i + 1, arrParams[i]);
			}
			ResultSet objRs = objStatement.executeQuery();

			while (objRs.next()) {
				// Each row becomes a new CKey, so the returned list never shares objects with
				// earlier calls.
				CKey objKey = new CKey();

				objKey.load(objRs);
				arrResult.add(objKey);
			}
		} catch (SQLException e) {
			debug.failure("Cannot load information for key objects" + " from table = " + getTableName() + "" + ".\nNested exception is:", e);
			throw new EDBFailure("Cannot load information for key objects" + " from table = " + getTableName() + "" + ".\nNested exception is:", e);
		} finally {
			try {
				objConnection.close();
			} catch (SQLException e) {
				debug.warning("Cannot close a connection.", e);
			}
		}
		return arrResult;
	}
}
