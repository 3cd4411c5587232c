/*
 * Holds a property's ID and convertor key as two persistent String fields under the JDO
 * PersistenceCapable contract. It lazily resolves two transient helpers: a convertor from
 * CPropertyConvertorRegistry, looked up by the convertor key, and meta data from CMetaDataFactory,
 * looked up by the property ID. Reads of the persistent fields go through the static jdoGet
 * accessors. These return the raw field when no state manager is involved and otherwise let the
 * state manager supply it. The state manager addresses fields by absolute number:
 * jdoInheritedFieldCount+0 is the convertor key and +1 is the property ID, in the order of
 * jdoFieldNames.
 */
package com.cytenor.dataobjects.properties;

import com.cytenor.dataobjects.convertor.CPropertyConvertorRegistry;
import com.cytenor.dataobjects.convertor.IPropertyConvertor;
import com.cytenor.dataobjects.valid.IStateValidator;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;

/**
 * <p>Title: CProperty</p>
 * <p>Description: Abstract class which implements common
 * functionality for specific property implementation.</p>
 */

public abstract class CProperty implements IProperty, PersistenceCapable
{
	/** Property ID. */
	protected String m_strPropertyID;
	/**
	 * The key by which property convertor is obtained and used for decryption/encryption
	 * of property value.
	 */
	protected String m_strConvertorKey;

	/** Property convertor. */
	protected transient IPropertyConvertor m_objPropertyConvertor = null;
	/** MetaData object implementation. */
	protected transient IMetaData m_objMetaData = null;

    /**
     * <p>Title: getPropertyID</p>
     * <p>Description: Returns an unique property ID.</p>
     * @returns String = property ID.
	 */
    public String getPropertyID()
	{
		// Reads through the JDO accessor so a managed instance whose ID is not yet loaded gets it
		// from the state manager instead of returning the raw field.
		return jdoGetm_strPropertyID(this);
	}

	/**
	 * <p>Title: getConvertorKey</p>
	 * <p>Description: Returns key (m_strConvertorKey) which is used by convertor registry
	 * to return specific property convertor.</p>
	 * @returns String = convertor ID.
	 */
	protected String getConvertorKey()
	{
		return jdoGetm_strConvertorKey(this);
	}

	/**
	 * <p>Title: getPropertyConvertor</p>
	 * <p>Description: Returns an property convertor connected to this property.<br>Key
	 * (m_strConvertorKey) which is used by convertor registry to return specific property
	 * convertor.</p>
     * @returns IPropertyConvertor = property convertors.
     */
    public IPropertyConvertor getPropertyConvertor()
    {
		// If reference to property convertor is created, return it.
		if (m_objPropertyConvertor == null)
		{
			// Get convertor from property convertors registry.
			CPropertyConvertorRegistry objRegistry = CPropertyConvertorRegistry.getInstance();
        	// The result is cached, so later calls skip the registry; if the registry returns null
        	// the field stays null and the lookup is repeated on the next call.
        	m_objPropertyConvertor = objRegistry.getPropertyConvertor(jdoGetm_strConvertorKey(this));
		}
		return m_objPropertyConvertor;
    }

	/**
	 * <p>Title: setPropertyConvertor</p>
	 * <p>Description: Sets property convertor connected to this property.</p>
	 * @param objPropertyConvertor = property convertor.
	 */
	public void setPropertyConvertor(IPropertyConvertor objPropertyConvertor)
	{
		// Replaces the cached convertor only in memory; the field is transient, so after
		// deserialization getPropertyConvertor looks it up again from the convertor key.
		m_objPropertyConvertor = objPropertyConvertor;
	}

	/**
	 * <p>Title: getMetaData</p>
	 * <p>Description: Returns meta data object for this property.</p>
	 * @return IMetaData = meta data object.
	 */
	public IMetaData getMetaData()
	{
		// If reference to meta data is created, return it.
		if (m_objMetaData == null)
		{
			CMetaDataFactory objFactory = CMetaDataFactory.getMetaDataFactory();
			// Looked up by property ID and cached in the transient field, the same way as the
			// convertor.
			m_objMetaData = objFactory.getMetaData(getPropertyID());
		}
		return m_objMetaData;
	}

	/**
	 * <p>Title: getStateValidator</p>
	 * <p>Description: Returns this property object state validator.</p>
	 * @return IStateValidator - validator for this property state.
	 */
	public abstract IStateValidator getStateValidator();

	/**
	 * <p>Title: cloneSelf</p>
	 * <p>Description: Returns clone of this property object.</p>
	 * @return CProperty - property clone object.
	 */
	public abstract CProperty cloneSelf();

	// JDO persistence support.

	private void writeObject(java.io.ObjectOutputStream oos)throws java.io.IOException
	{
		// Lets the state manager make fields ready before default serialization writes them; with
		// no state manager jdoPreSerialize does nothing.
		jdoPreSerialize();
		oos.defaultWriteObject();
	}

	private void readObject(java.io.ObjectInputStream ois)throws java.io.IOException, ClassNotFoundException
	{
		// Transient fields come back null, so the convertor and meta data are resolved again on
		// first use.
		ois.defaultReadObject();
	}
	
