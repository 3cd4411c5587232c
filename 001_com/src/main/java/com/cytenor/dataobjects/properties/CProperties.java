package com.cytenor.dataobjects.properties;

import com.cytenor.common.Debug;
import com.cytenor.dataobjects.valid.IStateValidator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jdo.spi.PersistenceCapable;

/**
 * Collection class used for keeping generic properties, keyed by property ID.
 * <p>
 * By default properties collection (including members and descendants) is cloneable.
 * 
 * @see java.util.Map
 */
public class CProperties extends CProperty implements IModifiableProperties, PersistenceCapable {

	// Default property ID used by the no-argument constructor.
	public static final String USER_PROPERTY_STORE_KEY = "property_store_key";
	// Component debugger.
	private static Debug debug = Debug.getDebug(CProperties.class);
	/** Maps property IDs to properties. */
	protected Map m_mapProp;
		
	public CProperties() {
		this(USER_PROPERTY_STORE_KEY);
	}
	
	/**
	 * Constructor. Creates property collection and assigns to collection it's ID.
	 * 
	 * @param strPropertyID
	 * 		String representation of property's ID.
	 */
	public CProperties(String strPropertyID) {
		// The convertor key equals the collection's ID.
		super(strPropertyID, strPropertyID);
		presentInit();
	}

	/**
	 * Initializes the internal property map.
	 */
	private void presentInit() {
		jdoSetm_mapProp(this, new HashMap());
	}
	
	/**
	 * @see com.cytenor.dataobjects.properties.IModifiableProperties#setPropertyObject(com.cytenor.dataobjects.properties.CProperty)
	 */
	public void setPropertyObject(CProperty objProp) {
		debug.assertValid(objProp);
		debug.assertValid(objProp.getPropertyID());
		// Children are keyed by their own ID, so adding a second property with an existing ID
		// replaces the first.
		jdoGetm_mapProp(this).put(objProp.getPropertyID(), objProp);
	}
	
	/**
	 * @see com.cytenor.dataobjects.properties.IModifiableProperties#getPropertyObject(java.lang.String)
	 */
	public IProperty getPropertyObject(String strType) {
		debug.assertValid(strType);
		// Returns null for an unknown ID; the cast relies on the map holding only CProperty
		// values.
		return (CProperty) jdoGetm_mapProp(this).get(strType);
	}
	
	/**
	 * @see com.cytenor.dataobjects.properties.IModifiableProperties#getPropertyKeys()
	 */
	public Collection getPropertyKeys() {
		// Returns the live key set, so removing a key here removes that property from the
		// collection.
		return jdoGetm_mapProp(this).keySet();
	}
	
	/**
	 * @see com.cytenor.dataobjects.properties.IProperty#cloneSelf()
	 */
	public CProperty cloneSelf() {
		// Children are cloned through their own cloneSelf, so nested collections are copied
		// recursively. Each clone is re-keyed by its own ID.
		CProperties objProperty = new CProperties(getPropertyID());
		// Clones every child property into the new collection.
		String strKey;
		CProperty objChild, objChildClone;
		for (Iterator objMapIterator = jdoGetm_mapProp(this).keySet().iterator(); objMapIterator.hasNext();) {
			// Retrieves a key.
			strKey = (String) objMapIterator.next();
			// Retrieves an object.
			objChild = (CProperty) getPropertyObject(strKey);
			// Clones an object (deep copy).
			objChildClone = (CProperty) objChild.cloneSelf();
			// Inserts object into intenal map.
			objProperty.setPropertyObject(objChildClone);
		}
		// Returns object clone.
		return (objProperty);
	}

	/**
	 * @see com.cytenor.dataobjects.properties.IProperty#getStateValidator()
	 */
	public IStateValidator getStateValidator() {
		throw new RuntimeException("Not implemented funtionality.");
	}
	
	/**
	 * Gives derived classes access to the internal map.
	 * 
	 * @return
	 * 		Reference to internal Map.
	 */
	protected Map getPropertyMap() {
		// The live map, not a copy, so changes by derived classes act on this collection directly.
		return jdoGetm_mapProp(this);
	}
/* ------------------ JDO Generated Code ----------------------- */
// * serialVersionUID is required. 
    private static final long serialVersionUID = 7197047350833520655L; 

// * Inherited field count.
	private static int jdoInheritedFieldCount = 0;

//* Field names array.
	private static java.lang.String[] jdoFieldNames =
		{"m_mapProp"};
//* Field types array.
	private static java.lang.Class[] jdoFieldTypes =
		{java.util.Map.class };

//* Field flags: mediated read and write.
	 private static byte[] jdoFieldFlags =
	{ javax.jdo.spi.PersistenceCapable.MEDIATE_READ | javax.jdo.spi.PersistenceCapable.MEDIATE_WRITE,};
//* Persistence capable superclass: if a subclass then the correct class, else null.
	 private static java.lang.Class jdoPersistenceCapableSuperclass; 

//* Register information that is needed to manage instances of this class.

