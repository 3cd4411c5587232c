package com.cytenor.dataobjects.properties;

import com.cytenor.common.Debug;
import com.cytenor.dataobjects.valid.CStringValidator;
import com.cytenor.dataobjects.valid.IDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;

/**
 * <p>Title: CStringProperty</p>
 * <p>Description: Property class which abstract data is
 * String. Typical use of this property is flexible size
 * textual property which size can be larger than 255
 * characters.</p>
 */

public class CStringProperty extends CDataProperty implements PersistenceCapable
{
	/** String value of the property. */
	private String m_strPropertyValue;

	// Property value validator. Transient.
	private transient IDataValidator m_objPropertyValidator = null;

	static Class stringPropertyClass;

	private static Debug debug = Debug.getDebug(stringPropertyClass == null ?
												(stringPropertyClass = loadClass("com.cytenor.dataobjects.properties.CStringProperty")) :
												stringPropertyClass);

	/**
	 * <p>Title: CStringProperty</p>
	 * <p>Description: Initializes object properties in this
	 * class and sets property ID.</p>
	 * @param strPropertyID = property ID.
	 */
	public CStringProperty(String strPropertyID)
	{
		// The value is empty and the property ID doubles as the convertor key. For example, new
		// CStringProperty("title") gives ID "title", key "title" and value "".
		this(strPropertyID, "");
	}

	/**
	 * <p>Title: CStringProperty</p>
	 * <p>Description: Initializes object properties in this
	 * class and sets property ID and value.</p>
	 * @param strPropertyID = property ID.
	 * @param strPropertyValue = property value.
	 */
	public CStringProperty(String strPropertyID, String strPropertyValue)
	{
		// The convertor key defaults to the property ID.
		this(strPropertyID, strPropertyID, strPropertyValue);
	}

	/**
	 * <p>Title: CStringProperty</p>
	 * <p>Description: Initializes object properties in this
	 * class and sets property ID and value.</p>
	 * @param strPropertyID = property ID.
	 * @param strConvertorKey = convertor key in the property
	 * convertor registry.
	 * @param strPropertyValue = property value.
	 */
	public CStringProperty(String strPropertyID,
						   String strConvertorKey,
						   String strPropertyValue)
	{
		// The superclass looks up the convertor before the value is set. The value is stored as
		// given, without passing through the convertor.
		super(strPropertyID, strConvertorKey);
		m_strPropertyValue = strPropertyValue;
	}

	/**
	 * <p>Title: getPropertyValue</p>
	 * <p>Description: Returns String property value.</p>
	 * @returns String = property value.
	 */
	public String getPropertyValue()
	{
		// Covers a convertor cleared by deserialization.
		if (m_objPropertyConvertor == null)
			m_objPropertyConvertor = getPropertyConvertor();
		// The stored value passes through the convertor's encrypt on the way out, while
		// setPropertyValue applies decrypt on the way in.
		return (String)m_objPropertyConvertor.encrypt(jdoGetm_strPropertyValue(this));
	}

	/**
	 * <p>Title: setPropertyValue</p>
	 * <p>Description: Sets String property value.</p>
	 * @param strPropertyValue = property value.
	 */
	public void setPropertyValue(String strPropertyValue)
	{
		if (m_objPropertyConvertor == null)
			m_objPropertyConvertor = getPropertyConvertor();
		jdoSetm_strPropertyValue(this, (String)m_objPropertyConvertor.decrypt(strPropertyValue));
	}

	/**
	 * <p>Title: cloneSelf</p>
	 * <p>Description: Returns clone of this property object.</p>
	 * @return CProperty - property clone object.
	 */
	public CProperty cloneSelf()
	{
		// Copies the stored value directly, so the clone holds the same stored form. The clone has
		// no state manager and looks up its own convertor.
		CStringProperty objProperty = new CStringProperty(getPropertyID(),
														  getConvertorKey(),
														  jdoGetm_strPropertyValue(this));
		return objProperty;
	}

