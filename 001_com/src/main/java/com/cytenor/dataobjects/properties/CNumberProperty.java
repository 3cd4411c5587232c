package com.cytenor.dataobjects.properties;

import com.cytenor.common.Debug;
import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.IDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Number property is specifically suited to treat number - integral values. Number is
 * typically represented as a {@link Long} value. Number property should always
 * have a {@link CNumberValidator} attached. Failing to do so will cause
 * asertion failure exception.
 */
public class CNumberProperty extends CDataProperty implements PersistenceCapable {

	// Keeps the value.
	private Long m_objNVal;
	// Cached property's data validator - assert that validator should always exist.
	private transient IDataValidator m_objPropertyValidator = null;
	// Component debugger.
	private static Debug debug = Debug.getDebug(CNumberProperty.class);

	/**
	 * Constructor. Creates number property, but sets its value to null.
	 */
	public CNumberProperty(String strPropertyID) {
		this(strPropertyID, null);
	}

	/**
	 * Constructor. Creates number property and assigns a value.
	 * 
	 * @param strPropertyID
	 * 		String representation of property's ID.
	 * @param objPropertyValue
	 * 		Initial property's value.
	 */
	public CNumberProperty(String strPropertyID, Long objPropertyValue) {
		// The convertor key defaults to the property ID.
		this(strPropertyID, strPropertyID, objPropertyValue);
	}

	/**
	 * Constructor. Creates property and assigns a value and value convertor.
	 * 
	 * @param strPropertyID
	 * 		ID of the property.
	 * @param strConvertorKey
	 * 		String representing value convertor key (ID of convertor).
	 * @param objPropertyValue
	 * 		Initial property's value.
	 */
	public CNumberProperty(String strPropertyID, String strConvertorKey, Long objPropertyValue) {
		super(strPropertyID, strConvertorKey);
		// Initializes number property.
		jdoSetm_objNVal(this, objPropertyValue);
	}

	/**
	 * Returns the value of the property. The returned value is of type {@link Long} and 
	 * must be cast to {@link Long} before use. 
	 * 
	 * @return
	 * 		Long value of the property as object. 
	 */
	public Object getValue() {
		return jdoGetm_objNVal(this);
	}

	/**
	 * Sets the value of the property. The object transferred as argument must be of
	 * type {@link Long}. 
	 * 
	 * @param objValue
	 * 		The value that is to be set. 
	 */
	public void setValue(Object objValue) {
		// A non-Long argument throws ClassCastException; null is accepted and clears the value.
		jdoSetm_objNVal(this, (Long) objValue);
	}

	/**
	 * Method clones (copy deeply) property and returns cloned object.
	 * 
	 * @see com.cytenor.dataobjects.properties.IProperty#cloneSelf()
	 */
	public CProperty cloneSelf() {
		// Long is immutable, so sharing the value reference gives an independent copy. The cached
		// validator is not carried over; the clone looks it up again.
		CNumberProperty objProperty = new CNumberProperty(getPropertyID(), getConvertorKey(), jdoGetm_objNVal(this));
		return objProperty;
	}

	/**
	 * State validation is not implemented; always throws.
	 * 
	 * @see com.cytenor.dataobjects.properties.IProperty#getStateValidator()
	 */
	public IStateValidator getStateValidator() {
		throw new RuntimeException("Not implemented functionality.");
	}

	/**
	 * Return property's data validator.
	 * 
	 * @see com.cytenor.dataobjects.properties.IProperty#getDataValidator()
	 */
	public IDataValidator getDataValidator() {
		// The validator is looked up once and cached; being transient, it is looked up again after
		// deserialization. If the registry returns null, the lookup is repeated on the next call.
		if (m_objPropertyValidator == null) {
			// Looks up the validator for the property in the registry.
			IValidatorRegistry objValidatorRegistry = CRegistryFactory.getRegistryFactory().getValidatorRegistry();
			m_objPropertyValidator = objValidatorRegistry.getValidator(getPropertyID());

		}
		// Checked on every call, so a null or non-number validator fails here even when cached.
		debug.assertTrue(m_objPropertyValidator instanceof CNumberValidator, "Object is not instance of CNumberValidator.");
		return m_objPropertyValidator;
	}

	/**
	 * Return property's value (convenience method for accessing value).
	 * 
	 * @return
	 * 		Property's value.
	 */
	public Long getPropertyValue() {
		return jdoGetm_objNVal(this);
	}
/* ------------------ JDO Generated Code ----------------------- */
// * serialVersionUID is required. 
	private static final long serialVersionUID = -9190180645855131252L;

// * Inherited field count.
	private static int jdoInheritedFieldCount;

//* Field names array.
	private static String[] jdoFieldNames =
		{"m_objNVal"};
//* Field types array.
	private static Class[] jdoFieldTypes =
		{Long.class};

//* Field flags: checked read and write, serializable.
	private static byte[] jdoFieldFlags =
		{PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE | PersistenceCapable.SERIALIZABLE};
//* Persistence capable superclass.
	private static Class jdoPersistenceCapableSuperclass;

//* Register information that is needed to manage instances of this class.
	static {
		// The inherited field count must be read before registering, because this class numbers
		// its field after the superclass fields; if CDataProperty manages 2 fields, m_objNVal is
		// absolute field 2.
		jdoInheritedFieldCount = CDataProperty.jdoGetManagedFieldCount();
		jdoPersistenceCapableSuperclass = CDataProperty.class;
		JDOImplHelper.registerClass(
			CNumberProperty.class,
			jdoFieldNames,
			jdoFieldTypes,
			jdoFieldFlags,
			jdoPersistenceCapableSuperclass,
			new CNumberProperty());
	}