	static java.lang.Class cPropertyClass; 
	static java.lang.Class mapClass; 
	static java.lang.Class cPropertiesClassCache; 

   static{
	// The superclass is resolved by name and the Class cached in cPropertyClass. A lookup failure
	// surfaces as NoClassDefFoundError during class initialization.
	jdoPersistenceCapableSuperclass = (cPropertyClass!=null?cPropertyClass:(cPropertyClass = loadClass("com.cytenor.dataobjects.properties.CProperty")));
	// Read before registering so this class's map field is numbered after CProperty's managed
	// fields.
	jdoInheritedFieldCount = CProperty.jdoGetManagedFieldCount();
	javax.jdo.spi.JDOImplHelper.registerClass(
		(cPropertiesClassCache!=null?cPropertiesClassCache:(cPropertiesClassCache=loadClass("com.cytenor.dataobjects.properties.CProperties"))),
		jdoFieldNames,
		jdoFieldTypes,
		jdoFieldFlags,
		jdoPersistenceCapableSuperclass,
		new com.cytenor.dataobjects.properties.CProperties());
   }
	static java.lang.Class loadClass(String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (java.lang.ClassNotFoundException ex) {
			// Wraps the checked exception so it can be thrown from a static initializer.
			throw new java.lang.NoClassDefFoundError (ex.getMessage());
		}
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance (javax.jdo.spi.StateManager sm) {
	
		// The no-argument constructor runs fully here, so a new managed instance starts with the
		// default ID and an empty map until its fields are replaced.
		CProperties result = new CProperties();
		result.jdoFlags = javax.jdo.spi.PersistenceCapable.LOAD_REQUIRED;
		result.jdoStateManager = sm;
		return result;
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance (javax.jdo.spi.StateManager sm, Object oid) {
	
		CProperties result = new CProperties();
		result.jdoFlags = javax.jdo.spi.PersistenceCapable.LOAD_REQUIRED;
		result.jdoStateManager = sm;
		result.jdoCopyKeyFieldsFromObjectId (oid);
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
	
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		if (relativeField < 0) {
			super.jdoReplaceField(fieldNumber);
			return;
		}
		switch (relativeField) {
				case 0 :
					m_mapProp = (java.util.Map) this.jdoStateManager.replacingObjectField(this, fieldNumber);
					return;
				default :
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
					this.jdoStateManager.providedObjectField(this, fieldNumber, m_mapProp);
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

	protected void jdoCopyField(CProperties other, int fieldNumber) {
	
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		if (relativeField < 0) {
			super.jdoCopyField(other, fieldNumber);
			return;
		}
		switch (relativeField) {
				case 0 :
					// Copies the map reference, so both instances then share and modify the same
					// map.
					this.m_mapProp = other.m_mapProp;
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
	
		if (((CProperties)other).jdoStateManager != this.jdoStateManager)
			throw new IllegalArgumentException();
		if (this.jdoStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < fieldNumbers.length; i++)
			jdoCopyField((CProperties)other, fieldNumbers[i]);
	}
	protected static final Map  jdoGetm_mapProp(CProperties self) {
	
		// Mediation here depends only on whether a state manager is attached, not on jdoFlags, so
		// an unmanaged collection always reads its field directly.
		if (self.jdoStateManager == null)
			return self.m_mapProp;
		if (self.jdoStateManager.isLoaded(self, jdoInheritedFieldCount + 0))
			return self.m_mapProp;
		return (Map )self.jdoStateManager.getObjectField(self, jdoInheritedFieldCount + 0, self.m_mapProp);

	}

	protected static final void jdoSetm_mapProp(
		CProperties self,
		Map  value) {
	
		// With no state manager, the map is written directly; this is the path taken by
		// presentInit when a collection is constructed.
		if (self.jdoStateManager == null) {
			self.m_mapProp = value;
			return;
		}
		self.jdoStateManager.setObjectField(self, jdoInheritedFieldCount + 0, self.m_mapProp, value);

	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		// Lets the persistence layer load the map before default serialization writes it.
		jdoPreSerialize();
		stream.defaultWriteObject();
	}

	private void readObject(ObjectInputStream stream) 
	throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
	}

}
