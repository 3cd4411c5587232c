/*
 * Base for table-backed caches. The constructor calls the subclass's initialize, which in the
 * managers shown calls loadPersistentObjects. That method reads every row of getTableName() into
 * m_mapProducts, one createObject() result per row, keyed by its primary key. After that,
 * getObjectByID and getAllPersitentObjects serve from the map without further queries.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IPersistentObjectManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public abstract class CBaseManager implements IPersistentObjectManager
{
	private static Debug debug = Debug.getDebug(CBaseManager.class);
	/**
	 * Already created when initialize runs from the constructor, because this class's field
	 * initializers run before its constructor body.
	 */
	protected Map m_mapProducts = new HashMap();

	public CBaseManager() throws EFailure, EDBFailure
	{
		// Runs before any subclass constructor body or instance field initializer, so initialize
		// must not depend on instance state that a subclass sets.
		initialize();
	}

	public abstract String getTableName();
	
	protected abstract IPersistentObject createObject();
	
	protected abstract void initialize() throws EFailure, EDBFailure;

	public IPersistentObject getObjectByID(Object objObjectID) throws ENotSuchDataObject
	{
		IPersistentObject objType = (IPersistentObject)m_mapProducts.get(objObjectID);

		if (objType == null)
			throw new ENotSuchDataObject("There isn't a persistent object with this id from table = ." + getTableName() + " " + objObjectID.toString());

		return objType;
	}
	
	/**
	 * Returns the map itself, so changes a caller makes alter the cache.
	 */
	public Map getAllPersitentObjects()
	{
		return m_mapProducts;	
	}

	protected void loadPersistentObjects() throws EFailure, EDBFailure
	{
		debug.trace("CBaseManager.loadPersistentObjects(). Table = " + getTableName());

		CDataBase objDataBase = CDataBase.getInstance();
		// Obtained outside the try, so a failure here propagates directly and no close is
		// attempted.
		Connection objConnection = objDataBase.getConnection();
			
		try
		{
			Statement objStatement = objConnection.createStatement();
			ResultSet objRs = objStatement.executeQuery("select * from " + getTableName().toLowerCase());

			while(objRs.next())
			{
				// createObject must return an IPersistentObjectImpl; any other type fails this
				// cast, and the catch below reports it as EDBFailure.
				IPersistentObjectImpl objProduct = (IPersistentObjectImpl)createObject();
				objProduct.load(objRs);
				// A later row with an equal primary key replaces the earlier object in the map.
				m_mapProducts.put(objProduct.getPrimaryKey(), objProduct);
			}
		}
		catch(SQLException e)
		{
			throw new EDBFailure("Cannot load information for product type from table = " + getTableName().toLowerCase() + ".\nNested exception is:", e);
		}
		catch(Exception e)
		{
			// Any Exception that is not an SQLException, such as the ClassCastException above, is
			// wrapped into EDBFailure with the table name.
			throw new EDBFailure("Cannot load information for product type from table = " + getTableName().toLowerCase() + ".\nNested exception is:", e);
		}
		finally
		{
			try
			{
				objConnection.close();
			}
			catch(SQLException e)
			{
				debug.warning("Cannot close a connection", e);
			}
		}
	}
}