	private static final long serialVersionUID = -7181462425126561493L;
	/**
	 * Zero and a null superclass because CProperty is the root of this persistent hierarchy; its
	 * own fields start at number 0.
	 */
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	private static String[] jdoFieldNames = null;
	private static Class[] jdoFieldTypes = null;
	private static byte[] jdoFieldFlags = null;
	
	public CProperty(String strPropertyID, String strConvertorKey)
	{
		this.m_strPropertyID = strPropertyID;
		// A fresh object has jdoFlags 0, so the fields are set directly; the convertor is then
		// resolved at once from the key just stored.
		this.m_strConvertorKey = strConvertorKey;
			// Get property convertor from property convertors registry.
		m_objPropertyConvertor = getPropertyConvertor();
	}

	static
	{
		// This order fixes the relative numbers used by every switch below: 0 is the convertor key
		// and 1 is the property ID; jdoFieldTypes runs parallel to it.
		jdoFieldNames = new String[] {"m_strConvertorKey", "m_strPropertyID"};
		jdoFieldTypes = new Class[]{((CProperty.stringClass != null) ? CProperty.stringClass : (CProperty.stringClass = loadClass("java.lang.String"))), ((CProperty.stringClass != null) ? CProperty.stringClass : (CProperty.stringClass = loadClass("java.lang.String")))};
		jdoFieldFlags = new byte[]{21, 21};
		// Registers the field metadata with JDOImplHelper; the instance argument is null, which
		// fits this class being abstract.
		JDOImplHelper.registerClass((((CProperty.cPropertyClass != null) ? CProperty.cPropertyClass : (CProperty.cPropertyClass = loadClass("com.cytenor.dataobjects.properties.CProperty")))), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, null);
	}

	static Class stringClass;
	static Class cPropertyClass;
	protected transient javax.jdo.spi.StateManager jdoStateManager;

