package com.cytenor.user;

import com.cytenor.dataobjects.convertor.CPropertyConvertorRegistry;
import com.cytenor.dataobjects.convertor.IPropertyConvertor;
import com.cytenor.dataobjects.properties.CProperties;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Class that holds all the details of a user, i.e the username, password and a
 * collection of UserGroups.
 * 
 */
public class CUser extends CRoleContainer implements PersistenceCapable {

	/**
	 * unique ID
	 */
	private static final long serialVersionUID = 4249082532234934495L;

	/**
	 * User priorities.
	 */
	public static final int LOW_PRIORITY = 0;

	public static final int NORMAL_PRIORITY = 1;

	public static final int HIGH_PRIORITY = 2;

	/**
	 * User Access.
	 */
	public static final int PRIVATE_ACCESS = -1;

	public static final int PUBLIC_ACCESS = 0;

	/**
	 * An identifier for the converter to be used to encrypt password.
	 */
	public static final String USER_CONVERTER_KEY = "user_converter_key";

	/**
	 * Key for default email address of user
	 */
	public static final String DEFAULT_USER_EMAIL_ADDRESS = "default_email_address";

	/**
	 * Name of the user
	 */
	private String m_strUserName;

	/**
	 * Password of the user
	 */
	private String m_strPassword;

	/**
	 * the min. priority of the user
	 */
	public int nUserPriority;

	/**
	 * the access level of the user data
	 */
	public int m_nUserAccess;

	/**
	 * UID of the user
	 */
	public String m_strUID;

	/**
	 * Collection of user groups.
	 */
	private Set m_setUserGroup;

	/**
	 * Properties object to hold additional properties of the user.
	 */
	private CProperties m_objUserProperties;

	/**
	 * Converter to be used to encrypt password of the user. It is transient.
	 */
	private transient IPropertyConvertor m_objPropertyConvertor;

	/**
	 * Number of random bytes used for generated codes.
	 */
	private static int CODE_LENGTH = 12;

	/**
	 * Random number generator <b>Null </b> if the current implementation does
	 * not provide a secure random number generator.
	 */
	private static SecureRandom s_objSecureRandom = null;

	/**
	 * Constructor to create a new CUser object
	 */
	public CUser() {
		jdoSetm_strUID(this, "");

		CPropertyConvertorRegistry objRegistry = CPropertyConvertorRegistry
				.getInstance();
		m_objPropertyConvertor = objRegistry
				.getPropertyConvertor(USER_CONVERTER_KEY);

		jdoSetm_strUserName(this, "");
		// The password is stored as it was passed in when no convertor is registered, and
		// decrypted by the convertor otherwise; getPassword applies the reverse step.
		jdoSetm_strPassword(this, "");
		jdoSetnUserPriority(this, NORMAL_PRIORITY);
		jdoSetm_nUserAccess(this, PUBLIC_ACCESS);

		/*
		 * Sort the user groups by priority
		 */
		jdoSetm_setUserGroup(this, new TreeSet(new CGroupPriorityComparator()));

		// The UID is assigned after the empty placeholder set at the start of the constructor, so
		// the field is never null while the object is being built.
		jdoSetm_strUID(this, createUniqueCode());

		/*
		 * Create an additional Properties object
		 */
		jdoSetm_objUserProperties(this, new CProperties());
	}

