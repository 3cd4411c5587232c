package com.cytenor.common.persistence;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.util.ArrayList;
import java.util.Map;

/**
 * This interface provides basic operation for persistent management. DB, Web service
 *implementors must follow the <tt>Object</tt> return value parameters in all
 *interface's methods.
 * Interface gives access to meta-data information too.
 */
public interface IPersistentManager extends IPersistentMetaData, ITransactionManager
{
  /**
   * Returns the class of the persistent objects that this PersistentManager manages.
   */
 public Class getPersistentObjectClass();

  /**
   * Creates a new instance of object from class <tt>IPersistentManager.getPersistentObjectClass()</tt>.
   * <p>Use this method is you want to create a new instance of a
   *persistent object from class
   *which you do not know the real class. This can happens when you are working with Generic.
   */
  public Object createInstace() throws ECreateExcepion;

  /**
   * Guess if the specified object is actually persistent <tt>true</tt>.
   * <p>If this object does not present this PersistentManager <tt>false</tt> returned.
   * @param tr the Transaction object.
   * @param oData the data object that was mapped by another PersistentManager of the same class.
   * @return true if the given object is presented.
   * @throws EFailure the object could not be examined.
   * @throws EDBFailure if some read exception appeared.
   * @throws ETransactionClosed is thrown if the provided transaction is already closed.
   */
  public boolean isPersistent(ITransaction tr, Object oData) throws EFailure, EDBFailure, ETransactionClosed;

  /**
   * Makes the specified object persistent in the DB layer. Throws <tt>EObjectAlreadyExist</tt>
   *exception is there is already an object with same unique keys or primary key.
   * <p>If some of the insert or update in the DB layer went wrong, the exception is translated
   *from the internal DB layer and exception is thrown. Usually these are
   *<tt>ConstraintViolationExceptions</tt>.
   * @param tr a Transaction object.
   * @param oData the data object to make persistent.
   * @throws EFailure the object could not be made persistent.
   * @throws EDBFailure the same behavior as <tt>EFailure</tt> object ...just abstraction from
   *DB layer.
   * @throws EObjectAlreadyExist it appears when object with same unique key or primary key
   *is already persistent.
   */
  public void makePersistent(ITransaction tr, Object oData) throws EFailure, EDBFailure,
      ETransactionClosed, EObjectAlreadyExist;

  /**
   * Makes the specified object persistent in the DB layer. Gives you an options
   *to pick whether primitive insert or make persitent or insert and update in case of
   *similar object with same unique keys or primary key already exist.
   * <p>If some of the insert or update in the DB layer went wrong, the exception is translated
   *from the internal DB layer and exception is thrown. Usually these are
   *<tt>ConstraintViolationExceptions</tt>.
   * @param tr a Transaction object.
   * @param oData the data object to make persistent.
   * @param bForceUpdate flag to indicate if an DB insert or update should be proceeded in case
   *of duplicates.
   * @throws EFailure the object could not be made persistent.
   * @throws EDBFailure the same behavior as <tt>EFailure</tt> object ...just abstraction from
   *DB layer.
   * @throws EObjectAlreadyExist it appears when object with same unique key or primary key
   *is already persistent and you provide <tt>true</tt> for bForceUpdate.
   * @throws ETransactionClosed is thrown if the provided transaction argument is already closed.
   */
  public void makePersistent(ITransaction tr, Object oData, boolean bForceUpdate) throws
      EFailure, EDBFailure, ETransactionClosed, EObjectAlreadyExist;

  /**
   * Updates the given object in the persistent layer.
   * <p>No ObjectId transformation operation during this method. Object must be persisten else
   *an exception should be thrown.
   * @param tr the Transaction object.
   * @param oData the persistent object to be updated.
   * @throws EFailure if the update is rejected for some reason.
   * @throws EDBFailure when DB failure appears.
   * @throws ENoSuchObject when no such object found for update.
   * @throws ETransactionClosed is thrown if the provided transaction argument is already closed.
   */
  public void update(ITransaction tr, Object oData) throws EFailure, EDBFailure, ETransactionClosed, ENoSuchObject;

  /**
   * Updates the given object in the persistent layer.
   * <p>Object must be persisten else an exception should be thrown. During this method the
   *it can be used in the <code>findObjectByID</code> method.
   * @param tr the Transaction object.
   * @param oData the persistent object to be updated.
   * @throws EFailure when no object found.
   * @throws EDBFailure when DB failure appears.
   * @throws EObjectAlreadyExist when back propagating the object ID operation fails with
   * <tt>EObjectAlreadyExist</tt> exception.
   * @throws ETransactionClosed is thrown if the provided transaction argument is already closed.
   */
  public void updateAndSave(ITransaction tr, Object oData) throws EFailure, EDBFailure, ETransactionClosed, EObjectAlreadyExist;

