/*
 * Reads the air_cond_circ_poss table once into an in-memory map and answers lookups by tube
 * counts. Several rows may share one horizontal and vertical pair. The first row for a pair
 * creates an object, and each later row only adds its possibility value to that object. The single
 * instance comes from getInstance, whose first call runs the constructor, the inherited initialize
 * and so the query; later reads use only the map.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CAirCondPossibleCirc;
import com.cytenor.helpman.data.persist.CAirCondPossibleCircID;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IAirCondPossibleCircManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class CAirCondPossCircManager extends CBaseManager implements IAirCondPossibleCircManager
{
	public static final String TABLE_NAME = "air_cond_circ_poss";

	protected static final String HOR_TUBE_COUNT = "hortubecount";
	protected static final String VERT_TUBE_COUNT = "verttubecount";
	protected static final String POSIBILITY = "posibility";

	private static Debug debug = Debug.getDebug(CAirCondPossCircManager.class);

	private static CAirCondPossCircManager m_objInstance = null;

	/**
	 * Private, so instances come only from getInstance; the super constructor already loads the
	 * table through initialize.
	 */
	private CAirCondPossCircManager() throws EFailure, EDBFailure{ super(); }

	public String getTableName()
	{
		return TABLE_NAME;
	}

	protected IPersistentObject createObject()
	{
		return new CAirCondPossCircImpl();
	}

	protected void initialize() throws EFailure, EDBFailure
	{
		loadPersistentObjects();
	}

	/**
	 * Overrides the base loader so rows are grouped by tube counts instead of each row becoming
	 * its own object. Example: rows (hor 2, vert 4, possibility 1) and (2, 4, 3) yield one object
	 * for the 2 by 4 pair, holding 1 then 3 in the order the query returns the rows.
	 */
	protected void loadPersistentObjects() throws EFailure, EDBFailure
	{
		debug.trace("CCircPossManager.loadPersistentObjects(). Table = " + getTableName());

		Connection objConnection = null;

		CDataBase objDataBase = CDataBase.getInstance();

		objConnection = objDataBase.getConnection();
			
		try
		{
			Statement objStatement = objConnection.createStatement();
			ResultSet objRs = objStatement.executeQuery("select * from " + getTableName());

			while(objRs.next())
			{
				int nVertTubeCount = objRs.getInt(VERT_TUBE_COUNT);
				int nHorTubeCount = objRs.getInt(HOR_TUBE_COUNT);

				// Grouping relies on getPrimaryKey of a stored object being equal to a
				// CAirCondPossibleCircID built from the same two counts; if they differ, this
				// lookup misses and each row creates a new object.
				Object objConst = m_mapProducts.get(new CAirCondPossibleCircID(nHorTubeCount, nVertTubeCount));

				if (objConst == null)
				{
					// The counts must be set before load, because load reads only the possibility
					// column.
					CAirCondPossCircImpl objCircPoss = (CAirCondPossCircImpl) createObject();
			
					objCircPoss.setVertTubeCount(nVertTubeCount);
					objCircPoss.setHorTubeCount(nHorTubeCount);
					objCircPoss.load(objRs);
					
					m_mapProducts.put(objCircPoss.getPrimaryKey(), objCircPoss);
				}
				else
				{
					CAirCondPossCircImpl objCircPoss = (CAirCondPossCircImpl) objConst;
					
					objCircPoss.load(objRs);
				}
			}
		}
		catch(SQLException e)
		{
			debug.failure("Cannot load information for air cond cir poss.\nNested exception is:", e);			
			throw new EDBFailure("Cannot load information for air cond cir poss.\nNested exception is:", e);	
		}
		finally
		{
			// Runs after both success and failure; a close error is only logged, so it does not
			// replace the load result or exception.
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
		
	/**
	 * Synchronized so that concurrent first calls build one instance; if the constructor throws,
	 * the field stays null and the next call tries the load again.
	 */
	public synchronized static CAirCondPossCircManager getInstance() throws EFailure, EDBFailure
	{
		if (m_objInstance == null)
			m_objInstance = new CAirCondPossCircManager();

		return m_objInstance;
	}

	/**
	 * Throws ENotSuchDataObject from getObjectByID when no row had this pair.
	 */
	public CAirCondPossibleCirc getCircPoss(int nHorTubeCount, int nVertTubeCount) throws EFailure, ENotSuchDataObject
	{
		return (CAirCondPossibleCirc) getObjectByID(new CAirCondPossibleCircID(nHorTubeCount,nVertTubeCount));
	}

	/**
	 * Scans every cached object, keeps those with the given horizontal count and returns them in a
	 * new list; no match gives an empty list.
	 */
	public ArrayList getCircPoss(int nHorTubeCount) throws EFailure, ENotSuchDataObject
	{
		ArrayList arrResults = new ArrayList();
		
		Iterator iter = getAllPersitentObjects().values().iterator();
		
		while(iter.hasNext())
		{
			CAirCondPossibleCirc objInstance = (CAirCondPossibleCirc) iter.next();
			
			if (objInstance.getHorTubeCount() == nHorTubeCount)
				arrResults.add(objInstance);
		}

		// Sorts by vertical count, then by horizontal count, both ascending; the filter already
		// fixed the horizontal count, so vertical counts 6, 2, 4 come back as 2, 4, 6.
		Collections.sort(arrResults, 
				new Comparator()
		{
			public int compare(Object arg0, Object arg1) 
			{
				CAirCondPossibleCirc obj0 = (CAirCondPossibleCirc)arg0;
				CAirCondPossibleCirc obj1 = (CAirCondPossibleCirc)arg1;
				
				int nVertTubes0 = obj0.getVertTubeCount();
				int nVertTubes1 = obj1.getVertTubeCount();
				
				int nHorTubes0 = obj0.getHorTubeCount();
				int nHorTubes1 = obj1.getHorTubeCount();

				int nResult = 0;

				if (nVertTubes0 < nVertTubes1)
					nResult = -1;
				else if (nVertTubes0 > nVertTubes1)
					nResult = 1;
				else if (nHorTubes0 < nHorTubes1)
					nResult = -1;
				else if (nHorTubes0 > nHorTubes1)
					nResult = 1;

				return nResult;
			}
		});
		
		return arrResults;
	}
}
