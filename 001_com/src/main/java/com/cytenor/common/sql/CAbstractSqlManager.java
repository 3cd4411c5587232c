/*
 * Gives persistence managers one SQL transaction per transaction source. createTransaction with a
 * source reuses the CSqlTransaction registered there under SQL_TRANSACTION_TYPE, or registers a
 * new one. The no-argument form returns a fresh, unregistered one on each call.
 */
package com.cytenor.common.sql;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.CTransactionSourceManager;
import com.cytenor.common.persistence.EObjectAlreadyExist;
import com.cytenor.common.persistence.IPMListener;
import com.cytenor.common.persistence.IPersistentManager;
import com.cytenor.common.persistence.ITransaction;

public abstract class CAbstractSqlManager implements IPersistentManager
{
    private static Debug debug = Debug.getDebug(CAbstractSqlManager.class);

    public void addPMListener(IPMListener a_objListener)
    {
    }

    public ITransaction createTransaction(CTransactionSourceManager a_objSource)
    {
        // Locking the source makes lookup and registration one step, so concurrent callers with
        // one source share a transaction.
        synchronized (a_objSource)
        {
            ITransaction objTransaction = a_objSource.getTransaction(CSqlTransaction.SQL_TRANSACTION_TYPE);
            if (objTransaction != null)
                return objTransaction;

            objTransaction = new CSqlTransaction();
            try
            {
                a_objSource.setTransaction(CSqlTransaction.SQL_TRANSACTION_TYPE, objTransaction);
            }
            catch (EObjectAlreadyExist e)
            {
                // The null check under the lock leaves this clash unexpected; it is only logged
                // and the new transaction is returned.
                debug.impossible();
            }
            return objTransaction;
        }
    }

    public void makeTransient(ITransaction a_objTransaction, Object a_objInsatance) throws EFailure, EDBFailure
    {
    }

    public void removePMListener(IPMListener a_objListener)
    {
    }

    public ITransaction createTransaction()
    {
        return new CSqlTransaction();
    }
}
