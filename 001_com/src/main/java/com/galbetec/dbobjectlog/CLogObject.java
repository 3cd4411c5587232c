/*
 * Holds a log object's UID and log type and implements the JDO PersistenceCapable contract
 * directly, so a JDO state manager can read, write and track both fields. The public accessors go
 * through static read and write helpers. These touch the fields directly while the instance is
 * unmanaged and otherwise go through the attached StateManager. The static initializer registers
 * the field names, types and flags with JDOImplHelper. Field number 0 is the UID and 1 is the log
 * type, offset by the inherited count of 0.
 */
package com.galbetec.dbobjectlog;

import com.cytenor.common.CUIDSource;
import com.cytenor.common.EFailure;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * A persistent log object identified by a UID and carrying a log type.
 */
public class CLogObject implements Serializable, PersistenceCapable {
	public static final long serialVersionUID = 1L;
	protected transient StateManager jdoStateManager;
	protected transient byte jdoFlags;
	private static int jdoInheritedFieldCount = 0;
	/**
	 * Sized for the two managed fields; the index of each name is its relative field number.
	 */
	private static String[] jdoFieldNames = new String[2];
	private static Class[] jdoFieldTypes;
	private static byte[] jdoFieldFlags;
	private static Class jdoPersistenceCapableSuperclass = null;
	static {
		jdoFieldNames[0] = "m_nLogObjectUID";
		jdoFieldNames[1] = "m_strLogType";
		jdoFieldTypes =
			new Class[] {
				Long.TYPE,
				(CLogObject.stringClass == null)
					? (CLogObject.stringClass = loadClass("java.lang.String"))
					: CLogObject.stringClass };
		jdoFieldFlags = new byte[] { 21, 21 };
		// Registration takes the arrays as they stand, so they must be filled first. The blank
		// instance comes from the no-argument constructor.
		JDOImplHelper.registerClass(
			(CLogObject.logObjectClass == null)
				? (CLogObject.logObjectClass = loadClass("com.galbetec.dbobjectlog.CLogObject"))
				: CLogObject.logObjectClass,
			jdoFieldNames,
			jdoFieldTypes,
			jdoFieldFlags,
			jdoPersistenceCapableSuperclass,
			new CLogObject());
	}
	private long m_nLogObjectUID;
	private String m_strLogType;

	/**
	 * A newly constructed object has jdoFlags 0, so both write helpers store the values directly
	 * without a state manager.
	 */
	public CLogObject(long nLogObjectUID, String strLogType) {
		writeLogObjectUID(this, nLogObjectUID);
		writeLogType(this, strLogType);
	}

	public CLogObject(String strLogType) throws EFailure {
		// The UID comes from the shared CUIDSource; any EFailure it raises propagates to the
		// caller.
		this(CUIDSource.getInstance().generateUID(), strLogType);
	}
	/**
	 * @return Returns the m_nLogObjectUID.
	 */
	public long getLogObjectUID() {
		return readLogObjectUID(this);
	}
	/**
	 * @param logObjectUID The m_nLogObjectUID to set.
	 */
	public void setLogObjectUID(long logObjectUID) {
		writeLogObjectUID(this, logObjectUID);
	}
	/**
	 * @return Returns the m_strLogType.
	 */
	public String getLogType() {
		return readLogType(this);
	}
	/**
	 * @param logType The m_strLogType to set.
	 */
	public void setLogType(String logType) {
		writeLogType(this, logType);
	}

	/**
	 * Needed by registration and jdoNewInstance; leaves the UID at 0 and the type null.
	 */
	public CLogObject() {
		super();
	}
	static Class logObjectClass;
	static Class stringClass;
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	public PersistenceCapable jdoNewInstance(StateManager stateManager, Object objectId) {
		CLogObject object = new CLogObject();
		object.jdoStateManager = stateManager;
		// A flag of 1 makes the read and write helpers consult the state manager instead of the
		// raw fields.
		object.jdoFlags = 1;
		// The key-copy method is empty, so objectId leaves the new instance's fields untouched.
		object.jdoCopyKeyFieldsFromObjectId(objectId);
		return object;
	}
	
