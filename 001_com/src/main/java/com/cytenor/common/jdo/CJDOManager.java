package com.cytenor.common.jdo;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.ECreateExcepion;
import com.cytenor.common.persistence.ENoSuchObject;
import com.cytenor.common.persistence.ETransactionClosed;
import com.cytenor.common.persistence.ITransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jdo.JDOException;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.JDOUserException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

/**This class is a manager for object persistence layer service.	
 * A transaction state of 1 is treated as closed.
 */
public class CJDOManager implements IJDOManager{
	private static Debug debug = Debug.getDebug(CJDOManager.class);
	
	
	/**
	 * The persistent object class instance.
	 */
	protected Class m_objJDOClass=null;
	
	/**
	 * Constructor of CJDOManager class.
	 * @param objJDOClass the persistent object class instance.
	 */
	public CJDOManager(Class objJDOClass)
	{
		
		m_objJDOClass=objJDOClass;
	}

	/**
	 * The persistent object class instance.
	 */
	public Class getJDOClass(){
		return m_objJDOClass;
	}

	/**
	 * The persistent object class instance.
	 * @param objJDOClass the persistent object class instance.
	 */
	public void setJDOClass(Class objJDOClass){
		debug.assertValid(objJDOClass,"The persistent object class is null.");
		m_objJDOClass=objJDOClass;
	}
	
	/**
	 * Create a instace of persistee interface.
	 * @return Object the instace that implements persistee interface.
	 * @throws ECreateExcepion
	 */
	public Object createInstace() throws ECreateExcepion{
		try{
			return m_objJDOClass.newInstance();
		}
		catch(InstantiationException ie){
			debug.failure("Cannot create a instace of class: "+m_objJDOClass.getName(),ie);
			throw new ECreateExcepion("Cannot create a instace of class: "+m_objJDOClass.getName(),ie);
		}
		catch(IllegalAccessException eae){
			debug.failure("Cannot create a instace of class: "+m_objJDOClass.getName(),eae);
			throw new ECreateExcepion("Cannot create a instace of class: "+m_objJDOClass.getName(),eae);
		}
	}
	
