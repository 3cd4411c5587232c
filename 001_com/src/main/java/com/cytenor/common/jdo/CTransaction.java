package com.cytenor.common.jdo;

import com.cytenor.common.Debug;
import com.cytenor.common.persistence.CAbstractTransaction;
import com.cytenor.common.persistence.CTransactonCleaner;

import javax.jdo.PersistenceManager;
import javax.jdo.Transaction;

/**
 * JDO transaction. States used: 0 - begun, -1 - initialized without a
 * database transaction, 1 - closed, 2 - finished by commit or rollback.
 */
public class CTransaction extends CAbstractTransaction {
	
	/**
	 * Debug for this class
	 */
	private static Debug	debug = Debug.getDebug(CTransaction.class);

	/**
	 * Instance of persistent manager
	 */
	private PersistenceManager	m_objPersistentManager = null;

	/**
	 * A PersistenceManager is not created here; init, begin or getNativePM obtains it on first
	 * use.
	 */
	public CTransaction() {
		super();
	}

	/**
	 * @see com.cytenor.common.persistence.ITransaction#init()
	 */
	public synchronized void init() {
		int nInState = getState();

		// Init does nothing once the transaction has begun (0) or is already initialized (-1).
		if (nInState == 0 || nInState == -1) return;
		boolean bNewBegin = false;
		//создать PersistenceManager если его нет
		if (m_objPersistentManager == null) {
			m_objPersistentManager = JDOFactory.getPersistenceManager();
			bNewBegin = true;
		}

		// State -1 means a PersistenceManager is open with no database transaction, so
		// non-transactional reads can be used.
		setState(-1);
		//Notify that new begin
		if (bNewBegin) {
			// The cleaner registration and the counter increment happen only when this call
			// created the manager, which keeps them matched with close.
			CTransactonCleaner.getInstance().addTransaction(this);
			incCounter();
		}

		//трассировочная информация
		System.out.println("[CTransaction = " + this + "] Begin successful. Counter = " + getCounter());
		debug.trace("[CTransaction = " + this + "] Begin successful. Counter = " + getCounter());
	}

	/**
	 * @see com.cytenor.common.persistence.ITransaction#begin()
	 */
	public synchronized void begin() {
		if (getState() == 0) return;
		// From state -1 the manager already exists and is registered, so only the database
		// transaction is started.
		if (getState() == -1) {
			Transaction t = m_objPersistentManager.currentTransaction();
			t.begin();
		} else {
			boolean bNewBegin = false;
			//создать PersistenceManager если его нет
			if (m_objPersistentManager == null) {
				m_objPersistentManager = JDOFactory.getPersistenceManager();
				bNewBegin = true;
			}

			Transaction t = m_objPersistentManager.currentTransaction();
			t.begin();

			//Notify that new begin
			if (bNewBegin) {
				CTransactonCleaner.getInstance().addTransaction(this);
				incCounter();
			}
		}
		//изменить состояние
		setState(0);

		//трассировочная информация
		System.out.println("[CTransaction = " + this + "] Begin successful. Counter = " + getCounter());
		debug.trace("[CTransaction = " + this + "] Begin successful. Counter = " + getCounter());

		return;
	}

	/**
	 * @see com.cytenor.common.persistence.ITransaction#close()
	 */
	public synchronized void close() {
		// Closing a transaction that has begun commits it first; it is never rolled back here.
		if (getState() == 0) {
			Transaction t = m_objPersistentManager.currentTransaction();
			t.commit();
		}

		// The manager is released and unregistered only once; a repeated close changes neither the
		// counter nor the cleaner.
		if (m_objPersistentManager != null) {
			m_objPersistentManager.close();
			m_objPersistentManager = null;

			CTransactonCleaner.getInstance().removeTransaction(this);
			setState(1);

			decCounter();
		}
		//трассировочная информация
		System.out.println("[CTransaction = " + this + "] Close successful. Counter = " + getCounter());
		debug.trace("[CTransaction = " + this + "] Close successful. Counter = " + getCounter());

	}

	/**
	 * @see com.cytenor.common.persistence.ITransaction#rollback()
	 */
	public synchronized void rollback() {
		int nState = getState();
		// Rollback does nothing when the transaction is closed, already finished, or has no
		// database transaction open.
		if (nState == 1 || nState == 2 || nState == -1) return;
		setState(2);
		if (m_objPersistentManager != null) {
			Transaction t = m_objPersistentManager.currentTransaction();
			t.rollback();
		}
	}

	/**
	 * @see com.cytenor.common.persistence.ITransaction#commit()
	 */
	public void commit() {
		// Unlike the other state methods this one is not synchronized. Commit does nothing when
		// the transaction is closed, already finished, or has no database transaction open.
		int nState = getState();

		if (nState == 1 || nState == 2 || nState == -1) return;

		if (m_objPersistentManager != null) {
			Transaction t = m_objPersistentManager.currentTransaction();
			t.commit();
		}
		setState(2);
	}

	/**
	 * Create PM, but not create a transaction for it
	 *
	 */
	public Object getNativePM() {

		//Create PM if there isn't any PM
		if (m_objPersistentManager == null) {
			m_objPersistentManager = JDOFactory.getPersistenceManager();

			//Notify that new PM is created
			CTransactonCleaner.getInstance().addTransaction(this);
			incCounter();

			//трассировочная информация
			System.out.println("[CTransaction = " + this + "] Create PersistenceManager without database transaction successful. Counter = " + getCounter());
			debug.trace("[CTransaction = " + this + "] Create PersistenceManager without database transaction successful. Counter = " + getCounter());
		}

		return m_objPersistentManager;
	}

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
