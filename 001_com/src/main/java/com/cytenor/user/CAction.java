/*
 * CAction is a persistent action record holding an ID, a name and a description key, and its field
 * reads and writes go through a JDO StateManager once one is attached. The public getters and
 * setters call private static jdoGet and jdoSet helpers, which touch the fields directly while
 * jdoFlags is zero and otherwise defer to the manager. The static block registers the field layout
 * with JDOImplHelper, so a persistence manager can build instances with jdoNewInstance and move
 * values by field number with jdoReplaceField and jdoProvideField. Equality and hashing use the
 * name only.
 */
package com.cytenor.user;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public  class CAction
  implements PersistenceCapable, java.io.Serializable
{
 
   public static final long serialVersionUID = 1;

  	/**
   	 * The Action ID
     */
	private long m_nActionID;

	/**
     * The name of the action
   	 */

    private java.lang.String m_strName;


	/**
	 * The way to translate the action into meaningful names.
	 */
	private java.lang.String m_strDescriptionKey;


	/**
	 * Starting both strings at "" means a new instance holds no null name or key, while the ID
	 * keeps its default of 0.
	 */
	public CAction()
	{
		setName("");
		setDescriptionKey("");
	}

    /**
     * A null strName leaves m_strName null, and getName then reports it as "".
     */
    public CAction(String strName)
	{
		setName("");
		setDescriptionKey("");
		setName(strName);
	}

	/** Retrieve the name of the action.
	  * @return The name of the action, or an empty string if none is set.
	  */
	public String getName()
	{
		// A null name is mapped to "", so equals and hashCode never call a method on null.
		return (null != jdoGetm_strName(this)) ? jdoGetm_strName(this) : ""; //$NON-NLS-1$ 
	}

	/** Set the name of the action.
	  * @param name The name of the action.
	  */
	public void setName(String name)
	{
		jdoSetm_strName(this, name);
	}

	public boolean equals(Object objCmp)
	{
		if (this == objCmp)
		{
			return true;
		}
		if (!(objCmp instanceof CAction))
		{
			return false;
		}
		CAction objAction = (CAction)objCmp;
		// The other action's raw name is read through its accessor, so a null name on that side
		// makes the result false, because "".equals(null) is false.
		return getName().equals(jdoGetm_strName(objAction)); 
	}

	public int hashCode()
	{
  		// This hashes the same mapped name that equals compares, so equal actions get equal hash
  		// codes.
  		return getName().hashCode();
	}


	/*** ID of the action.
	  * @return The id of the action.
	  */
	public long getActionID()
	{
		return jdoGetm_nActionID(this);
    }

	/*** Description key of the action.
	  * @return The description key of the action.
	  */
    public String getDescriptionKey()
	{
		// Unlike getName, this can return null.
		return jdoGetm_strDescriptionKey(this);
	}	 

	/**	Set the id of the action.
  	* @param actionID The new id.
  	* @see #getActionID()
  	*/
	public void setActionID(long actionID)
	{
		jdoSetm_nActionID(this, actionID);
	}

	/**
	 * @param descriptionKey The description key to set.
	 */
 	public void setDescriptionKey(String descriptionKey)
	{
		jdoSetm_strDescriptionKey(this, descriptionKey);
	}

	/* jdoNewInstance	*/ 
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
    {
		// Setting jdoFlags to 1 makes the field accessors route through sm. The key-copy call has
		// no effect because this class defines no key fields.
		CAction result = new CAction();
      result.jdoStateManager = sm;
      result.jdoFlags = 1;
      result.jdoCopyKeyFieldsFromObjectId(oid);
      return result; }

  /* jdoNewInstance	*/ 
    public PersistenceCapable jdoNewInstance(StateManager sm) {
		CAction result = new CAction();
      result.jdoStateManager = sm;
      result.jdoFlags = 1;
	return result; }

	/* jdoGetManagedFieldCount	*/ 
    protected static int jdoGetManagedFieldCount() {
		// jdoInheritedFieldCount is never assigned here, so it stays 0 and the three managed
		// fields are numbered 0, 1 and 2.
		return jdoInheritedFieldCount + 3; }

/* jdoReplaceField	*/
    public void jdoReplaceField(int fieldNumber)
    {
		  // The offset picks the field in the order of jdoFieldNames: 0 is the ID, 1 the
		  // description key and 2 the name. For example, fieldNumber 2 reloads m_strName from the
		  // manager, and any other number throws IllegalArgumentException.
		  switch (fieldNumber - jdoInheritedFieldCount)
      {
      case 0:
        m_nActionID = this.jdoStateManager.replacingLongField(this,
                                                          fieldNumber);
        return;
      case 1:
        m_strDescriptionKey = 
          ((java.lang.String)this.jdoStateManager.
          replacingStringField(this, fieldNumber));
        return;
      case 2:
        m_strName = 
          ((java.lang.String)this.jdoStateManager.
          replacingStringField(this, fieldNumber));
        return; 
      }
      throw new IllegalArgumentException();
	}

    public void jdoReplaceFields(int[] fieldNumbers) {
	  for (int i = 0; i < fieldNumbers.length; ++i)
      jdoReplaceField(fieldNumbers[i]); }

    /**
     * This is the reverse of jdoReplaceField: it hands the current raw value of the numbered field
     * to the state manager.
     */
    public void jdoProvideField(int fieldNumber)
    {
		  switch (fieldNumber - jdoInheritedFieldCount)
      {
      case 0:
        this.jdoStateManager.providedLongField(this, fieldNumber,
          m_nActionID);
        return;
      case 1:
        this.jdoStateManager.providedStringField(this, fieldNumber, 
          m_strDescriptionKey);
        return;
      case 2:
        this.jdoStateManager.providedStringField(this, fieldNumber, 
          m_strName);
        return;
      }
      throw new IllegalArgumentException();
	}

    public void jdoProvideFields(int[] fieldNumbers) {
      for (int i = 0; i < fieldNumbers.length; ++i)
      jdoProvideField(fieldNumbers[i]); }

    /**
     * This copies raw field values from obj and bypasses the accessors and the state manager.
     */
    protected void jdoCopyField(CAction obj, int fieldNumber)
    {
		  switch (fieldNumber - jdoInheritedFieldCount)
      {
      case 0:
        m_nActionID = obj.m_nActionID;
        return;
      case 1:
        m_strDescriptionKey = obj.m_strDescriptionKey;
        return;
      case 2:
        m_strName = obj.m_strName;
        return;
      }
      throw new IllegalArgumentException();
	}

    public void jdoCopyFields(Object obj, int[] fieldNumbers) {
		  // Both objects must share the same non-null state manager. If obj is not a CAction, the
		  // cast throws ClassCastException.
		  if (this.jdoStateManager != ((CAction)obj).jdoStateManager)
		throw new IllegalArgumentException();
      if (this.jdoStateManager == null)
		throw new IllegalStateException();
      for (int i = 0; i < fieldNumbers.length; ++i)
      jdoCopyField((CAction)obj, fieldNumbers[i]); }

    public PersistenceManager jdoGetPersistenceManager()
    {
		// An instance without a state manager reports null for its manager and IDs, and false for
		// every state query below.
		return (this.jdoStateManager == null) ? null : this.jdoStateManager.getPersistenceManager(this); }

    public Object jdoGetObjectId()
    {
		  return (this.jdoStateManager == null) ? null : this.jdoStateManager.getObjectId(this); }

    public Object jdoGetTransactionalObjectId()
    {
      return (this.jdoStateManager == null) ? null : this.jdoStateManager.getTransactionalObjectId(this); }

    public boolean jdoIsDeleted()
    {
		return (this.jdoStateManager == null) ? false : this.jdoStateManager.isDeleted(this); }

    public boolean jdoIsDirty()
    {
		return (this.jdoStateManager == null) ? false : this.jdoStateManager.isDirty(this); }

    public boolean jdoIsNew()
    {
		return (this.jdoStateManager == null) ? false : this.jdoStateManager.isNew(this); }

    public boolean jdoIsPersistent()
    {
		return (this.jdoStateManager == null) ? false : this.jdoStateManager.isPersistent(this); }

    public boolean jdoIsTransactional()
    {
		return (this.jdoStateManager == null) ? false : this.jdoStateManager.isTransactional(this); }

    public void jdoPreSerialize()
    {
		// This gives the manager a chance to act on the instance before writeObject calls
		// defaultWriteObject.
		if (this.jdoStateManager == null) return;
      this.jdoStateManager.preSerialize(this); }

    public void jdoMakeDirty(String fieldName)
    {
		if (this.jdoStateManager == null) return;
      this.jdoStateManager.makeDirty(this, fieldName); }

	/* jdoReplaceFlags	*/
    public void jdoReplaceFlags()
    {
		if (this.jdoStateManager == null) return;
      this.jdoFlags = this.jdoStateManager.replacingFlags(this); }

	/* jdoReplaceStateManager	*/ 
    public synchronized void jdoReplaceStateManager(StateManager sm)
      throws SecurityException
    {
		// Once a manager is set, the current manager decides the replacement. The security check
		// applies only to the first assignment, when one is made.
		if (this.jdoStateManager != null) {
		  this.jdoStateManager = this.jdoStateManager.
		  replacingStateManager(this, sm); return;
		}
		SecurityManager sec =
		System.getSecurityManager();
		if (sec != null)
		sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
		this.jdoStateManager = sm;
    }

	/* jdoCopyKeyFieldsToObjectId	*/ 
	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fm, Object oid)
      {
      }

  /* jdoCopyKeyFieldsToObjectId		 */
	public void jdoCopyKeyFieldsToObjectId(Object oid)
      {
      }

	/* jdoCopyKeyFieldsFromObjectId	*/
	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fm, Object oid)
      {
      }

	/* jdoCopyKeyFieldsFromObjectId	*/
	public void jdoCopyKeyFieldsFromObjectId(Object oid)
      {
      }

	/* jdoNewObjectIdInstance	*/ 
	public Object jdoNewObjectIdInstance()
    {
		// With no key fields, all three object-ID factories return null.
		return null;
    }

	/* jdoNewObjectIdInstance	*/
	public Object jdoNewObjectIdInstance(String str)
    {
		return null;
    }

	/* jdoNewObjectIdInstance	*/
	public Object jdoNewObjectIdInstance(Object obj)
    {
		return null;
    }

	public Object jdoGetVersion()
    {
		return null;
    }

	public boolean jdoIsDetached()
    {
		return false;
    }

 	private static final long jdoGetm_nActionID(CAction obj)
    {
		  // When jdoFlags is zero or negative, the field is read directly. Otherwise a loaded
		  // field is returned as it is, and an unloaded one is fetched from the manager, with the
		  // current value passed along.
		  if (obj.jdoFlags <= 0)
      return obj.m_nActionID;
      StateManager sm = obj.jdoStateManager;
      if (sm.isLoaded(obj, jdoInheritedFieldCount + 0))
      return obj.m_nActionID;
      return sm.getLongField(obj, jdoInheritedFieldCount + 0, obj.m_nActionID);
	}

	/*	jdoSetm_nActionID	*/ 
    private static final void jdoSetm_nActionID(CAction obj, long val)
    {
		// The write bypasses the manager only when jdoFlags is exactly 0, so a negative value also
		// routes the write to the manager, unlike the getter.
		if (obj.jdoFlags == 0) {
      obj.m_nActionID = val;
      return;
    }
    // The old and new values go to the manager, and the field itself is not assigned here.
    obj.jdoStateManager.setLongField(obj, jdoInheritedFieldCount + 0, obj.m_nActionID, val);
  }

  /* jdoGetm_strDescriptionKey	*/
    private static final String jdoGetm_strDescriptionKey(CAction obj)
    {
		  if (obj.jdoFlags <= 0)
      return obj.m_strDescriptionKey;
      StateManager sm = obj.jdoStateManager;
      if (sm.isLoaded(obj, jdoInheritedFieldCount + 1))
      return obj.m_strDescriptionKey;
      return ((String)sm.getStringField(obj, jdoInheritedFieldCount + 1, obj.m_strDescriptionKey));
	}

	/*	jdoSetm_strDescriptionKey	* */
    private static final void jdoSetm_strDescriptionKey(CAction obj, String val)
    {
		if (obj.jdoFlags == 0) {
      obj.m_strDescriptionKey = val;
      return;
    }
    obj.jdoStateManager.setStringField(obj, jdoInheritedFieldCount + 1, obj.m_strDescriptionKey, val);
  }

	/* jdoGetm_strName	*/
	private static final String jdoGetm_strName(CAction obj)
    {
		// This follows the same loaded-or-fetch rule as the ID getter, using field number 2.
		if (obj.jdoFlags <= 0)
      return obj.m_strName;
      StateManager sm = obj.jdoStateManager;
      if (sm.isLoaded(obj, jdoInheritedFieldCount + 2))
      return obj.m_strName;
      return ((String)sm.getStringField(obj, jdoInheritedFieldCount + 2, obj.m_strName));
	}

	/*jdoSetm_strName	*/
	private static final void jdoSetm_strName(CAction obj, String val)
    {
		// This follows the same rule as the other setters: a direct write only when jdoFlags is 0.
		if (obj.jdoFlags == 0) {
        obj.m_strName = val;
        return;
      }
      obj.jdoStateManager.setStringField(obj, jdoInheritedFieldCount + 2, obj.m_strName, val);
	}

	private void writeObject(ObjectOutputStream out)
    throws IOException
  {
		jdoPreSerialize();
    out.defaultWriteObject(); }

	/**
	 * jdoStateManager and jdoFlags are transient, so a deserialized copy has a null manager and
	 * flags of 0, and its accessors read the fields directly.
	 */
	private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
		in.defaultReadObject(); }

  private static int jdoInheritedFieldCount;
  /**
   * The index in this array matches the field offsets used in the switches, and the types and
   * flags arrays below follow the same order.
   */
  private static String[] jdoFieldNames = { "m_nActionID", "m_strDescriptionKey", "m_strName" };
  private static Class[] jdoFieldTypes = { Long.TYPE, String.class, String.class };
  private static byte[] jdoFieldFlags = { 21, 21, 21 };
  /**
   * This is never assigned, so null is passed at registration.
   */
  private static Class jdoPersistenceCapableSuperclass;
  protected transient StateManager jdoStateManager;
  protected transient byte jdoFlags;

  static
  {	/* Call JDOImplHelper for register classes	*/
    // The new CAction() passed here is a prototype instance, which jdoNewInstance later uses to
    // create managed copies.
    JDOImplHelper.registerClass(CAction.class, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CAction());
  }
}
