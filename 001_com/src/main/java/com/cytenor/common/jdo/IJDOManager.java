package com.cytenor.common.jdo;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.persistence.ECreateExcepion;
import com.cytenor.common.persistence.ENoSuchObject;
import com.cytenor.common.persistence.ETransactionClosed;
import com.cytenor.common.persistence.ITransaction;

import java.util.ArrayList;
import java.util.Map;

/**
 * Per-class JDO operations. Every call takes the ITransaction that supplies the PersistenceManager
 * to use.
 */
public interface IJDOManager {

    /**
     * JDO class
     */
    public Class getJDOClass();

    /**
     * JDO class
     */
    public void setJDOClass(Class JDOClass);

	/**
	 *	Create object that type is equal to type of persistent object
	 */
	public Object createInstace() throws ECreateExcepion;

	/**
	 *	Check for persistence of object
	 */
	public boolean isPersistent( ITransaction objCurrentTransaction, Object objInstance, ArrayList arrPrimaryKeys ) throws EDBFailure;

	/**
	 *	Save persistent object to database
	 */
	public void makePersistent( ITransaction objCurrentTransaction, Object objInstance ) throws EDBFailure, ETransactionClosed; 

	/**
	 *	Delete persistent object from database
	 */
	public void remove( ITransaction objCurrentTransaction, Object objInstance ) throws EDBFailure, ETransactionClosed;

    /**
     *	Find objects in database by properties values
     */
  	public ArrayList findObjects( ITransaction objCurrentTransaction, CPropertyValue objPropertyValue ) throws EDBFailure, ETransactionClosed;

    /**
      *	Find objects in database by properties values
      */
    public ArrayList findObjects( ITransaction objCurrentTransaction, ArrayList arrPropertyValues ) throws EDBFailure, ETransactionClosed;

    /**
      * Search objects. Returns all objects as collection.
      * For searching all records, there is "" string as condition.
      */
    public ArrayList findObjects(ITransaction objCurrentTransaction, String strFilter) throws EDBFailure, ETransactionClosed;
    
    /**
     *  Find objects in database by orderings
     */
    public ArrayList findObjects(ITransaction objTransaction, String strFilter, String strOrdering,
                                 String strParameters, Map mapParameters) throws EDBFailure, ETransactionClosed;
    
    /**
     * Same as the five-argument form but without query parameters; strOrdering gives the sort
     * order of the result.
     */
    public ArrayList findObjects(ITransaction objTransaction, String strFilter, String strOrdering) throws EDBFailure, ETransactionClosed;
    

    /**
      * Возаращает уникальный идентификатор объекта
      */
    public Object getObjectID( ITransaction objCurrentTransaction, Object objInstance );

    /**
      * По уникальному идентификатору возвращает объект.
      */
    public Object findObjectByID( ITransaction objCurrentTransaction, Object objUID )
        throws EDBFailure, ENoSuchObject;

}
