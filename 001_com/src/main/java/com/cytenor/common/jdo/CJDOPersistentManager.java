/*
 * Base class for type-specific persistence managers that hand storage work to a CJDOManager built
 * for one persistent class. Subclasses supply instance creation and the unique (primary key)
 * properties. The base class turns those into CPropertyValue lists that the manager uses for
 * existence checks and lookups. Transactions are CTransaction objects, created fresh per call or
 * shared per CTransactionSourceManager under one fixed type key. Callers pass a transaction into
 * each data method, and no method here begins, commits or closes it.
 */
package com.cytenor.common.jdo;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.CBasePersistentManager;
import com.cytenor.common.persistence.CTransactionSourceManager;
import com.cytenor.common.persistence.ECreateExcepion;
import com.cytenor.common.persistence.ENoSuchObject;
import com.cytenor.common.persistence.EObjectAlreadyExist;
import com.cytenor.common.persistence.ETransactionClosed;
import com.cytenor.common.persistence.ITransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public abstract class CJDOPersistentManager extends CBasePersistentManager {

	/** Debug for this class */
	private static Debug	debug = Debug.getDebug(CJDOPersistentManager.class);

	/** Name of JDO transaction type */
	private final static String	JDO_TRANSACTION_TYPE = "JDOTransaction";

	/**
	 * JDO manager that is used to work with database. It must be initialized by
	 * correspondent JDO class
	 */
	protected CJDOManager	m_objJDOManager;

	/**
	 * The subclass passes the persistent class; getPersistentObjectClass later reads it back from
	 * the manager built here.
	 */
	protected CJDOPersistentManager(Class objClass) {
		m_objJDOManager = new CJDOManager(objClass);
	}


	/**
	 * Each call returns a new, unshared CTransaction.
	 */
	public ITransaction createTransaction() {
		return new CTransaction();
	}

	public ITransaction createTransaction(CTransactionSourceManager objSource) {
		// Locking on the source makes the lookup and the store one step, so concurrent callers
		// sharing a source get the same transaction instead of two.
		synchronized (objSource) {
			//Check for access by objSource
			ITransaction objTransaction = objSource.getTransaction(CJDOPersistentManager.JDO_TRANSACTION_TYPE);
			// A second call with the same source returns the transaction stored by the first.
			if (objTransaction != null) return objTransaction;

			//Create transaction and add it to the objSource
			objTransaction = new CTransaction();
			try {
				objSource.setTransaction(CJDOPersistentManager.JDO_TRANSACTION_TYPE, objTransaction);
			} catch (EObjectAlreadyExist e) {
				// Under the lock no other caller of this method can store an entry between the
				// check and the set, so this catch only reports through debug.
				debug.impossible(); //synchronized(objSource)
			}
			return objTransaction;
		}
	}

	public Class getPersistentObjectClass() {
		return m_objJDOManager.getJDOClass();
	}

	public boolean isPersistent(ITransaction objCurrentTransaction, Object objInstance) throws EFailure, EDBFailure, ETransactionClosed {
		Class objClass = objInstance.getClass();
		// Keys come from the subclass, one CPropertyValue per primary key field.
		ArrayList arrPrimaryKeys = this.getPropertyValues(objInstance);
		return m_objJDOManager.isPersistent(objCurrentTransaction, objInstance, arrPrimaryKeys);
	}

	public void makePersistent(ITransaction objTransaction, Object objTarget) throws EFailure, EDBFailure, ETransactionClosed, EObjectAlreadyExist {
		// This form always checks for an existing record before saving.
		this.makePersistent(objTransaction, objTarget, true);
	}


	public void makePersistent(ITransaction objTransaction, Object objTarget, boolean bCheckIsUniqueRecord) throws EFailure, EDBFailure, ETransactionClosed, EObjectAlreadyExist {
		// When the check is on, the primary key values are queried first and EObjectAlreadyExist
		// is thrown before anything is saved; with false the object goes straight to the manager.
		if (bCheckIsUniqueRecord) {
			// check, that Object isn't in database
			ArrayList arrPrimaryKey = getPropertyValues(objTarget);

			boolean bExist = m_objJDOManager.isPersistent(objTransaction, objTarget, arrPrimaryKey);
			if (bExist) throw new EObjectAlreadyExist("Object with this PKs already exist");
		}
		m_objJDOManager.makePersistent(objTransaction, objTarget);
	}

	public void update(ITransaction objCurrentTransaction, Object objInstance) throws EFailure, EDBFailure, ETransactionClosed, ENoSuchObject {
		throw new RuntimeException("NOT IMPLEMENTED FUNCTIONALITY");
	}

	public void updateAndSave(ITransaction objCurrentTransaction, Object objInstance) throws EFailure, EDBFailure, ETransactionClosed, EObjectAlreadyExist {
		throw new RuntimeException("NOT IMPLEMENTED FUNCTIONALITY");
	}

	public void remove(ITransaction objCurrentTransaction, Object objInstance) throws EDBFailure, ETransactionClosed {
		m_objJDOManager.remove(objCurrentTransaction, objInstance);
	}
  
	public void removeAll(ITransaction objCurrentTransaction, Collection arrObjects) 
		throws EDBFailure, ETransactionClosed {
		m_objJDOManager.removeAll(objCurrentTransaction, arrObjects);
	} 

	public Object findObjectByPK(ITransaction objCurrentTransaction, Map mapPKsValues)
		throws EFailure, EDBFailure, ETransactionClosed, ENoSuchObject {

		// Primary key values are added in the map's key iteration order. For example, {"id" -> 5}
		// gives one CPropertyValue holding 5 and the CPropertyInfo registered under "id".
		ArrayList arrPrimaryKeys = new ArrayList();

		for (Iterator iter = mapPKsValues.keySet().iterator(); iter.hasNext();) {
			String strPKID = (String) iter.next();

			Object objPKValue = mapPKsValues.get(strPKID);
			// A key missing from getUniquePropertyInfos yields a CPropertyValue whose info is
			// null.
			CPropertyInfo objPKInfo = (CPropertyInfo) this.getUniquePropertyInfos().get(strPKID);
			CPropertyValue objPKPropertyValue = new CPropertyValue(objPKValue, objPKInfo);

			arrPrimaryKeys.add(objPKPropertyValue);
		}

		return findObjectByPK(objCurrentTransaction, arrPrimaryKeys);
	}

	public Object findObjectByPK(ITransaction objCurrentTransaction, ArrayList arrPKsValues)
		throws EFailure, EDBFailure, ETransactionClosed, ENoSuchObject {
		ArrayList arrQuestionForms = m_objJDOManager.findObjects(objCurrentTransaction, arrPKsValues);
		// No match throws ENoSuchObject; several matches are only logged through debug, and the
		// first result is still returned.
		if (arrQuestionForms.size() == 0)
			throw new ENoSuchObject("There isn't a object with same PKs in database.");
		else if (arrQuestionForms.size() > 1)
			debug.failure("There are more than 1 object with same PKs in database.");
		return (Object) arrQuestionForms.get(0);
	}

	public ArrayList findObjects(ITransaction objCurrentTransaction, ArrayList objPropertyValues) throws EFailure, EDBFailure, ETransactionClosed {
		ArrayList arrObjects = m_objJDOManager.findObjects(objCurrentTransaction, objPropertyValues);
		return arrObjects;
	}

	public ArrayList getAllObjects(ITransaction objTransaction) throws EFailure, EDBFailure, ETransactionClosed {
		// The empty filter is the one the manager interface documents as matching all records.
		return m_objJDOManager.findObjects(objTransaction, "");
	}

	abstract public Object createInstace() throws ECreateExcepion;

	/**
	 * Return Map of propertyies. Every element of map is: key - is a property's
	 * name (String), value - is an object of CPropertyInfo
	 */
	abstract public Map getUniquePropertyInfos();

	/**
	 * Return ArrayList of unique propertyies.
	 */
	abstract public ArrayList getUniquePropertyInfosToArray();

	/**
	 * If Object has a one PK that object doesn't NULL then ArrayList includes
	 * one element. If Object has a complex PK then ArrayList include many
	 * elements.
	 */
	abstract public ArrayList getPropertyValues(Object objInstance) throws EFailure;

	public void makeTransient(ITransaction objTransaction, Object objInstance) throws EFailure, EDBFailure {
		m_objJDOManager.makeTransient(objTransaction, objInstance);
		return;
	}
	
	/**
	 * Objects are made transient one at a time; an exception stops the loop, and the objects
	 * handled before it stay transient.
	 */
	public void makeTransientAll(ITransaction objTransaction, Collection arrInstances) throws EFailure, EDBFailure {
		Iterator it = arrInstances.iterator();
		while (it.hasNext()) {
			makeTransient(objTransaction,it.next());
		}
	}

	public Object getObjectID(ITransaction objCurrentTransaction, Object objInstance) {
		return m_objJDOManager.getObjectID(objCurrentTransaction, objInstance);
	}


	public Object findObjectByID( ITransaction objCurrentTransaction, Object objUID)
		throws EDBFailure, ENoSuchObject
	{
		return m_objJDOManager.findObjectByID(objCurrentTransaction, objUID);
	}
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
     * same message.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    } 
}