	protected transient byte jdoFlags;

	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid)
	{
		// An abstract class cannot be instantiated, so both jdoNewInstance variants throw
		// JDOUserException; concrete subclasses must override them.
		throw new javax.jdo.JDOUserException();
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the static
	 * initializers can call it without a try block.
	 */
	static Class loadClass(String name)
	{
		try
		{	return Class.forName(name);
		}
		 catch  (ClassNotFoundException e)
		{	throw new NoClassDefFoundError(e.getMessage());
		}
		
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm)
	{
		throw new javax.jdo.JDOUserException();
	}

	public CProperty()
	{
	}

	protected static int jdoGetManagedFieldCount()
	{
		// Two managed fields; subclasses take this value as their inherited count, so their own
		// fields are numbered after these two.
		return jdoInheritedFieldCount + 2;
	}

	public void jdoReplaceField(int index)
	{
		// Example: with an inherited count of 0, index 1 becomes case 1 and the property ID is
		// replaced; any other relative number throws IllegalArgumentException.
		switch (index -= jdoInheritedFieldCount)
		{
			case 0:
			{	m_strConvertorKey = (String)jdoStateManager.replacingStringField(this, jdoInheritedFieldCount+0);
				break;
			}
			case 1:
			{	m_strPropertyID = (String)jdoStateManager.replacingStringField(this, jdoInheritedFieldCount+1);
				break;
			}
			default:
			{	throw new IllegalArgumentException();
			}
			
		}
		
	}

	public void jdoReplaceFields(int argCount[])
	{
		// Numbers are handled in array order; an invalid one throws partway through, and the
		// fields already replaced stay replaced.
		for (int i = 0;(i < argCount.length);i++)
		jdoReplaceField(argCount[i]);
	}

	public void jdoProvideField(int index)
	{
		// The mirror of jdoReplaceField: hands the raw field value to the state manager, using the
		// same numbering.
		switch (index -= jdoInheritedFieldCount)
		{
			case 0:
			{	jdoStateManager.providedStringField(this, jdoInheritedFieldCount+0, m_strConvertorKey);
				break;
			}
			case 1:
			{	jdoStateManager.providedStringField(this, jdoInheritedFieldCount+1, m_strPropertyID);
				break;
			}
			default:
			{	throw new IllegalArgumentException();
			}
			
		}
		
	}

	public void jdoProvideFields(int argCount[])
	{
		for (int i = 0;(i < argCount.length);i++)
		jdoProvideField(argCount[i]);
	}

	/**
	 * Copies raw fields from another instance directly, without asking the state manager;
	 * jdoCopyFields checks the preconditions first.
	 */
	protected void jdoCopyField(CProperty objArg, int index)
	{
		switch (index -= jdoInheritedFieldCount)
		{
			case 0:
			{	m_strConvertorKey = objArg.m_strConvertorKey;
				break;
			}
			case 1:
			{	m_strPropertyID = objArg.m_strPropertyID;
				break;
			}
			default:
			{	throw new IllegalArgumentException();
			}
			
		}
		
	}

	public void jdoCopyFields(Object obj, int argCount[])
	{
		// Both instances must share one state manager, and it must not be null; two unmanaged
		// instances pass the first check but fail the second with IllegalStateException.
		if (((CProperty)obj).jdoStateManager != jdoStateManager)
		throw new IllegalArgumentException();
		if (jdoStateManager == null)
		throw new IllegalStateException();
		CProperty objArg = (CProperty)obj;
		for (int i = 0;(i < argCount.length);i++)
		jdoCopyField(objArg, argCount[i]);
	}

	public javax.jdo.PersistenceManager jdoGetPersistenceManager()
	{
		// For an unmanaged instance this and the following lifecycle queries answer null or false
		// rather than throwing.
		if (jdoStateManager == null)
		return null;
		return jdoStateManager.getPersistenceManager(this);
	}

	public Object jdoGetObjectId()
	{
		if (jdoStateManager == null)
		return null;
		return jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId()
	{
		if (jdoStateManager == null)
		return null;
		return jdoStateManager.getTransactionalObjectId(this);
	}

	public boolean jdoIsDeleted()
	{
		if (jdoStateManager == null)
		return false;
		return jdoStateManager.isDeleted(this);
	}

	public boolean jdoIsDirty()
	{
		if (jdoStateManager == null)
		return false;
		return jdoStateManager.isDirty(this);
	}

	public boolean jdoIsNew()
	{
		if (jdoStateManager == null)
		return false;
		return jdoStateManager.isNew(this);
	}

	public boolean jdoIsPersistent()
	{
		if (jdoStateManager == null)
		return false;
		return jdoStateManager.isPersistent(this);
	}

	public boolean jdoIsTransactional()
	{
		if (jdoStateManager == null)
		return false;
		return jdoStateManager.isTransactional(this);
	}

	public void jdoPreSerialize()
	{
		if (jdoStateManager == null)
		return;
		jdoStateManager.preSerialize(this);
	}

	public void jdoMakeDirty(String fieldName)
	{
		if (jdoStateManager == null)
		return;
		jdoStateManager.makeDirty(this, fieldName);
	}

	public void jdoReplaceFlags()
	{
		if (jdoStateManager == null)
		return;
		jdoFlags = jdoStateManager.replacingFlags(this);
	}

	public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm)
	throws SecurityException
	{
		// Once a manager is set, the current one decides the replacement; the
		// JDOPermission.SET_STATE_MANAGER check runs only on first assignment, and only when a
		// security manager is installed.
		if (jdoStateManager != null)
		{	jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		}
		 else 
		{	SecurityManager sec = System.getSecurityManager();
			if (sec != null)
			sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			jdoStateManager = sm;
		}
		
	}

	/**
	 * No key fields are declared, so the object-id copy methods do nothing and the id factories
	 * below return null.
	 */
	public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier oidfs, Object oid)
	{
	}

	public void jdoCopyKeyFieldsToObjectId(Object oid)
	{
	}

	public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer oidfc, Object oid)
	{
	}

	public void jdoCopyKeyFieldsFromObjectId(Object oid)
	{
	}

	public Object jdoNewObjectIdInstance()
	{
		return null;
	}

	public Object jdoNewObjectIdInstance(String oid)
	{
		return null;
	}

	public Object jdoNewObjectIdInstance(Object oid)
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

	protected static final String jdoGetm_strConvertorKey(CProperty objArg)
	{
		// If jdoFlags is zero or negative the raw field is returned. If it is positive (subclass
		// jdoNewInstance sets 1), a loaded field is returned as is; otherwise it is fetched via
		// getStringField.
		if (objArg.jdoFlags <= 0)
		return objArg.m_strConvertorKey;
		int i = jdoInheritedFieldCount + 0;
		if (objArg.jdoStateManager.isLoaded(objArg, i))
		return objArg.m_strConvertorKey;
		return (String)objArg.jdoStateManager.getStringField(objArg, jdoInheritedFieldCount+0, objArg.m_strConvertorKey);
	}

	protected static final void jdoSetm_strConvertorKey(CProperty objArg, String val)
	{
		// Only a flag of exactly 0 writes directly; any other value, negative included, routes the
		// write through setStringField with the old and new values.
		if (objArg.jdoFlags == 0)
		{	objArg.m_strConvertorKey = val;
			return;
		}
		objArg.jdoStateManager.setStringField(objArg, jdoInheritedFieldCount+0, objArg.m_strConvertorKey, val);
	}

	protected static final String jdoGetm_strPropertyID(CProperty objArg)
	{
		if (objArg.jdoFlags <= 0)
		return objArg.m_strPropertyID;
		int i = jdoInheritedFieldCount + 1;
		if (objArg.jdoStateManager.isLoaded(objArg, i))
		return objArg.m_strPropertyID;
		return (String)objArg.jdoStateManager.getStringField(objArg, jdoInheritedFieldCount+1, objArg.m_strPropertyID);
	}

	protected static final void jdoSetm_strPropertyID(CProperty objArg, String val)
	{
		if (objArg.jdoFlags == 0)
		{	objArg.m_strPropertyID = val;
			return;
		}
		objArg.jdoStateManager.setStringField(objArg, jdoInheritedFieldCount+1, objArg.m_strPropertyID, val);
	}

}