	/**
	 * <p>Title: getValue</p>
	 * <p>Description: Returns property value.</p>
	 * @return Object = property value.
	 */
	public Object getValue()
	{
		return getPropertyValue();
	}

	/**
	 * <p>Title: setValue</p>
	 * <p>Description: sets property value.</p>
	 * @param objValue = property value.
	 */
	public void setValue(Object objValue)
	{
		// A non-String argument throws ClassCastException, while null passes the cast.
		setPropertyValue((String)objValue);
	}

	/**
	 * <p>Title: getStateValidator</p>
	 * <p>Description: Returns this property object state validator.</p>
	 * @return IStateValidator - validator for this property state.
	 */
	public IStateValidator getStateValidator()
	{
		throw new RuntimeException("Not implemented functionality.");
	}

	/**
     * <p>Title: getDataValidator</p>
     * <p>Description: Returns an property data validator connected to this property.</p>
     * @returns IDataValidator = property data validator.
     */
    public IDataValidator getDataValidator()
    {
		// If reference to property validator is created, return it.
		if (m_objPropertyValidator == null)
		{
			// Get property validator from property validators registry.
			IValidatorRegistry objValidatorRegistry =
					CRegistryFactory.getRegistryFactory().getValidatorRegistry();
			// Looked up by property ID and cached in a transient field.
			m_objPropertyValidator =
					objValidatorRegistry.getValidator(getPropertyID());
		}
        // Checked on every call, including when the validator comes from the cache.
        debug.assertTrue(m_objPropertyValidator instanceof CStringValidator,
						 "Object is not instance of CStringValidator.");
		return m_objPropertyValidator;
    }


	// JDO persistence support.

	private void writeObject(java.io.ObjectOutputStream oos)throws java.io.IOException
	{
		jdoPreSerialize();
		oos.defaultWriteObject();
	}

	private void readObject(java.io.ObjectInputStream ois)throws java.io.IOException, ClassNotFoundException
	{
		ois.defaultReadObject();
	}
	
	private static final long serialVersionUID = 7614841243485748206L;
	private static int jdoInheritedFieldCount = 0;
	private static Class jdoPersistenceCapableSuperclass = null;
	private static String[] jdoFieldNames = null;
	private static Class[] jdoFieldTypes = null;
	private static byte[] jdoFieldFlags = null;

	static
	{
		// This class's single field follows all superclass fields, so its absolute index equals
		// the superclass's managed field count.
		jdoInheritedFieldCount = com.cytenor.dataobjects.properties.CDataProperty.
		jdoGetManagedFieldCount();
		jdoPersistenceCapableSuperclass = ((CStringProperty.dataPropertyClass != null) ? CStringProperty.dataPropertyClass : (CStringProperty.dataPropertyClass = loadClass("com.cytenor.dataobjects.properties.CDataProperty")));
		jdoFieldNames = new String[] {"m_strPropertyValue"};
		jdoFieldTypes = new Class[]{((CStringProperty.stringClass != null) ? CStringProperty.stringClass : (CStringProperty.stringClass = loadClass("java.lang.String")))};
		jdoFieldFlags = new byte[]{21};
		// A prototype instance is registered so that new instances can be made through
		// jdoNewInstance.
		JDOImplHelper.registerClass((((CStringProperty.stringPropertyClassRef != null) ? CStringProperty.stringPropertyClassRef : (CStringProperty.stringPropertyClassRef = loadClass("com.cytenor.dataobjects.properties.CStringProperty")))), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CStringProperty());
	}

	/**
	 * These have no initializer, so class references cached by the static block are kept.
	 */
	static Class dataPropertyClass;
	static Class stringClass;
	static Class stringPropertyClassRef;

