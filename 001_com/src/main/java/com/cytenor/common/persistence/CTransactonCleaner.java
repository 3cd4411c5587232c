package com.cytenor.common.persistence;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The cleaner algorithm is as follows: After each SLEEP_PERIOD interval, go through the list of
 *open transactions and make sure they're still being used. If they're not, make mark of that
 *in the data structure. If a transaction is found not in use when "marked", act on them appropriately
 *(i.e. rollback and close), and remove them from the data structure.
 */
public class CTransactonCleaner implements Runnable
{
  /**
   * Ten minutes: 60*10*1000 milliseconds.
   */
  private static final int SLEEP_PERIOD = 60*10*1000;

  private static final Debug debug = Debug.getDebug(CTransactonCleaner.class);

  //STATIC VARIABLES
  private static CTransactonCleaner m_objInstance = null;
  private static Thread m_objInstanceThread = null;

  //INSTANCE VARIABLES

  private Set m_setOpenTransactions = new HashSet();
  private boolean m_bStop = false;

  //BEHAVIOUR

  public static synchronized CTransactonCleaner getInstance()
  {
    if (m_objInstance == null)
    {
      // The thread is started once, when the first caller asks for the instance.
      m_objInstance = (CTransactonCleaner)CSingletonManager.getSingletonInstance(
          CTransactonCleaner.class);
      m_objInstanceThread = new Thread(m_objInstance);
      // Daemon, so the sweep thread does not keep the JVM alive.
      m_objInstanceThread.setDaemon(true);
      m_objInstanceThread.start();
    }

    return m_objInstance;
  }

  public void addTransaction(ITransaction objTransaction)
  {
    // A wrapper is used as the set element; equality and hash code come from the wrapped
    // transaction, so removeTransaction finds it with a fresh wrapper.
    CTransactionData objData = new CTransactionData(objTransaction);
    synchronized (this)
    {
      // Adding a transaction that is already present keeps the old wrapper and its dirty mark.
      m_setOpenTransactions.add(objData);
      System.out.println("hashcode :"+objData.hashCode());
    }
  }

  public void removeTransaction(ITransaction objTransaction)
  {
    CTransactionData objData = new CTransactionData(objTransaction);
    synchronized (this)
    {
      m_setOpenTransactions.remove(objData);
    }
  }

  public void run()
  {
        // Two-pass scheme: a transaction is marked on one sweep and rolled back and closed on the
        // next if still present, so it survives between one and two sleep periods.
        while (!m_bStop)
        {
          // first check if some of them is dirty. if so
          // remove them from the list and rollback.close them too.
          synchronized (this)
          {

            // Removals are collected first because removing from the set while its iterator runs
            // would throw ConcurrentModificationException.
            ArrayList arrRemovedTransactions = new ArrayList();
            Iterator iterTransaction = m_setOpenTransactions.iterator();

            while (iterTransaction.hasNext())
            {
              CTransactionData objTransactionData =
                  (CTransactionData)iterTransaction.next();
              if (objTransactionData.getDirty())
              {
                arrRemovedTransactions.add(objTransactionData);
              }
              else
              {
                objTransactionData.setDirty();
              }
            } //end of while

            // treat removed transactions
            Iterator iter = arrRemovedTransactions.iterator();
            while (iter.hasNext())
            {
              CTransactionData objTransactionData = (CTransactionData)iter.next();
              ITransaction objTransaction = objTransactionData.getTransaction();
              try
              {
                // Rollback comes before close so uncommitted work is discarded; a failure is
                // logged and the entry is still removed.
                objTransaction.rollback();
                objTransaction.close();
              }
              catch (RuntimeException e)
              {
                debug.failure("Cannot close transaction succesfully.", e);
              }
              m_setOpenTransactions.remove(objTransactionData);

            }
            arrRemovedTransactions = null;
          }

          // Checked after the sweep so stop() during the sweep ends the loop before sleeping.
          if (m_bStop)
          {
            return;
          }

          try
          {
            // An interrupt from stop() ends the sleep early; the loop test then sees m_bStop and
            // exits.
            Thread.sleep(SLEEP_PERIOD);
          }
          catch(InterruptedException e)
          {
            debug.failure("Cannot sleep after current activation.", e);
          }
        } //end of while
  }

  public void stop()
  {
	    m_bStop = true;
	    // Throws NullPointerException if getInstance was never called, because the thread is
	    // created there.
	    m_objInstanceThread.interrupt();
  }

  /**
   * Inner class, so each instance holds a reference to the enclosing cleaner.
   */
  public class CTransactionData
  {
    private ITransaction m_objTransaction = null;
    private boolean m_bDirty = false;

    public CTransactionData(ITransaction objTransaction)
    {
      m_objTransaction = objTransaction;
    }

    public int hashCode()
    {
      // A null transaction makes hashCode and equals throw NullPointerException.
      return m_objTransaction.hashCode();
    }

    public boolean equals(Object arg0)
    {
      if (!(arg0 instanceof CTransactionData))
        return false;
      CTransactionData objData = (CTransactionData)arg0;
      return m_objTransaction.equals(objData.getTransaction());
    }

    public ITransaction getTransaction()
    {
      return m_objTransaction;
    }

    public void setDirty()
    {
      m_bDirty = true;
    }

    public boolean getDirty()
    {
      return m_bDirty;
    }
  }
}