	/**
	 * Used by the static registration and by jdoNewInstance; it leaves the value and superclass
	 * state uninitialized until the state manager fills them.
	 */
	public CNumberProperty() {
	}

	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {

		CNumberProperty result = new CNumberProperty();
		result.jdoStateManager = sm;
		// LOAD_REQUIRED makes reads go through the state manager until fields are loaded.
		result.jdoFlags = PersistenceCapable.LOAD_REQUIRED;
		result.jdoCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable jdoNewInstance(StateManager sm) {

		CNumberProperty result = new CNumberProperty();
		result.jdoStateManager = sm;
		result.jdoFlags = PersistenceCapable.LOAD_REQUIRED;
		return result;
	}

	protected static int jdoGetManagedFieldCount() {

		return jdoInheritedFieldCount + 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jdo.spi.PersistenceCapable#jdoReplaceField(int)
	 */
	public void jdoReplaceField(int fieldNumber) {

		// Converts an absolute field number to this class's own numbering; with 3 inherited
		// fields, field 3 becomes relative 0 and fields 0 to 2 go to the superclass.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		if (relativeField < 0) {
			super.jdoReplaceField(fieldNumber);
			return;
		}
		switch (relativeField) {
				case 0 :
					m_objNVal = (Long) this.jdoStateManager.replacingObjectField(this, fieldNumber);
					return;
				default :
					// This class manages one field, so any relative number above 0 is rejected.
					throw new IllegalArgumentException();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jdo.spi.PersistenceCapable#jdoReplaceFields(int[])
	 */
	public void jdoReplaceFields(int[] fieldNumbers) {

		for (int i = 0; i < fieldNumbers.length; i++)
			jdoReplaceField(fieldNumbers[i]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jdo.spi.PersistenceCapable#jdoProvideField(int)
	 */
	public void jdoProvideField(int fieldNumber) {

		int relativeField = fieldNumber - jdoInheritedFieldCount;
		if (relativeField < 0) {
			super.jdoProvideField(fieldNumber);
			return;
		}
		switch (relativeField) {
				case 0 :
					this.jdoStateManager.providedObjectField(this, fieldNumber, m_objNVal);
					return;
				default :
					throw new IllegalArgumentException();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jdo.spi.PersistenceCapable#jdoProvideFields(int[])
	 */
	public void jdoProvideFields(int[] fieldNumbers) {

		for (int i = 0; i < fieldNumbers.length; i++)
			jdoProvideField(fieldNumbers[i]);
	}

	protected void jdoCopyField(CNumberProperty other, int fieldNumber) {

		int relativeField = fieldNumber - jdoInheritedFieldCount;
		if (relativeField < 0) {
			super.jdoCopyField(other, fieldNumber);
			return;
		}
		switch (relativeField) {
				case 0 :
					this.m_objNVal = other.m_objNVal;
					return;
				default :
					throw new IllegalArgumentException();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jdo.spi.PersistenceCapable#jdoCopyFields(java.lang.Object,
	 *      int[])
	 */
	public void jdoCopyFields(Object other, int[] fieldNumbers) {

		// Both instances must share one state manager; two unmanaged instances pass this check and
		// are then rejected by the null test.
		if (((CNumberProperty) other).jdoStateManager != this.jdoStateManager)
			throw new IllegalArgumentException();
		if (this.jdoStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < fieldNumbers.length; i++)
			jdoCopyField((CNumberProperty) other, fieldNumbers[i]);
	}

	private static final Long jdoGetm_objNVal(CNumberProperty self) {

		// A jdoFlags value of zero or below (READ_OK or READ_WRITE_OK in JDO) means the field may
		// be read directly.
		if (self.jdoFlags <= 0)
			return self.m_objNVal;
		// Otherwise the value is read directly only if the state manager reports it as loaded, and
		// fetched through the state manager if not.
		if (self.jdoStateManager.isLoaded(self, jdoInheritedFieldCount + 0))
			return self.m_objNVal;
		return (Long) self.jdoStateManager.getObjectField(self, jdoInheritedFieldCount + 0, self.m_objNVal);
	}

	private static final void jdoSetm_objNVal(
		CNumberProperty self,
		Long value) {

		// Only READ_WRITE_OK (zero) allows a direct write; any other flag routes the change
		// through the state manager.
		if (self.jdoFlags == 0) {
			self.m_objNVal = value;
			return;
		}
		self.jdoStateManager.setObjectField(self, jdoInheritedFieldCount + 0, self.m_objNVal, value);
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		// Lets the persistence layer load fields before default serialization writes m_objNVal.
		jdoPreSerialize();
		stream.defaultWriteObject();
	}

	private void readObject(ObjectInputStream stream)
	throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
	}
}