	public PersistenceCapable jdoNewInstance(StateManager stateManager) {
		CLogObject object = new CLogObject();
		object.jdoStateManager = stateManager;
		object.jdoFlags = 1;
		return object;
	}
	
	protected static int jdoGetManagedFieldCount() {
		// Two own fields plus the inherited count, which is 0 because there is no
		// persistence-capable superclass.
		return 2 + jdoInheritedFieldCount;
	}
	
	public void jdoReplaceField(int fieldNumber) {
		// Field numbers are absolute, and subtracting the inherited count gives the local index.
		// For example, 1 selects m_strLogType. A negative index, or one above 1, throws
		// IllegalArgumentException.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		if (relativeField < 0) throw new IllegalArgumentException();
		switch (relativeField) {
			case 1 :
				// Pulls the value chosen by the state manager into the field; jdoProvideField
				// below is the reverse direction.
				this.m_strLogType = ((String) this.jdoStateManager.replacingStringField(this, fieldNumber));
				return;
			case 0 :
				this.m_nLogObjectUID = this.jdoStateManager.replacingLongField(this, fieldNumber);
				return;
		}
		throw new IllegalArgumentException();
	}
	
	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++)
			jdoReplaceField(fieldNumbers[i]);
	}
	
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		if (relativeField < 0) throw new IllegalArgumentException();
		switch (relativeField) {
			case 1 :
				// Hands the field's current value to the state manager.
				this.jdoStateManager.providedStringField(this, fieldNumber, this.m_strLogType);
				return;
			case 0 :
				this.jdoStateManager.providedLongField(this, fieldNumber, this.m_nLogObjectUID);
				return;
		}
		throw new IllegalArgumentException();
	}
	
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++)
			jdoProvideField(fieldNumbers[i]);
	}
	
	protected void jdoCopyField(CLogObject source, int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		if (relativeField < 0) throw new IllegalArgumentException();
		switch (relativeField) {
			case 1 :
				this.m_strLogType = source.m_strLogType;
				return;
			case 0 :
				this.m_nLogObjectUID = source.m_nLogObjectUID;
				return;
		}
		throw new IllegalArgumentException();
	}
	
	public void jdoCopyFields(Object other, int[] fieldNumbers) {
		CLogObject source = (CLogObject) other;
		// Both instances must share one state manager, and it must not be null. Two unmanaged
		// instances pass the first check and then fail the second with IllegalStateException.
		if (source.jdoStateManager != this.jdoStateManager)
			throw new IllegalArgumentException();
		if (this.jdoStateManager == null) throw new IllegalStateException();
		for (int i = 0; i < fieldNumbers.length; i++)
			jdoCopyField(source, fieldNumbers[i]);
	}
	
	public PersistenceManager jdoGetPersistenceManager() {
		// These status queries answer null or false while no state manager is attached, instead of
		// failing.
		return (this.jdoStateManager == null)
			? null
			: this.jdoStateManager.getPersistenceManager(this);
	}
	
	public Object jdoGetObjectId() {
		return (this.jdoStateManager == null)
			? null
			: this.jdoStateManager.getObjectId(this);
	}
	
	public Object jdoGetTransactionalObjectId() {
		return (this.jdoStateManager == null)
			? null
			: this.jdoStateManager.getTransactionalObjectId(this);
	}
	
	public boolean jdoIsDeleted() {
		return (this.jdoStateManager == null)
			? false
			: this.jdoStateManager.isDeleted(this);
	}
	
	public boolean jdoIsDirty() {
		return (this.jdoStateManager == null)
			? false
			: this.jdoStateManager.isDirty(this);
	}
	
	public boolean jdoIsNew() {
		return (this.jdoStateManager == null)
			? false
			: this.jdoStateManager.isNew(this);
	}
	
	public boolean jdoIsPersistent() {
		return (this.jdoStateManager == null)
			? false
			: this.jdoStateManager.isPersistent(this);
	}
	
	public boolean jdoIsTransactional() {
		return (this.jdoStateManager == null)
			? false
			: this.jdoStateManager.isTransactional(this);
	}
	
	public void jdoPreSerialize() {
		if (this.jdoStateManager == null) return;
		this.jdoStateManager.preSerialize(this);
	}
	
	public void jdoMakeDirty(String fieldName) {
		if (this.jdoStateManager == null) return;
		this.jdoStateManager.makeDirty(this, fieldName);
	}
	
	public void jdoReplaceFlags() {
		if (this.jdoStateManager == null) return;
		this.jdoFlags = this.jdoStateManager.replacingFlags(this);
	}
	
	public synchronized void jdoReplaceStateManager(StateManager stateManager) throws SecurityException {
		// An attached manager decides its own replacement, and its return value becomes the new
		// manager. Only a first attachment is checked against JDOPermission.SET_STATE_MANAGER, and
		// only when a security manager is installed.
		if (this.jdoStateManager != null) {
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, stateManager);
			return;
		}
		SecurityManager securityManager = System.getSecurityManager();
		if (securityManager != null)
			securityManager.checkPermission(JDOPermission.SET_STATE_MANAGER);
		this.jdoStateManager = stateManager;
	}
	
	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier supplier, Object objectId) {}
	
	public void jdoCopyKeyFieldsToObjectId(Object objectId) {}
	
	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer consumer, Object objectId) {}
	
	public void jdoCopyKeyFieldsFromObjectId(Object objectId) {}
	
	public Object jdoNewObjectIdInstance() {
		return null;
	}
	
	public Object jdoNewObjectIdInstance(String key) {
		return null;
	}
	
	public Object jdoNewObjectIdInstance(Object key) {
		return null;
	}
	
	public Object jdoGetVersion() {
		return null;
	}
	
	public boolean jdoIsDetached() {
		return false;
	}
	
	private static final long readLogObjectUID(CLogObject object) {
		// An instance with flags of 0 or less reads the raw field. Otherwise a loaded field is
		// returned as is, and an unloaded one is fetched from the state manager with the current
		// value passed along.
		if (object.jdoFlags <= 0)
			return object.m_nLogObjectUID;
		int fieldNumber = 0 + jdoInheritedFieldCount;
		if (object.jdoStateManager.isLoaded(object, fieldNumber))
			return object.m_nLogObjectUID;
		return 
			object.jdoStateManager.getLongField(
				object,
				fieldNumber,
				object.m_nLogObjectUID);
	}
	private static final void writeLogObjectUID(CLogObject object, long nLogObjectUID) {
		// Only flags of exactly 0 bypass the state manager, so a non-zero flag requires one to be
		// attached. The old and new values both go to setLongField.
		if (object.jdoFlags == 0) {
			object.m_nLogObjectUID = nLogObjectUID;
			return;
		}
		object.jdoStateManager.setLongField(
			object,
			0 + jdoInheritedFieldCount,
			object.m_nLogObjectUID,
			nLogObjectUID);
	}
	private static final String readLogType(CLogObject object) {
		if (object.jdoFlags <= 0)
			return object.m_strLogType;
		int fieldNumber = 1 + jdoInheritedFieldCount;
		if (object.jdoStateManager.isLoaded(object, fieldNumber))
			return object.m_strLogType;
		return (String) object
				.jdoStateManager
				.getStringField(
				object,
				fieldNumber,
				object.m_strLogType);
	}
	/**
	 * Same rule as writeLogObjectUID, using field number 1 and setStringField.
	 */
	private static final void writeLogType(CLogObject object, String strLogType) {
		if (object.jdoFlags == 0) {
			object.m_strLogType = strLogType;
			return;
		}
		object.jdoStateManager.setStringField(
			object,
			1 + jdoInheritedFieldCount,
			object.m_strLogType,
			strLogType);
	}
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// Lets the state manager prepare the instance before default serialization.
		// jdoStateManager and jdoFlags are transient, so a deserialized copy has flags 0 and
		// accesses its fields directly.
		jdoPreSerialize();
		stream.defaultWriteObject();
	}
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
	}
}