  /**
   * Removes the specified object from the persistent layer. For JoinTables appropriate entries
   *must be removed too.
   * @param tr the Transaction object.
   * @param oData the object to remove.
   * @exception EDBFailure if DB failure occurs.
   * @throws ETransactionClosed is thrown if the provided transaction argument is already closed.
   */
  public void remove(ITransaction tr, Object oData) throws EDBFailure, ETransactionClosed;

  /**
   * Finds the object with the given primary key. The order of the objects is very important
   *during search operation.<br>
   *If the object already exists in the cache then this information is returned. If the object
   *exists in the pUManager cache then it copies data into transaction cache.<br>
   * If the object is not found in the pUManager cache then it reads the data from base and force
   *transaction and pUManager caches to hold that object in order next access to be faster.<br>
   * @param tr the Transaction from where read operation can be made.
   * @param propValues the properties containing primary key values
   * @return the object requested or exception thrown
   * @throws EDBFailure abstraction from each DB failure.
   * @throws EFailure   if expected and actual object is found inconsistent.
   * @throws ETransactionClosed is thrown if the provided transaction argument is already closed.
   */
  public Object findObjectByPK(ITransaction tr, Map propValues) throws EFailure, EDBFailure,
      ETransactionClosed, ENoSuchObject;

  /**
   * Works analog to previous method. The list of all properties in the class details is used
   *this time to find the object for given PK.
   */
  public Object findObjectByPK(ITransaction tr, ArrayList propValues) throws EFailure,
      EDBFailure, ETransactionClosed, ENoSuchObject;

  /**
   * Finds object(s) in the persistent layer in the underlying persistence manager.
   * <p>This method is very important. It copies information about the found object.
   * @param tr the Transaction object for the particular method invocation.
   * @param searchInfo the search criteria properties = values.
   * @return collection of found objects.
   * @throws EDBFailure if DB fail occurs.
   * @throws EFailure other exceptions may appear.
   * @throws ETransactionClosed is thrown if the provided transaction argument is already closed.
   */
  public ArrayList findObjects(ITransaction tr, ArrayList searchInfo) throws EFailure, EDBFailure,
      ETransactionClosed;

  /**
   * Returns a collection with all persistent objects.
   * <p>It returns list of all persistent objects in persistent layer.
   * @return the collection of all persistence objects.
   * @param tr a Transaction object.
   * @throws EFailure if some fail appears.
   * @throws EDBFailure if DB fail occurs.
   * @throws ETransactionClosed is thrown if the provided transaction argument is already closed.
   */
  public ArrayList getAllObjects(ITransaction tr) throws EFailure, EDBFailure, ETransactionClosed;

  /**
   * Extracts the value of each property of the <tt>oData</tt> object.
   * <p>Even the property name is a field or typical method defined, in the <tt>oData</tt> object
   *then
   * the value is a pair property to object. In this way CPropertyValue is created for each
   *property.<br>
   * The collection contains <tt>CPropertyValue</tt> objects that were not proessed successfully
   *for their values.
   */
  public ArrayList getPropertyValues(Object oData) throws EFailure;

  //ObservableObject IMPLEMENTATION
  //Tha last two methods take part in event management.

  /**
   * Registers the given listener to this manager for event handling.
   * <p><code>CPersistentManager</code> object will notify all listeners when objects added
   *or removed from the cache.
   * <p>All listeners will be notified in new thread thus no block will happen during
   *removeObject() or addObject() methods.
   * @param objListener the listener to register to this class.
   */
  public void addPMListener(IPMListener objListener);

  /**
   * Removes the given listener to this manager for event handling.
   * @param objListener the listener to remove from this class.
   * @see #addPMListener
   */
  public void removePMListener(IPMListener objListener);

  /**
   * The method should do nothing on parameter objects that are transient when calling
   *this method.
   * @param tr the transaction.
   * @param oData the persistent object to yield transient data.
   * @throws EFailure if the object could be made transient.
   * @throws EDBFailure if DB failure appears.
   */
  public void makeTransient(ITransaction tr, Object oData) throws EFailure, EDBFailure;

  /**
   * Repeats the declaration inherited from ITransactionManager; both name one method.
   */
  public ITransaction createTransaction(CTransactionSourceManager objTransactionSourceManager);

  /**
   * Gives the object ID of a persistent object using <tt>ITransaction</tt>. Typically this
   *method will return the primary key of the object.
   */
  public Object getObjectID(ITransaction tr, Object obj);

  /**
   * The opposite of <tt>getObjectID()</tt> method. Returns the persistent object by
   *<tt>idObject</tt> argument.
   */
  public Object findObjectByID(ITransaction tr, Object idObject) throws EDBFailure, ENoSuchObject;
}
