/*
 * A JDBC transaction holding one connection, taken from CDataBase with auto-commit off. begin
 * registers it with CTransactonCleaner and increments the counter. close commits, closes the
 * connection, then reverses those steps. commit, rollback and getNativePM act on the current
 * connection, which is null before begin and after close.
 */
package com.cytenor.common.sql;

import com.cytenor.common.CDataBase;
import com.cytenor.common.persistence.CAbstractTransaction;
import com.cytenor.common.persistence.CTransactonCleaner;
import com.cytenor.common.persistence.ERuntimeTransactionException;

import java.sql.Connection;
import java.sql.SQLException;

public class CSqlTransaction extends CAbstractTransaction
{
    public static final String SQL_TRANSACTION_TYPE = "SqlTransaction";
    private Connection m_objConnection = null;

    public CSqlTransaction()
    {
    }

    public void init()
    {
        this.begin();
    }

    public void begin()
    {
        // A second begin while a connection is open is a no-op, so the counter rises once per
        // opened connection.
        if (this.m_objConnection != null)
            return;

        try
        {
            this.m_objConnection = CDataBase.getInstance().getConnection();
            this.m_objConnection.setAutoCommit(false);
        }
        catch (Exception e)
        {
            this.m_objConnection = null;
            throw new ERuntimeTransactionException("Exception on begin()", e);
        }

        CTransactonCleaner.getInstance().addTransaction(this);
        this.setState(0);
        this.incCounter();

        System.out.println("[CSqlTransaction = " + this + "] Begin successful. Counter = " + this.getCounter());
    }

    public void close()
    {
        // Closing a transaction with no connection, or closing it twice, does nothing.
        if (this.m_objConnection == null)
            return;

        try
        {
            try
            {
                this.commit();
            }
            finally
            {
                // The connection is closed even if commit throws; a commit failure then propagates
                // as ERuntimeTransactionException, which the SQLException catch below does not
                // take.
                this.m_objConnection.close();
            }
        }
        catch (SQLException e)
        {
            throw new ERuntimeTransactionException("Exception on close()", e);
        }
        finally
        {
            this.m_objConnection = null;
        }


        // Reached only when commit and close both succeed; on failure the state, counter and
        // cleaner entry stay unchanged.
        this.setState(1);
        this.decCounter();
        CTransactonCleaner.getInstance().removeTransaction(this);

        System.out.println("[CSqlTransaction = " + this + "] Close successful. Counter = " + this.getCounter());
    }

    public void commit()
    {
        try
        {
            this.m_objConnection.commit();
        }
        catch (SQLException e)
        {
            throw new ERuntimeTransactionException("Exception on commit()", e);
        }
    }

    public void rollback()
    {
        try
        {
            this.m_objConnection.rollback();
        }
        catch (SQLException e)
        {
            throw new ERuntimeTransactionException("Exception on rollback()", e);
        }
    }

    public Object getNativePM()
    {
        return this.m_objConnection;
    }
}
