/*
 * Hands out increasing long IDs per integer key, reserving them from a database table in blocks so
 * that most calls touch only memory. Two maps hold, for each key, the last ID issued and the last
 * ID the current block allows. Once generateUID finds the block used up, reserveUIDs locks the
 * key's row, reads the stored value as the new start, writes back start plus the step and commits.
 * The synchronized generateUID methods serialize access to both maps, and reserveUIDs, which is
 * not synchronized, is reached from them only inside that lock.
 */
package com.cytenor.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementira generator za unique ID koristeci database tabelu sa rezervisanim blokovima UID-ova.
 */
public class CUIDSource
{
	private static Debug debug = Debug.getDebug(CUIDSource.class);
	
	private static CUIDSource m_objInstance = null;

	/**
	 * The name of the table which contains the uid seeds.
	 */
	private static final String UID_TABLE = "uidsource";

	/**
	 * The UID id column.
	 */
	private static final String UID_ID_COLUMN = "id";

	/**
	 * The UID column.
	 */
	private static final String UID_UID_COLUMN = "uid";

	/**
	 * The id value of the default uid.
	 */
	private static final int UID_ID_VALUE = 1;

	/**
	 * The initial (start) value of the uid.
	 */
	private static final int UID_START_VALUE = 10000;

	/**
	 * Broj UID-ova koji se rezervisu u bazi tokom jedne transakcije.
	 */
	private static final int UID_RESERVE_COUNT = 500;

	/**
	 * Broj pokusaja da probamo after-what-ever IO ili DB glupost...
	 */
	private static final int UID_MAX_RETRIES = 3;
	
	/**
	 * Last ID issued per key; a key that is absent reads as 10000.
	 */
	private Map m_objCurrentUID; // <Integer, Long>
	/**
	 * Last ID the current block allows per key. An absent key reads as 10000, equal to the current
	 * default, so the first call for any key reserves a block.
	 */
	private Map m_objMaxUID; // <Integer, Long>
	
	public static CUIDSource getInstance()
	{
		return (CUIDSource)CSingletonManager.getSingletonInstance(CUIDSource.class);
	}
	
	public CUIDSource()
	{
		m_objCurrentUID = new HashMap();
		m_objMaxUID = new HashMap();
	}
	
	private long getCurrentUID(int nUIDKey)
	{
		long nUID = UID_START_VALUE;
		Long objUID = (Long)m_objCurrentUID.get(new Integer(nUIDKey));
		if (objUID != null)
			nUID = objUID.longValue();
		return nUID;
	}

	private long getMaxUID(int nUIDKey)
	{
		long nMaxUID = UID_START_VALUE;
		Long objMaxUID = (Long)m_objMaxUID.get(new Integer(nUIDKey));
		if (objMaxUID != null)
			nMaxUID = objMaxUID.longValue();
		return nMaxUID;
	}

	private void setCurrentUID(int nUIDKey, long nUID)
	{
		m_objCurrentUID.put(new Integer(nUIDKey), new Long(nUID));
	}

	private void setMaxUID(int nUIDKey, long nMaxUID)
	{
		m_objMaxUID.put(new Integer(nUIDKey), new Long(nMaxUID));
	}

	/**
	 * Generates the next UID for the default key.
	 */
	public synchronized long generateUID() throws EDBFailure 
	{
		return generateUID(UID_ID_VALUE);
	}

	public synchronized long generateUID(int nUIDKey) throws EDBFailure 
	{
		return generateUID(nUIDKey, CUIDSource.UID_RESERVE_COUNT);
	}

	/**
	 * nStep is used only when this call has to reserve a new block, so it does not change a block
	 * already held.
	 */
	public synchronized long generateUID(int nUIDKey, int nStep) throws EDBFailure 
	{
		// Example with the default step: a stored uid of 10000 gives current 10000 and max 10500.
		// This call then returns 10001, and the block lasts until 10500 has been issued.
		if (getCurrentUID(nUIDKey) >= getMaxUID(nUIDKey))
		{
			reserveUIDs(nUIDKey, nStep);
		}
		long nUID = getCurrentUID(nUIDKey) + 1;
		setCurrentUID(nUIDKey, nUID);
		return nUID;
	}

	protected void reserveUIDs() throws EDBFailure 
	{
		reserveUIDs(UID_ID_VALUE);
	}

	protected void reserveUIDs(int nUIDKey) throws EDBFailure 
	{
		reserveUIDs(nUIDKey, UID_RESERVE_COUNT);
	}

	protected void reserveUIDs(int nUIDKey, int nStep) throws EDBFailure 
	{
		long nUID = getCurrentUID(nUIDKey);
		long nMaxUID = getMaxUID(nUIDKey);
		int nRetries = 0;
		boolean bRetry = false;
		do
		{
			CDataBase objDB;
			try 
			{
				objDB = CDataBase.getInstance();
			} 
			catch (EFailure e) 
			{
				debug.failure( "Cannot get CDataBase", e );
				throw new EDBFailure( e );
			}

			Connection objConn = null;
			try
			{
				// bRetry turns true only after both statements have run, so only a failed commit
				// is retried, up to three more times. A failure earlier in the attempt throws at
				// once.
				bRetry = false;
				objConn = objDB.getConnection();
				// With auto-commit off, the select, the write and the commit form one transaction
				// that holds the row lock.
				objConn.setAutoCommit(false);
				Statement objStmt = objConn.createStatement();
				{
					// 'for update' locks the row until commit, so another process reserving the
					// same key waits and then receives a separate block.
					String strQuery = "select * from " +	UID_TABLE + " where " + UID_ID_COLUMN +	"=" + nUIDKey + " for update";
					ResultSet objResult =	objStmt.executeQuery(strQuery);
					if (objResult.next())
					{
						nUID = objResult.getLong(UID_UID_COLUMN);
						nMaxUID = nUID + nStep;
						String strUpdate = "update " + UID_TABLE + " set " + UID_UID_COLUMN + "=" + nMaxUID + " where " + UID_ID_COLUMN + "=" + nUIDKey;
						objStmt.executeUpdate(strUpdate);
					}
					else
					{
						// When no row exists yet, the in-memory current value (10000 on first use)
						// starts the block, and a row holding the block's end is inserted.
						nMaxUID = nUID + nStep;
						String strInsert = "insert into " + UID_TABLE + " values (" + nUIDKey + ", " + nMaxUID + ")";
						objStmt.executeUpdate(strInsert);
					}
				}
				objStmt.close();
				bRetry = true;
				objConn.commit();
			}
			catch (SQLException e)
			{
				if (bRetry && nRetries < UID_MAX_RETRIES)
				{
					nRetries++;
					// continue jumps to the while(true) test and starts a fresh attempt with a new
					// connection, after the finally block has closed this one.
					continue;
				}
				throw new EDBFailure("Exception while trying to update the database", e);
			}
			finally
			{
				if (objConn != null)
				{
					try 
					{
						objConn.close();
					} 
					catch (SQLException e)
					{
						debug.failure( e );
					}
				}
			}	
			
			// ako je OK izadjemo van...
			setCurrentUID(nUIDKey, nUID);
			// The maps change only after a successful commit, so a failed reservation leaves the
			// previous block state in place.
			setMaxUID(nUIDKey, nMaxUID);			
			break;
		}
		while (true);
	}
}