	static Class loadClass(String name)
	{
		try
		{	return Class.forName(name);
		}
		 catch  (ClassNotFoundException e)
		{	throw new NoClassDefFoundError(e.getMessage());
		}
		
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid)
	{
		CStringProperty result = new CStringProperty();
		result.jdoStateManager = sm;
		// Non-zero flags make the field accessors consult the state manager instead of reading the
		// field.
		result.jdoFlags = 1;
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	
	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm)
	{
		CStringProperty result = new CStringProperty();
		result.jdoStateManager = sm;
		result.jdoFlags = 1;
		return result;
	}

	public CStringProperty()
	{
	}

	protected static int jdoGetManagedFieldCount()
	{
		return jdoInheritedFieldCount + 1;
	}

	public void jdoReplaceField(int index)
	{
		// For example, with an offset of 2, index 2 is m_strPropertyValue, and index 1 becomes -1
		// here and is passed back to the superclass as 1.
		switch (index -= jdoInheritedFieldCount)
		{
			case 0:
			{	m_strPropertyValue = (String)jdoStateManager.replacingStringField(this, jdoInheritedFieldCount+0);
				break;
			}
			default:
			{	// Lower indexes belong to the superclass fields.
				if (index < 0)
				{	super.jdoReplaceField(index + jdoInheritedFieldCount);
					return;
				}
				throw new IllegalArgumentException();
			}
			
		}
		
	}

	public void jdoReplaceFields(int argCount[])
	{
		for (int i = 0;(i < argCount.length);i++)
		jdoReplaceField(argCount[i]);
	}

	public void jdoProvideField(int index)
	{
		switch (index -= jdoInheritedFieldCount)
		{
			case 0:
			{	jdoStateManager.providedStringField(this, jdoInheritedFieldCount+0, m_strPropertyValue);
				break;
			}
			default:
			{	if (index < 0)
				{	super.jdoProvideField(index + jdoInheritedFieldCount);
					return;
				}
				throw new IllegalArgumentException();
			}
			
		}
		
	}

	public void jdoProvideFields(int argCount[])
	{
		for (int i = 0;(i < argCount.length);i++)
		jdoProvideField(argCount[i]);
	}

	protected void jdoCopyField(CStringProperty objArg, int index)
	{
		switch (index -= jdoInheritedFieldCount)
		{
			case 0:
			{	m_strPropertyValue = objArg.m_strPropertyValue;
				break;
			}
			default:
			{	if (index < 0)
				{	super.jdoCopyField(objArg, index + jdoInheritedFieldCount);
					return;
				}
				throw new IllegalArgumentException();
			}
			
		}
		
	}

	public void jdoCopyFields(Object obj, int argCount[])
	{
		// Both objects must share one non-null state manager. An object of another class throws
		// ClassCastException.
		if (((CStringProperty)obj).jdoStateManager != jdoStateManager)
		throw new IllegalArgumentException();
		if (jdoStateManager == null)
		throw new IllegalStateException();
		CStringProperty objArg = (CStringProperty)obj;
		for (int i = 0;(i < argCount.length);i++)
		jdoCopyField(objArg, argCount[i]);
	}

	private static final String jdoGetm_strPropertyValue(CStringProperty objArg)
	{
		// Same rule as the superclass accessors: flags at or below zero read the field directly.
		if (objArg.jdoFlags <= 0)
		return objArg.m_strPropertyValue;
		int i = jdoInheritedFieldCount + 0;
		if (objArg.jdoStateManager.isLoaded(objArg, i))
		return objArg.m_strPropertyValue;
		return (String)objArg.jdoStateManager.getStringField(objArg, jdoInheritedFieldCount+0, objArg.m_strPropertyValue);
	}

	private static final void jdoSetm_strPropertyValue(CStringProperty objArg, String val)
	{
		// Only zero flags write directly. Otherwise the state manager receives the old and new
		// values.
		if (objArg.jdoFlags == 0)
		{	objArg.m_strPropertyValue = val;
			return;
		}
		objArg.jdoStateManager.setStringField(objArg, jdoInheritedFieldCount+0, objArg.m_strPropertyValue, val);
	}

}