	/**
	 * Orders the user groups by priority, groups of the same priority by name, so that two
	 * groups count as one only when they are the same group. It is named so that the JDO
	 * implementation can create it again when it reloads the groups (package.jdo names it).
	 */
	public static class CGroupPriorityComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			// Objects are already CUserGroup Objects here !!!
			CUserGroup objGroup1 = (CUserGroup) o1;
			CUserGroup objGroup2 = (CUserGroup) o2;
			int nOrder = objGroup1.getUserGroupPriority()
					- objGroup2.getUserGroupPriority();
			return nOrder != 0 ? nOrder : objGroup1.getUserGroupName().compareTo(objGroup2.getUserGroupName());
		}
	}

	/**
	 * Set property convertor to be used to encrypt password
	 * 
	 * @param objPropertyConvertor
	 */
	public void setPropertyConvertor(IPropertyConvertor objPropertyConvertor) {
		m_objPropertyConvertor = objPropertyConvertor;
	}

	/**
	 * Method to get the User Name
	 * 
	 * @return the m_strUserName.
	 */
	public String getUserName() {
		return jdoGetm_strUserName(this);
	}

	/**
	 * Method to set the User Name
	 * 
	 * @param userName
	 *              the user name to set.
	 */
	public void setUserName(String userName) {
		jdoSetm_strUserName(this, userName);
	}

	/**
	 * Method to get the password
	 * 
	 * @return the m_strPassword
	 */
	public String getPassword() {
		// The value leaves this object through the convertor's encrypt step, so callers see the
		// external form and never the internal one.
		if (m_objPropertyConvertor != null) {
			return (String) m_objPropertyConvertor.encrypt(jdoGetm_strPassword(this));
		} else {
			return jdoGetm_strPassword(this);
		}
	}

	/**
	 * Method to set the password
	 * 
	 * @param password
	 *              the password to set
	 */
	public void setPassword(String password) {
		// The external form is turned back into the internal form with the convertor's decrypt
		// step before it is stored.
		if (m_objPropertyConvertor != null) {
			jdoSetm_strPassword(this, (String) m_objPropertyConvertor.decrypt(password));
		} else {
			jdoSetm_strPassword(this, password);
		}
	}

	/**
	 * Method to compare password passed to password in the external form. This
	 * methods converts external value to internal format.
	 * 
	 * @param strPassword
	 *              password in the external format
	 * @return the comparison result
	 */
	public int comparePassword(String strPassword) {
		// With a convertor, the convertor compares the external argument against the stored
		// internal value; without one, a plain string comparison is used, where zero means a
		// match.
		if (m_objPropertyConvertor != null) {
			return m_objPropertyConvertor.compare(strPassword, jdoGetm_strPassword(this));
		} else {
			return jdoGetm_strPassword(this).compareTo(strPassword);
		}
	}

	/**
	 * Method to get the user priority
	 * 
	 * @return the priority 0=Low, 1=Normal, 2=High
	 */

	public int getUserPriority() {
		return jdoGetnUserPriority(this);
	}

	/**
	 * Method to set user priority. The priority has values between low (0) and
	 * high (2).
	 * 
	 * @param userPriority
	 */

	public void setUserPriority(int userPriority) {
		jdoSetnUserPriority(this, userPriority);
	}

	/**
	 * Method to add a new user group to the set and the user to the group.
	 * 
	 * @param objUserGroup
	 */
	public void addUserGroup(CUserGroup objUserGroup) {
		// If already in, return
		if (jdoGetm_setUserGroup(this).contains(objUserGroup))
			return;
		// The group is added on this side first and then told about the user. A group that calls
		// back into addUserGroup finds itself already present and stops there.
		jdoGetm_setUserGroup(this).add(objUserGroup);
		objUserGroup.addUser(this);
	}

	/**
	 * Adds the user as a member to all the user groups in the given
	 * collection.
	 * 
	 * @param colUserGroups
	 *              Collection of CUserGroup objects.
	 */
	public void addUserGroups(Collection colUserGroups) {
		Iterator iter = colUserGroups.iterator();
		CUserGroup objUserGroup;
		while (iter.hasNext()) {
			objUserGroup = (CUserGroup) iter.next();

			// If this usergroup is already in, do nothing
			if (jdoGetm_setUserGroup(this).contains(objUserGroup)) {
				continue;
			}

			jdoGetm_setUserGroup(this).add(objUserGroup);

			objUserGroup.addUser(this);
		}

	}

	/**
	 * Method to remove a usergroup from the set
	 * 
	 * @param objUserGroup
	 */
	public void removeUserGroup(CUserGroup objUserGroup) {
		// Group is not in, do nothing
		if (!jdoGetm_setUserGroup(this).contains(objUserGroup)) {
			return;
		}
		jdoGetm_setUserGroup(this).remove(objUserGroup);
		// The group is removed here before the user is removed from it, so a callback from the
		// group returns early.
		objUserGroup.removeUser(this);
	}

	/**
	 * Method to remove all the user groups from the set
	 */
	public void clearUserGroups() {
		// Only this side is cleared; the groups still list the user.
		jdoGetm_setUserGroup(this).clear();
	}

	/**
	 * Method to check if the user is in an action/Role group
	 * 
	 * @param objRole
	 *              the role to be checked.
	 * @return true if the Role is there, false otherwise.
	 */
	public boolean isInRole(CRole objRole) {
		// The result is built by walking groups from lowest to highest priority. Each container
		// may exclude the role, which sets the result to false, or include it, which sets it to
		// true. Otherwise it leaves the result unchanged, so the last container with an opinion
		// decides.
		boolean bInRole = false;

		// The user's own roles are applied just before the first group whose
		// priority is at least the user's priority.
		boolean bUserDone = false;

		// With user priority 1 and groups of priority 0, 1 and 2, the order is: group 0, the user,
		// group 1, group 2.
		Iterator it = jdoGetm_setUserGroup(this).iterator();
		CUserGroup objUserGroup;
		while (it.hasNext()) {
			objUserGroup = (CUserGroup) it.next();
			if (!bUserDone
					&& objUserGroup.getUserGroupPriority() >= this
							.getUserPriority()) {
				// Check the user itself
				bInRole = processRoleContainer(this, objRole, bInRole);
				bUserDone = true;
			}
			// Now check in each usergroup.
			bInRole = processRoleContainer(objUserGroup, objRole, bInRole);
		}

		// This is also reached when the user has no groups, so the user's own roles always take
		// part.
		if (!bUserDone) {
			// User is not yet checked. It means the user has higher priority
			// than all groups.
			bInRole = processRoleContainer(this, objRole, bInRole);
		}

		return bInRole;
	}

	/**
	 * Checks if the current action is in one of the user's action group.
	 */
	public boolean isInAction(CAction objAction) {
		boolean bInRole = false;

		// The user's own actions are checked just before the first group whose
		// priority is at least the user's priority.
		boolean bUserDone = false;

		// The user's own actions are placed among the groups by priority in the same way as in
		// isInRole.
		Iterator it = jdoGetm_setUserGroup(this).iterator();
		CUserGroup objUserGroup;
		while (it.hasNext()) {
			objUserGroup = (CUserGroup) it.next();
			if (!bUserDone
					&& objUserGroup.getUserGroupPriority() >= this
							.getUserPriority()) {
				bInRole = bInRole || super.isInAction(objAction);
				bUserDone = true;
			}

			bInRole = bInRole || objUserGroup.isInAction(objAction);
		}

		if (!bUserDone) {
			// User is not yet checked. It means the user has higher priority
			// than all groups.
			bInRole = bInRole || super.isInAction(objAction);
		}
		return bInRole;
	}

	/**
	 * An exclusion takes precedence over an inclusion within the same container. When the
	 * container says neither, the earlier result is passed through.
	 */
	private boolean processRoleContainer(CRoleContainer objContainer,
			CRole objRole, boolean bInRole) {
		if (objContainer.isRoleExcluded(objRole)) {
			bInRole = false;
		} else if (objContainer.isRoleIncluded(objRole)) {
			bInRole = true;
		}
		return bInRole;
	}

	/**
	 * Method to get the additional user-properties of the user
	 * 
	 * @return the CProperties.
	 */
	public CProperties getProperties() {
		return jdoGetm_objUserProperties(this);
	}

	/**
	 * Returns a list of all the user groups of this user.
	 * 
	 * @return A list of CUserGroup objects.
	 */
	public ArrayList getAllGroups() {
		// The copy keeps the set's priority order, and later changes to it do not affect the
		// user's groups.
		return new ArrayList(jdoGetm_setUserGroup(this));
	}

	/*
	 * Over riding the equals method so that equals method of CUser will ensure,
	 * that both the objects have same user name.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof CUser)) {
			return false;
		}

		CUser objTarget = (CUser) obj;
		// Equality and hash depend only on the user name, so two users with different UIDs but the
		// same name are equal. Changing the name of a user held in a hashed collection makes it
		// unreachable there.
		return this.getUserName().equals(objTarget.getUserName());
	}

	/**
	 * Returns the hash code of the user name.
	 */
	public int hashCode() {
		return this.getUserName().hashCode();
	}

	/**
	 * Returns the unique User ID.
	 * 
	 * @return the UID of the user
	 */
	public String getUID() {
		return jdoGetm_strUID(this);
	}

	/**
	 * Returns the secure random number generator instance that can be used by
	 * this class. If some error occured while initializing the generator, this
	 * method will return <b>null</b>
	 * 
	 * @return A valid generator or <b>null</b>
	 */
	private synchronized SecureRandom getSecureRandom() {
		// Try creating the secure random
		if (s_objSecureRandom == null) {
			// The generator is created once and shared by all instances. This method is
			// synchronized on the instance, so two different users can still enter it at the same
			// time.
			try {
				s_objSecureRandom = SecureRandom.getInstance("SHA1PRNG");
			} catch (Throwable exception) {
				// Just set the generator to null.
				s_objSecureRandom = null;
			}
		}
		return s_objSecureRandom;
	}

	/**
	 * Create a random hex code from CODE_LENGTH random bytes.
	 * 
	 * @return The random code.
	 */
	private String createUniqueCode() {
		byte[] arrRandom = new byte[CODE_LENGTH];
		// Each byte is written in hex without padding, so a byte below 16 gives one digit. Twelve
		// bytes therefore give between 12 and 24 characters; for example, 0x05 becomes "5" and
		// 0xA3 becomes "a3".
		getSecureRandom().nextBytes(arrRandom);
		StringBuffer objCode = new StringBuffer();
		for (int i = 0; i < arrRandom.length; i++) {
			int nByte = arrRandom[i];
			// Java bytes are signed; adding 256 maps -93 to 163, which is "a3", instead of a
			// negative hex string.
			if (nByte < 0) {
				nByte = nByte + 256;
			}
			objCode.append(Integer.toHexString(nByte));
		}
		return objCode.toString();
	}

	/**
	 * Gets the user access.
	 * 
	 * @return Returns the userAccess.
	 */
	public int getUserAccess() {
		return jdoGetm_nUserAccess(this);
	}

	/**
	 * Sets the user access.
	 * 
	 * @param userAccess
	 *              The userAccess to set.
	 */
	public void setUserAccess(int userAccess) {
		jdoSetm_nUserAccess(this, userAccess);
	}

	/**
	 * Sets the UID. This method should be used only by persistance storage.
	 * 
	 * @param UID
	 */
	public void setUID(String UID) {
		jdoSetm_strUID(this, UID);
	}

	// ========================================================
	// ====== All the code below is generated by JDO enhancer
	private static Class jdoPersistenceCapableSuperclass;

	private static int jdoInheritedFieldCount;

	static Class classRoleContainer;

	static Class classProperties;

	static Class classSet;

	static Class classString;

	static Class classUser;

	static {
		// The managed field numbers of this class start after those of CRoleContainer, so that
		// class must be initialized first.
		jdoInheritedFieldCount = CRoleContainer.jdoGetManagedFieldCount();
		jdoPersistenceCapableSuperclass = (classRoleContainer == null) ? (classRoleContainer = loadClass("com.cytenor.user.CRoleContainer"))
				: classRoleContainer;
	}

	/**
	 * The entries in jdoFieldTypes, jdoFieldFlags and jdoFieldNames line up by index with the
	 * switch cases below and with the offsets in the accessors. Adding or reordering a field means
	 * changing all of them together.
	 */
	private static Class[] jdoFieldTypes = {
			Integer.TYPE,
			(classProperties == null) ? (classProperties = loadClass("com.cytenor.dataobjects.properties.CProperties"))
					: classProperties,
			(classSet == null) ? (classSet = loadClass("java.util.Set"))
					: classSet,
			(classString == null) ? (classString = loadClass("java.lang.String"))
					: classString,
			(classString == null) ? (classString = loadClass("java.lang.String"))
					: classString,
			(classString == null) ? (classString = loadClass("java.lang.String"))
					: classString, Integer.TYPE, };

	private static byte[] jdoFieldFlags = { 21, 26, 10, 21, 21, 21, 21, };

	private static String[] jdoFieldNames = { "m_nUserAccess",
			"m_objUserProperties", "m_setUserGroup", "m_strPassword",
			"m_strUID", "m_strUserName", "nUserPriority", };

	static {
		// A prototype instance is registered here, and jdoNewInstance is called on it to create
		// new objects. That runs the full constructor, including a new UID, which the state
		// manager's values later replace.
		JDOImplHelper
				.registerClass(
						(classUser == null) ? (classUser = loadClass("com.cytenor.user.CUser"))
								: classUser, jdoFieldNames, jdoFieldTypes,
						jdoFieldFlags, jdoPersistenceCapableSuperclass,
						new CUser());
	}

	static Class loadClass(String strClassName) {
		try {
			return Class.forName(strClassName);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

	public PersistenceCapable jdoNewInstance(
			StateManager objStateManager, Object objKey) {
		CUser objUser = new CUser();
		objUser.jdoStateManager = objStateManager;
		// A flag value of 1 makes the accessors below go through the state manager instead of
		// reading the fields directly.
		objUser.jdoFlags = 1;
		objUser.jdoCopyKeyFieldsFromObjectId(objKey);
		return objUser;
	}

	public PersistenceCapable jdoNewInstance(
			StateManager objStateManager) {
		CUser objUser = new CUser();
		objUser.jdoStateManager = objStateManager;
		objUser.jdoFlags = 1;
		return objUser;
	}

	protected static int jdoGetManagedFieldCount() {
		// Seven is the number of fields declared in this class and listed in jdoFieldNames.
		return jdoInheritedFieldCount + 7;
	}

	public void jdoReplaceField(int nFieldOffset) {
		// Offsets are absolute across the class hierarchy; a negative index belongs to a
		// superclass field and is passed up.
		int nFieldIndex = nFieldOffset - jdoInheritedFieldCount;
		if (nFieldIndex < 0) {
			super.jdoReplaceField(nFieldOffset);
			return;
		}
		switch (nFieldIndex) {
		case 0: {
			this.m_nUserAccess = jdoStateManager.replacingIntField(this,
					nFieldOffset);
			return;
		}
		case 1: {
			this.m_objUserProperties = (CProperties) jdoStateManager
					.replacingObjectField(this, nFieldOffset);
			return;
		}
		case 2: {
			this.m_setUserGroup = (Set) jdoStateManager.replacingObjectField(
					this, nFieldOffset);
			return;
		}
		case 3: {
			this.m_strPassword = (String) jdoStateManager
					.replacingStringField(this, nFieldOffset);
			return;
		}
		case 4: {
			this.m_strUID = (String) jdoStateManager.replacingStringField(this,
					nFieldOffset);
			return;
		}
		case 5: {
			this.m_strUserName = (String) jdoStateManager.replacingStringField(
					this, nFieldOffset);
			return;
		}
		case 6: {
			this.nUserPriority = jdoStateManager.replacingIntField(this,
					nFieldOffset);
			return;
		}
		default:
			throw new IllegalArgumentException();
		}
	}

	public void jdoReplaceFields(int[] arrOffsets) {
		for (int nIter = 0; nIter < arrOffsets.length; nIter++) {
			jdoReplaceField(arrOffsets[nIter]);
		}
	}

	public void jdoProvideField(int nFieldOffset) {
		int nFieldIndex = nFieldOffset - jdoInheritedFieldCount;
		if (nFieldIndex < 0) {
			super.jdoProvideField(nFieldOffset);
			return;
		}
		switch (nFieldIndex) {
		case 0: {
			jdoStateManager.providedIntField(this, nFieldOffset,
					this.m_nUserAccess);
			return;
		}
		case 1: {
			jdoStateManager.providedObjectField(this, nFieldOffset,
					this.m_objUserProperties);
			return;
		}
		case 2: {
			jdoStateManager.providedObjectField(this, nFieldOffset,
					this.m_setUserGroup);
			return;
		}
		case 3: {
			jdoStateManager.providedStringField(this, nFieldOffset,
					this.m_strPassword);
			return;
		}
		case 4: {
			jdoStateManager.providedStringField(this, nFieldOffset,
					this.m_strUID);
			return;
		}
		case 5: {
			jdoStateManager.providedStringField(this, nFieldOffset,
					this.m_strUserName);
			return;
		}
		case 6: {
			jdoStateManager.providedIntField(this, nFieldOffset,
					this.nUserPriority);
			return;
		}
		default:
			throw new IllegalArgumentException();
		}
	}

	public void jdoProvideFields(int[] arrOffsets) {
		for (int nIter = 0; nIter < arrOffsets.length; nIter++) {
			jdoProvideField(arrOffsets[nIter]);
		}
	}

	protected void jdoCopyField(CUser objUser, int nFieldOffset) {
		int nFieldIndex = nFieldOffset - jdoInheritedFieldCount;
		if (nFieldIndex < 0) {
			super.jdoCopyField(objUser, nFieldOffset);
			return;
		}
		switch (nFieldIndex) {
		case 0:
			this.m_nUserAccess = objUser.m_nUserAccess;
			return;
		case 1:
			this.m_objUserProperties = objUser.m_objUserProperties;
			return;
		case 2:
			this.m_setUserGroup = objUser.m_setUserGroup;
			return;
		case 3:
			this.m_strPassword = objUser.m_strPassword;
			return;
		case 4:
			this.m_strUID = objUser.m_strUID;
			return;
		case 5:
			this.m_strUserName = objUser.m_strUserName;
			return;
		case 6:
			this.nUserPriority = objUser.nUserPriority;
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void jdoCopyFields(Object objUser, int[] arrOffsets) {
		CUser objSourceUser = (CUser) objUser;
		// Fields are copied only between instances managed by the same state manager, and only
		// when one is present.
		if (objSourceUser.jdoStateManager != this.jdoStateManager)
			throw new IllegalArgumentException();
		if (this.jdoStateManager == null)
			throw new IllegalStateException();
		for (int nIter = 0; nIter < arrOffsets.length; nIter++)
			jdoCopyField(objSourceUser, arrOffsets[nIter]);
	}

	public static final int jdoGetm_nUserAccess(CUser objUser) {
		// With flags at or below zero the field is read directly. Otherwise the state manager is
		// asked unless the field is already loaded.
		if (objUser.jdoFlags <= 0)
			return objUser.m_nUserAccess;
		int nPos = jdoInheritedFieldCount + 0;
		if (objUser.jdoStateManager.isLoaded(objUser, nPos))
			return objUser.m_nUserAccess;
		return objUser.jdoStateManager.getIntField(objUser, nPos,
				objUser.m_nUserAccess);
	}

	public static final void jdoSetm_nUserAccess(CUser objUser,
			int strUserAccess) {
		if (objUser.jdoFlags == 0) {
			objUser.m_nUserAccess = strUserAccess;
			return;
		}
		objUser.jdoStateManager.setIntField(objUser, jdoInheritedFieldCount
				+ 0, objUser.m_nUserAccess, strUserAccess);
	}

	private static final CProperties jdoGetm_objUserProperties(CUser objUser) {
		// These object-valued fields decide by the presence of a state manager rather than by the
		// flags.
		if (objUser.jdoStateManager == null)
			return objUser.m_objUserProperties;
		int nPos = jdoInheritedFieldCount + 1;
		if (objUser.jdoStateManager.isLoaded(objUser, nPos))
			return objUser.m_objUserProperties;
		return (CProperties) objUser.jdoStateManager.getObjectField(objUser,
				nPos, objUser.m_objUserProperties);
	}

	private static final void jdoSetm_objUserProperties(CUser objUser,
			CProperties objUserProperties) {
		if (objUser.jdoStateManager == null) {
			objUser.m_objUserProperties = objUserProperties;
			return;
		}
		objUser.jdoStateManager.setObjectField(objUser, jdoInheritedFieldCount
				+ 1, objUser.m_objUserProperties, objUserProperties);
	}

	private static final Set jdoGetm_setUserGroup(CUser objUser) {
		if (objUser.jdoStateManager == null)
			return objUser.m_setUserGroup;
		int nPos = jdoInheritedFieldCount + 2;
		if (objUser.jdoStateManager.isLoaded(objUser, nPos))
			return objUser.m_setUserGroup;
		return (Set) objUser.jdoStateManager.getObjectField(objUser, nPos,
				objUser.m_setUserGroup);
	}

	private static final void jdoSetm_setUserGroup(CUser objUser, Set set) {
		if (objUser.jdoStateManager == null) {
			objUser.m_setUserGroup = set;
			return;
		}
		objUser.jdoStateManager.setObjectField(objUser, jdoInheritedFieldCount
				+ 2, objUser.m_setUserGroup, set);
	}

	private static final String jdoGetm_strPassword(CUser objUser) {
		if (objUser.jdoFlags <= 0)
			return objUser.m_strPassword;
		int nPos = jdoInheritedFieldCount + 3;
		if (objUser.jdoStateManager.isLoaded(objUser, nPos))
			return objUser.m_strPassword;
		return objUser.jdoStateManager.getStringField(objUser, nPos,
				objUser.m_strPassword);
	}

	private static final void jdoSetm_strPassword(CUser objUser,
			String strUserPassword) {
		if (objUser.jdoFlags == 0) {
			objUser.m_strPassword = strUserPassword;
			return;
		}
		objUser.jdoStateManager.setStringField(objUser, jdoInheritedFieldCount
				+ 3, objUser.m_strPassword, strUserPassword);
	}

	public static final String jdoGetm_strUID(CUser objUser) {
		if (objUser.jdoFlags <= 0)
			return objUser.m_strUID;
		int nPos = jdoInheritedFieldCount + 4;
		if (objUser.jdoStateManager.isLoaded(objUser, nPos))
			return objUser.m_strUID;
		return objUser.jdoStateManager.getStringField(objUser, nPos,
				objUser.m_strUID);
	}

	public static final void jdoSetm_strUID(CUser objUser, String m_strUID) {
		if (objUser.jdoFlags == 0) {
			objUser.m_strUID = m_strUID;
			return;
		}
		objUser.jdoStateManager.setStringField(objUser, jdoInheritedFieldCount
				+ 4, objUser.m_strUID, m_strUID);
	}

	private static final String jdoGetm_strUserName(CUser objUser) {
		if (objUser.jdoFlags <= 0)
			return objUser.m_strUserName;
		int nPos = jdoInheritedFieldCount + 5;
		if (objUser.jdoStateManager.isLoaded(objUser, nPos))
			return objUser.m_strUserName;
		return objUser.jdoStateManager.getStringField(objUser, nPos,
				objUser.m_strUserName);
	}

	private static final void jdoSetm_strUserName(CUser objUser,
			String strUserName) {
		if (objUser.jdoFlags == 0) {
			objUser.m_strUserName = strUserName;
			return;
		}
		objUser.jdoStateManager.setStringField(objUser, jdoInheritedFieldCount
				+ 5, objUser.m_strUserName, strUserName);
	}

	public static final int jdoGetnUserPriority(CUser objUser) {
		if (objUser.jdoFlags <= 0)
			return objUser.nUserPriority;
		int nPos = jdoInheritedFieldCount + 6;
		if (objUser.jdoStateManager.isLoaded(objUser, nPos))
			return objUser.nUserPriority;
		return objUser.jdoStateManager.getIntField(objUser, nPos,
				objUser.nUserPriority);
	}

	public static final void jdoSetnUserPriority(CUser objUser,
			int strUserPriority) {
		if (objUser.jdoFlags == 0) {
			objUser.nUserPriority = strUserPriority;
			return;
		}
		objUser.jdoStateManager.setIntField(objUser, jdoInheritedFieldCount
				+ 6, objUser.nUserPriority, strUserPriority);
	}

	private void writeObject(ObjectOutputStream objOut)
			throws IOException {
		// jdoPreSerialize is called first so that the persisted fields are loaded before the
		// default serialization writes them. The convertor is transient and is looked up again on reading.
		jdoPreSerialize();
		objOut.defaultWriteObject();
	}

	private void readObject(ObjectInputStream obInputStream)
			throws IOException, ClassNotFoundException {
		// The default fields are restored and the convertor is looked up again from the registry.
		obInputStream.defaultReadObject();
		m_objPropertyConvertor = CPropertyConvertorRegistry.getInstance()
				.getPropertyConvertor(USER_CONVERTER_KEY);
	}
}
