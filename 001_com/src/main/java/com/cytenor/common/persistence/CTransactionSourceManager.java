/*
 * Holds transactions in a HashMap under caller-chosen keys, so that a group of them can be
 * committed, rolled back or closed with one call. Every public method is synchronized on this
 * instance, so registration and the bulk operations do not interleave. The bulk methods visit the
 * transactions in HashMap order, which is not the order of registration.
 */
package com.cytenor.common.persistence;

import com.cytenor.common.Debug;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps transactions by key and commits, rolls back or closes all of them together.
 */
public class CTransactionSourceManager
{
  private static final Debug debug = Debug.getDebug(CTransactionSourceManager.class);

  //INSTANCE VARIABLES

  /**
   * This map contains the registered transactions by key.
   */
  private Map m_mapTransactions = new HashMap();

  //CONSTRUCTOR

  public CTransactionSourceManager()
  {
    super();
  }

  public synchronized ITransaction getTransaction(Object objKey)
  {
    return (ITransaction)m_mapTransactions.get(objKey);
  }

  public synchronized void setTransaction(Object objKey, ITransaction objTransaction)
      throws EObjectAlreadyExist
  {
    ITransaction objPrevious = getTransaction(objKey);
    // A key that already maps to a non-null transaction is rejected, so an existing registration
    // is never silently replaced.
    if (objPrevious != null)
      throw new EObjectAlreadyExist();
    m_mapTransactions.put(objKey, objTransaction);
  }

  public synchronized void close()
  {
    Iterator it = m_mapTransactions.values().iterator();
    while (it.hasNext())
    {
      ITransaction objTransaction = (ITransaction)it.next();
      // An exception from any close ends the loop before the map is cleared, so the entries stay
      // registered.
      objTransaction.close();
    }
    // Only close empties the map; commit and rollback leave every entry in place.
    m_mapTransactions.clear();
  }

  public synchronized void commit()
  {
    Iterator it = m_mapTransactions.values().iterator();
    while (it.hasNext())
    {
      ITransaction objTransaction = (ITransaction)it.next();
      // An exception here stops the loop, so transactions not yet visited are not committed.
      objTransaction.commit();
    }
  }

  public synchronized void rollback()
  {
    Iterator it = m_mapTransactions.values().iterator();
    while (it.hasNext())
    {
      ITransaction objTransaction = (ITransaction)it.next();
      objTransaction.rollback();
    }
  }

  public synchronized void clear()
  {
    m_mapTransactions.clear();
  }
}