	/**
	 * Makes an object instanceInterface persistent in current transaction.
	 * @param objCurrentTransaction current transaction instance.
	 * @param objInstance object instance.
	 */
	public void makePersistent(ITransaction objCurrentTransaction,Object objInstance)
	throws EDBFailure, ETransactionClosed
	{
		// Every transactional operation rejects a transaction whose state is 1 before it touches
		// the native persistence manager.
		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		// The transaction's native object is assumed to be a JDO PersistenceManager; any other
		// kind fails here with a ClassCastException, which is not wrapped.
		PersistenceManager pm = (PersistenceManager)objCurrentTransaction.getNativePM();
		try{
			pm.makePersistent(objInstance);
		}
		catch(JDOException jdoe)
		{
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}
	
	/**
	 * This method determines if an object instance has been made persistence.
	 * The verification is made using the key list.
	 * @param objCurrentTransaction current transaction instance.
	 * @param objInstance the object instance.
	 * @param arrPrimaryKeys object primary keys list.
	 * @return true if the object instance is persistence in the transaction object
	 * instance received as parameter.
	 */
	public boolean isPersistent(
		ITransaction objCurrentTransaction, Object objInstance,ArrayList arrPrimaryKeys) 
	throws EDBFailure, ETransactionClosed
	{
		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		PersistenceManager pm = (PersistenceManager)objCurrentTransaction.getNativePM();
		try
		{
    		//Populates the cache
    		pm.getExtent(objInstance.getClass(), true);  
    		
    		//Find the instance using the key list.
    		Query containsQuery = pm.newQuery(objInstance.getClass(),generateWhereClause(arrPrimaryKeys));
    		// Parameter names are the property names with "_param" appended, so the filter, the
    		// declarations and the value map must all use the same suffix.
    		containsQuery.declareParameters(generateParamClause(arrPrimaryKeys));            
    		// With an empty key list the filter is empty, so the query returns every instance of
    		// the class and the method reports true.
    		Collection colResults = (Collection)containsQuery.executeWithMap(generateParamMap(arrPrimaryKeys));
    		
    		boolean bResult;
    		// Only whether a match exists matters; if the keys are not unique, several matches
    		// still give true.
    		if (colResults.size() > 0)
    		{
    			bResult = true;  
    		} else {
    			bResult = false;
    		}
    	return bResult;  
		}catch(JDOException jdoe){
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}
	
	
	/**
	 * Remove a persistee instace in the transaction context.
	 * @param objCurrentTransaction current transaction instance.
	 * @param objInstance object instance.
	 */
	public void remove(ITransaction objCurrentTransaction,Object objInstance)
	throws EDBFailure, ETransactionClosed{
		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		PersistenceManager pm= (PersistenceManager)objCurrentTransaction.getNativePM();
		try{
			pm.deletePersistent(objInstance);
			// Queries in the same transaction no longer find the deleted instance.
			pm.flush();
		}
		catch(JDOException jdoe)
		{
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}
	
	/**
	 * Remove all object instance received as parameter.
	 * A transaction is required to execute this method.
	 * @param objCurrentTransaction current transaction.
	 * @param arrObjects object instance collection.
	 */
	public void removeAll(ITransaction objCurrentTransaction,Collection arrObjects) 
	throws EDBFailure, ETransactionClosed{
		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		PersistenceManager pm= (PersistenceManager)objCurrentTransaction.getNativePM();
		try{
			pm.deletePersistentAll(arrObjects);
			pm.flush();
		}
		catch(JDOException jdoe)
		{
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}
	
	
	/**
	 * Find the persistent objects in the current transaction using a property value.
	 * @param objCurrentTransaction current transaction.
	 * @param objPropertyValue property value instance.
	 * @return ArrayList list of objects with the same property value.
	 */
	public ArrayList findObjects(ITransaction objCurrentTransaction,CPropertyValue objPropertyValue) 
	throws EDBFailure,ETransactionClosed
	{
		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		PersistenceManager pm= (PersistenceManager)objCurrentTransaction.getNativePM();
		ArrayList arrInstances = new ArrayList();
		try
		{
			pm.getExtent(m_objJDOClass,true);
			// With a property named "code" of type String this builds the filter "code == arg1"
			// and declares "String arg1".
			String strWhereClause=objPropertyValue.getPropertyInfo().getPropertyName()+" == arg1";
			Query containsQuery = pm.newQuery(m_objJDOClass,strWhereClause);
			String strParam=objPropertyValue.getPropertyInfo().getPropertyType()+" arg1";
			//Determina los parametros de la consulta.
			containsQuery.declareParameters(strParam);
			//Realiza la consulta.
			Collection colResults = (Collection)containsQuery.execute(objPropertyValue.getPropertyValue());
			// The query result is copied into a new ArrayList, so callers get a list they can
			// change independently of the JDO result collection.
			arrInstances.addAll(colResults);
			return arrInstances;
		}
		catch(JDOException jdoe)
		{
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}
	
	/**
	 * Find the persistent objects in the current transaction using the primary key list.
	 * @param objCurrentTransaction current transaction.
	 * @param arrPrimaryKeys object primary key list.
	 * @return ArrayList list with objects that has same values in the primary key list.
	 */
	public ArrayList findObjects(ITransaction objCurrentTransaction,ArrayList arrPrimaryKeys) 
	throws EDBFailure,ETransactionClosed{
		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		
		PersistenceManager pm= (PersistenceManager)objCurrentTransaction.getNativePM();
		ArrayList arrInstances = new ArrayList();
		try
		{
			pm.getExtent(m_objJDOClass,true);
			// The same key list drives all three helpers, so the filter, the declarations and the
			// values stay in the same order and use the same names.
			Query containsQuery = pm.newQuery(m_objJDOClass,generateWhereClause(arrPrimaryKeys));
			containsQuery.declareParameters(generateParamClause(arrPrimaryKeys));         
			Collection colResults = (Collection)containsQuery.executeWithMap(generateParamMap(arrPrimaryKeys));
			arrInstances.addAll(colResults);
			return arrInstances;
		}
		catch(JDOException jdoe)
		{
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}
	

	/**
	 * Find the persistent objects in the current transaction using a query string.
	 * @param objCurrentTransaction current transaction.
	 * @param strWhereClause a string with a filter wit the object properties.
	 * @return ArrayList the list with the objects that has the same values in the properties specified.
	 */
	public ArrayList findObjects(ITransaction objCurrentTransaction,String strWhereClause)
	throws EDBFailure,ETransactionClosed{
		
		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		
		PersistenceManager pm= (PersistenceManager)objCurrentTransaction.getNativePM();
		ArrayList arrInstances = new ArrayList();
		try
		{
			pm.getExtent(m_objJDOClass,true);
			Query containsQuery = pm.newQuery(m_objJDOClass,strWhereClause);
			// The filter string is passed as given, so any literal in it must already be in JDOQL
			// form; no parameters are declared.
			Collection colResults = (Collection)containsQuery.execute();
			arrInstances.addAll(colResults);
			return arrInstances;
		}
		catch(JDOException jdoe)
		{
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}

	/**
	 * Find the persistent objects in the current transaction using a query string.
	 * @param objCurrentTransaction current transaction.
	 * @param strWhereClause a string with a filter wit the object properties.
	 * @param strPraramsDecs params to the query
	 * @param strVariables variables to the query
	 * @param m_Params Map with the values of filters variables and param
	 * @return ArrayList the list with the objects that has the same values in the properties specified.
	 */
	public ArrayList findObjects(ITransaction objCurrentTransaction,String strWhereClause,String strPraramsDecs,String strVariables,Map m_Params)
	throws EDBFailure,ETransactionClosed{
		
		debug.trace("Filter = "+strWhereClause);
		debug.trace("Prarams Desc = "+strPraramsDecs);
		debug.trace("Variables = "+strVariables);
		debug.trace("m_Params = "+m_Params);

		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		
		PersistenceManager pm= (PersistenceManager)objCurrentTransaction.getNativePM();
		ArrayList arrInstances = new ArrayList();
		try
		{
			pm.getExtent(m_objJDOClass,true);
			Query containsQuery = pm.newQuery(m_objJDOClass,strWhereClause);
			containsQuery.declareParameters(strPraramsDecs);
			containsQuery.declareVariables(strVariables);
			// The map keys must match the parameter names declared in strPraramsDecs, and unused
			// declared names fail at execution.
			Collection colResults = (Collection)containsQuery.executeWithMap(m_Params);
			arrInstances.addAll(colResults);
			return arrInstances;
		}
		catch(JDOException jdoe)
		{
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}


	/**
	 * Find the persistent objects in the current transaction using a query string.
	 * @param objCurrentTransaction current transaction.
	 * @param strWhereClause a string with a filter wit the object properties.
	 * @param strPraramsDecs params to the query
	 * @param strVariables variables to the query
	 * @param strOredering field to order
	 * @param m_Params Map with the values of filters variables and param
	 * @return ArrayList the list with the objects that has the same values in the properties specified.
	 */
	public ArrayList findObjects(ITransaction objCurrentTransaction,String strWhereClause,String strPraramsDecs,String strVariables,String strOredering,Map m_Params)
	throws EDBFailure,ETransactionClosed{
		
		debug.trace("Filter = "+strWhereClause);
		debug.trace("Prarams Desc = "+strPraramsDecs);
		debug.trace("Variables = "+strVariables);
		debug.trace("m_Params = "+m_Params);

		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		
		PersistenceManager pm= (PersistenceManager)objCurrentTransaction.getNativePM();
		ArrayList arrInstances = new ArrayList();
		try
		{
			pm.getExtent(m_objJDOClass,true);
			Query containsQuery = pm.newQuery(m_objJDOClass,strWhereClause);
			containsQuery.declareParameters(strPraramsDecs);
			containsQuery.declareVariables(strVariables);
			// strOredering uses JDOQL ordering syntax, such as "name ascending".
			containsQuery.setOrdering(strOredering);
			Collection colResults = (Collection)containsQuery.executeWithMap(m_Params);
			arrInstances.addAll(colResults);
			return arrInstances;
		}
		catch(JDOException jdoe)
		{
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}


	/**
	 * Find the persistent objects in the current transaction using a query string.
	 * @param objCurrentTransaction current transaction.
	 * @param strWhereClause a string with a filter wit the object properties.
	 * @param strVariables variables to the query
	 * @return ArrayList the list with the objects that has the same values in the properties specified.
	 */
	public ArrayList findObjectsWithVars(ITransaction objCurrentTransaction,String strWhereClause,String strVariables)
	throws EDBFailure,ETransactionClosed{
		
		debug.trace("Filter = "+strWhereClause);
		debug.trace("Variables = "+strVariables);

		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		
		PersistenceManager pm= (PersistenceManager)objCurrentTransaction.getNativePM();
		ArrayList arrInstances = new ArrayList();
		try
		{
			pm.getExtent(m_objJDOClass,true);
			Query containsQuery = pm.newQuery(m_objJDOClass,strWhereClause);
			containsQuery.declareVariables(strVariables);
			Collection colResults = (Collection)containsQuery.execute();
			arrInstances.addAll(colResults);
			return arrInstances;
		}
		catch(JDOException jdoe)
		{
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}
	
	
	
	/**
	 * Find the persistent objects in the current transaction using a query string.
	 * @param objCurrentTransaction current transaction.
	 * @param strWhereClause a string with a filter wit the object properties.
	 * @param strPraramsDecs params to the query
	 * @return ArrayList the list with the objects that has the same values in the properties specified.
	 */
	public ArrayList findObjects(ITransaction objCurrentTransaction,String strWhereClause,String strPraramsDecs)
	throws EDBFailure,ETransactionClosed{
		
		debug.trace("Filter = "+strWhereClause);
		debug.trace("Prarams Desc = "+strPraramsDecs);


		if(objCurrentTransaction.getState()==1)
		{
			debug.failure("The current transaction has been closed.");
			throw new ETransactionClosed("The current transaction has been closed.");
		}
		
		PersistenceManager pm= (PersistenceManager)objCurrentTransaction.getNativePM();
		ArrayList arrInstances = new ArrayList();
		try
		{
			pm.getExtent(m_objJDOClass,true);
			Query containsQuery = pm.newQuery(m_objJDOClass,strWhereClause);
			containsQuery.declareParameters(strPraramsDecs);
			// Parameters are declared but execute() is called with no values, so this works only
			// when the filter does not depend on the declared parameters.
			Collection colResults = (Collection)containsQuery.execute();
			arrInstances.addAll(colResults);
			return arrInstances;
		}
		catch(JDOException jdoe)
		{
			debug.failure(jdoe);
			throw new EDBFailure(jdoe);
		}
	}
	
	
	/**
	 * Generate an string with the where clause used in query instances.
	 * @param arrPrimaryKeys object primary keys list.
	 */
	private String generateWhereClause(ArrayList arrPrimaryKeys){
		StringBuffer objClause = new StringBuffer();
		CPropertyValue objValue;
		// For keys a and b this builds "a==a_param && b==b_param"; the separator is added only
		// between terms, never after the last.
		for(int i=0; i<arrPrimaryKeys.size();i++){
			objValue=(CPropertyValue)arrPrimaryKeys.get(i);
			objClause.append(objValue.getPropertyInfo().getPropertyName());
			objClause.append("==");
			objClause.append(objValue.getPropertyInfo().getPropertyName() + "_param");
			if(i < (arrPrimaryKeys.size() -1 )){
				objClause.append(" && ");
			}
		}
		debug.trace("Clause = "+objClause.toString());
		String strClause = objClause.toString();
		return strClause;
	}
	
	/**
	 * Generate an string with the params clause used in query instances.
	 * @param arrPrimaryKeys object primary keys list.
	 */
	private String generateParamClause(ArrayList arrPrimaryKeys){
		StringBuffer objClause = new StringBuffer();
		CPropertyValue objValue;
		// For keys a:int and b:String this builds "int a_param, String b_param", in the same order
		// as the filter.
		for(int i=0; i<arrPrimaryKeys.size();i++){
			objValue=(CPropertyValue)arrPrimaryKeys.get(i);
			objClause.append(objValue.getPropertyInfo().getPropertyType());
			objClause.append(" ");
			objClause.append(objValue.getPropertyInfo().getPropertyName() + "_param");
			if(i < (arrPrimaryKeys.size() -1 )){
				objClause.append(", ");
			}
		}
		debug.trace("param clause = "+objClause.toString());
		String strParams = objClause.toString();
		return strParams;
	}
	
	/**
	 * Generate the Map with the params valued used in query instances.
	 * @param arrPrimaryKeys object primary keys list.
	 */
	private Map generateParamMap(ArrayList arrPrimaryKeys){
		Map mapParams = new HashMap();
		CPropertyValue objValue;
		for(int i=0; i<arrPrimaryKeys.size();i++){
			objValue=(CPropertyValue)arrPrimaryKeys.get(i);
			// A repeated property name in the key list overwrites the earlier value in the map,
			// while the filter and declarations still list it twice.
			mapParams.put(objValue.getPropertyInfo().getPropertyName() + "_param",objValue.getPropertyValue());
		}
		debug.trace("Map size = "+mapParams.size());
		debug.trace("Map = "+mapParams);
		return mapParams;
	}
	
	/**
	 * Makes an instanceInterface transient.
	 * This method detaches the instanceInterface from the transaction's persistence manager.
	 * @param objInstance the instance.
	 */
	public void makeTransient(ITransaction objTransaction,Object objInstance) 
	throws EFailure,EDBFailure{
			// Unlike the query methods, the transient and lookup operations do not check whether
			// the transaction is closed.
			try{
				PersistenceManager pm = (PersistenceManager)objTransaction.getNativePM();
				pm.makeTransient(objInstance);
			}
			catch(JDOException jdoe){
				debug.failure(jdoe);
				throw new EDBFailure(jdoe);
			}
	}
	
	/**
	 * Makes a collection of instanceInterface transient.
	 * This method detaches each instanceInterface from the transaction's persistence manager.
	 * @param arrInstances Collection with the instances of objects that must be made transient.
	 */
	public void makeTransientAll(ITransaction objTransaction,Collection arrInstances) 
	throws EFailure,EDBFailure{
			Iterator it = arrInstances.iterator();
			while(it.hasNext()){
				// Each element is handled separately, so a failure partway leaves the earlier
				// instances transient and the rest still attached.
				makeTransient(objTransaction,it.next());
			}
	}
	

	/**
	 * This method obtain an instance in the persistent storage using the reference key received as parameter. 
	 * @param objTransaction current transaction
	 * @param objUID the instace's reference key.
	 * @return objectInterface Object with the same reference key acquired as argument. 
	 */
	public Object findObjectByID(ITransaction objTransaction,Object objUID)
	throws EDBFailure, ENoSuchObject
	{
			try
			{
				PersistenceManager objJDOPM = (PersistenceManager)objTransaction.getNativePM();
				// Passing true asks JDO to validate the instance against the datastore, so a
				// missing row is reported here and not later.
				return objJDOPM.getObjectById(objUID,true);
			}
			catch(JDOObjectNotFoundException e)
			{
				// A missing object is reported as a datastore exception, so this catch must stay
				// before the general one to map missing objects to ENoSuchObject.
				throw new ENoSuchObject("There isn't a object in database with the same ObjectUID : "+objUID, e);
			}
			catch(JDOUserException e)
			{
				// JDOUserException is a subclass of JDOException, so this catch must stay before
				// the general one to map it to ENoSuchObject.
				throw new ENoSuchObject("There isn't a object in database with the same ObjectUID : "+objUID, e);
			}
			catch(JDOException jdoe)
			{
				throw new EDBFailure(jdoe);
			}
	}

	/**
	 * This method return the object ID.
	 * @param objInstance.
	 * @return object key uid.
	 */
	public Object getObjectID(ITransaction objTransaction ,Object objInstance){
		PersistenceManager objJDOPM = (PersistenceManager)objTransaction.getNativePM();
		// JDO returns null here for an instance that is not persistent; that null is passed on to
		// the caller unchanged.
		Object objUID = objJDOPM.getObjectId(objInstance);
		return objUID;	
	}
}
