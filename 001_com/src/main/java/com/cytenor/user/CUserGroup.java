/*
 * Models a user group persisted through JDO: a named group with a priority, a description key, a
 * numeric ID, a set of member CUser objects and a set of group-class strings, on top of what
 * CRoleContainer holds. Each property method goes through a private static jdoGet/jdoSet pair.
 * That pair reads or writes the field directly while no state manager is involved, and otherwise
 * asks the StateManager. The StateManager identifies fields by numbers counted from the
 * superclass's managed field count. The static initializer registers those numbers, types and
 * flags with JDOImplHelper, and the replace, provide and copy methods map the same numbers back to
 * fields. Membership is kept on both sides: addUser and removeUser also update the CUser.
 */
package com.cytenor.user;

import java.util.HashSet;
import java.util.Set;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;

public class CUserGroup extends com.cytenor.user.CRoleContainer implements PersistenceCapable {
	/**
	 * Priority values for m_nUserGroupPriority; new groups start at NORMAL, and
	 * setUserGroupPriority stores any int as given, not only these three.
	 */
	public static final int LOW = 0;
	
	public static final int NORMAL = 1;
	
	public static final int HIGH = 2;

    /**
     * Collection of member's information.
     */
    //Set is a collection of CUser objects.
    private Set m_setUsers;
    
    /**
     * The name of group.
     */
    private String m_strUserGroupName;
    
    //The priority of this group.
    private int m_nUserGroupPriority;
        
    // key of the description string of this group.
    private String m_strDescriptionKey;
    
    // UserGroupClasses( that is String collection) for this UserGroup.
    private Set m_setGroupClasses;
    
    // ID of this group.
    private long m_nGroupID;

    /**
     * Number of fields CRoleContainer manages; it is added to each local index (0 to 5) to form
     * the absolute field number the state manager uses, e.g. with 4 inherited fields m_setUsers is
     * number 7.
     */
    private static int jdoInheritedFieldCount;
    /**
     * Field names in the order that defines the local indices; jdoFieldTypes, jdoFieldFlags and
     * every switch below follow the same order, so reordering one without the others points field
     * numbers at the wrong field.
     */
    private static String[] jdoFieldNames;
    private static Class[] jdoFieldTypes;
    /**
     * The scalar and String fields use CHECK_READ/CHECK_WRITE with SERIALIZABLE, the two sets use
     * MEDIATE_READ/MEDIATE_WRITE, matching their accessors testing jdoStateManager rather than
     * jdoFlags.
     */
    private static byte[] jdoFieldFlags;
    private static Class jdoPersistenceCapableSuperclass;

    // cached class objects used by the JDO registration below
    static Class roleContainerClass;
    /**
     * Filled lazily on first use so each Class lookup in the initializer below happens once.
     */
    static Class setClass;
    static Class stringClass;
    static Class userGroupClass;

    static {
        // Set first because every accessor and field-number translation below adds this offset.
        jdoInheritedFieldCount = com.cytenor.user.CRoleContainer.jdoGetManagedFieldCount();
        jdoPersistenceCapableSuperclass =
            roleContainerClass != null ? roleContainerClass : (roleContainerClass = classForName("com.cytenor.user.CRoleContainer"));
        jdoFieldNames =
            new String[] { "m_nGroupID", "m_nUserGroupPriority", "m_setGroupClasses", "m_setUsers", "m_strDescriptionKey", "m_strUserGroupName"};
        jdoFieldTypes =
            new Class[] { long.class, int.class,
                setClass != null ? setClass : (setClass = classForName("java.util.Set")),
                setClass != null ? setClass : (setClass = classForName("java.util.Set")),
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))};
        jdoFieldFlags =
            new byte[] { SERIALIZABLE | CHECK_WRITE | CHECK_READ, SERIALIZABLE | CHECK_WRITE | CHECK_READ, MEDIATE_WRITE | MEDIATE_READ,
                MEDIATE_WRITE | MEDIATE_READ, SERIALIZABLE | CHECK_WRITE | CHECK_READ, SERIALIZABLE | CHECK_WRITE | CHECK_READ};
                
        // Registration passes a fresh CUserGroup, so the constructor runs during class
        // initialization on an instance with no state manager attached.
        JDOImplHelper.registerClass(
            userGroupClass != null ? userGroupClass : (userGroupClass = classForName("com.cytenor.user.CUserGroup")),
            jdoFieldNames, 
            jdoFieldTypes, 
            jdoFieldFlags, 
            jdoPersistenceCapableSuperclass, 
            new com.cytenor.user.CUserGroup());
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
     * lookup can sit inside the static initializer's expressions.
     */
    static java.lang.Class classForName(String name) {
      try {
        return java.lang.Class.forName(name);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }         
    }
    
    /**
     * The description key stays null and the group ID 0 until they are set.
     */
    public CUserGroup() {
        jdoSetm_strUserGroupName(this, "");
        jdoSetm_nUserGroupPriority(this, NORMAL);
        jdoSetm_setUsers(this, new HashSet());
        jdoSetm_setGroupClasses(this, new HashSet());
    }

    /**
     * User group name.
     * @return String the name of the group
     */
    public String getUserGroupName() {
        return jdoGetm_strUserGroupName(this);
    }

    /**
     * User group name.
     * @param userGroupName the name to set
     */
    public void setUserGroupName(String userGroupName) {
        jdoSetm_strUserGroupName(this, userGroupName);
    }

    /**
     * return the priority of this group.
     * @return CUserGroup.LOW, or CUserGroup.NORMAL, or CUserGroup.HIGH
     */
    public int getUserGroupPriority() {
        return jdoGetm_nUserGroupPriority(this);
    }

    /**
     * @param userGroupPriority the priority of the group,
     * CUserGroup.LOW, CUserGroup.NORMAL or CUserGroup.HIGH
     */
    public void setUserGroupPriority(int userGroupPriority) {
        jdoSetm_nUserGroupPriority(this, userGroupPriority);
    }

    /**
     * add a user into this group.
     * @param objUser the user to be added.
     */
    public void addUser(CUser objUser) {
        // A user already in the set returns early, so calling addUser twice with the same user
        // gives no second addUserGroup call.
        if (jdoGetm_setUsers(this).contains(objUser)) {
            //already added
            return;
        } else {
            // The set is updated before the user is told, so during CUser.addUserGroup
            // containsUser already reports this user as a member.
            jdoGetm_setUsers(this).add(objUser);
            objUser.addUserGroup(this);
        }

    }
    
    /**
     * remove a user from this group.
     * @param objUser the user to be removed.
     */
    public void removeUser(CUser objUser) {
        // A user that is not a member is ignored, and CUser.removeUserGroup is not called for it.
        if (!jdoGetm_setUsers(this).contains(objUser)) {
            //not in this group.
            return;
        }
        jdoGetm_setUsers(this).remove(objUser);
        objUser.removeUserGroup(this);        
    }

    /**
     * get all members' information.
     * @return Set the set of members. Its elements are objects of CUser.
     */
    public Set getAllUsers() {
        // Returns the set the accessor yields rather than building a copy, so adding to it
        // directly skips the CUser.addUserGroup call that addUser makes.
        return jdoGetm_setUsers(this);
    }

    /**
     * return the groupID of this group.
     * @return long ID
     */
    public long getGroupID() {
        return jdoGetm_nGroupID(this);
    }


    /**
     * return the description key of this group.
     * @return String description key.
     */
    public String getDescriptionKey() {
        return jdoGetm_strDescriptionKey(this);
    }

    public void setGroupID(long groupID) {
        jdoSetm_nGroupID(this, groupID);
    }

    /**
     * set the description key of this group.
     * @param descriptionKey String
     */
    public void setDescriptionKey(String descriptionKey) {
        jdoSetm_strDescriptionKey(this, descriptionKey);
    }

    /**
     * get the user-group classes that this group belongs to.
     * @return Set of String. Its items are user-group class.
     */
    public Set getGroupClasses() {
        return jdoGetm_setGroupClasses(this);
    }

    /**
     * Stores the given set itself; passing null makes later addGroupClass and removeGroupClass
     * calls throw NullPointerException.
     */
    public void setGroupClasses(Set groupClass) {
        jdoSetm_setGroupClasses(this, groupClass);        
      }

    /**
     * Set semantics: adding a class already present, or removing an absent one, changes nothing.
     */
    public void addGroupClass(String strClass) {
        jdoGetm_setGroupClasses(this).add(strClass);
    }

    public void removeGroupClass(String strClass) {
        jdoGetm_setGroupClasses(this).remove(strClass);
    }

    /**
     * Checks this group's member set only; the CUser's own list of groups is not consulted.
     */
    public boolean containsUser(CUser objUser) {
    	return jdoGetm_setUsers(this).contains(objUser);
    }
    
    private static final long jdoGetm_nGroupID(com.cytenor.user.CUserGroup cInstance) {
      // With jdoFlags at 0 or below, or the field already loaded, the raw field is read; otherwise
      // the state manager supplies the value for number jdoInheritedFieldCount + 0, given the
      // current value as a fallback.
      if (cInstance.jdoFlags <= 0 || cInstance.jdoStateManager.isLoaded(cInstance, jdoInheritedFieldCount + 0)) {    
        return cInstance.m_nGroupID;
      }
      return cInstance.jdoStateManager.getLongField(cInstance, jdoInheritedFieldCount + 0, cInstance.m_nGroupID);
    }
    
    private static final void jdoSetm_nGroupID(com.cytenor.user.CUserGroup cInstance, long l) {
	    // Only a jdoFlags of exactly 0 writes directly; any other value hands both the old and new
	    // values to the state manager, which decides how the field changes.
	    if (cInstance.jdoFlags == 0) {
		    cInstance.m_nGroupID = l;
		    return;
	    }
	    cInstance.jdoStateManager.setLongField(cInstance, jdoInheritedFieldCount + 0, cInstance.m_nGroupID, l); 
    }
    
    private static final int jdoGetm_nUserGroupPriority(com.cytenor.user.CUserGroup cInstance) {
      if (cInstance.jdoFlags <= 0 || cInstance.jdoStateManager.isLoaded(cInstance, jdoInheritedFieldCount + 1)) {    
        return cInstance.m_nUserGroupPriority;
      }
      return cInstance.jdoStateManager.getIntField(cInstance, jdoInheritedFieldCount + 1, cInstance.m_nUserGroupPriority);
    }
    
    private static final void jdoSetm_nUserGroupPriority(com.cytenor.user.CUserGroup cInstance, int i) {
	    if (cInstance.jdoFlags == 0) {
		    cInstance.m_nUserGroupPriority = i;
		    return;
	    }
	    cInstance.jdoStateManager.setIntField(cInstance, jdoInheritedFieldCount + 1, cInstance.m_nUserGroupPriority, i); 
    }
    
    private static final Set jdoGetm_setGroupClasses(com.cytenor.user.CUserGroup cInstance) {
        // The set fields depend on whether a state manager exists, not on jdoFlags: with none
        // attached the field is returned as it is.
        if (cInstance.jdoStateManager == null || cInstance.jdoStateManager.isLoaded(cInstance, jdoInheritedFieldCount + 2)) {    
          return cInstance.m_setGroupClasses;
        }
        return (Set)cInstance.jdoStateManager.getObjectField(cInstance, jdoInheritedFieldCount + 2, cInstance.m_setGroupClasses);
      }
      
      private static final void jdoSetm_setGroupClasses(com.cytenor.user.CUserGroup cInstance, Set set) {
        // Without a state manager the set is stored directly; otherwise the state manager receives
        // the old and new sets.
        if (cInstance.jdoStateManager == null) {    
          cInstance.m_setGroupClasses = set;
          return;
        }
        cInstance.jdoStateManager.setObjectField(cInstance, jdoInheritedFieldCount + 2, cInstance.m_setGroupClasses, set);
      }
      
    private static final Set jdoGetm_setUsers(com.cytenor.user.CUserGroup cInstance) {
        if (cInstance.jdoStateManager == null || cInstance.jdoStateManager.isLoaded(cInstance, jdoInheritedFieldCount + 3)) {    
          return cInstance.m_setUsers;
        }
        return (Set)cInstance.jdoStateManager.getObjectField(cInstance, jdoInheritedFieldCount + 3, cInstance.m_setUsers);
      }
      
      private static final void jdoSetm_setUsers(com.cytenor.user.CUserGroup cInstance, Set set) {
        if (cInstance.jdoStateManager == null) {    
          cInstance.m_setUsers = set;
          return;
        }
        cInstance.jdoStateManager.setObjectField(cInstance, jdoInheritedFieldCount + 3, cInstance.m_setUsers, set);
      }
      
    private static final String jdoGetm_strDescriptionKey(com.cytenor.user.CUserGroup cInstance) {
      if (cInstance.jdoFlags <= 0 || cInstance.jdoStateManager.isLoaded(cInstance, jdoInheritedFieldCount + 4)) {    
        return cInstance.m_strDescriptionKey;
      }
      return cInstance.jdoStateManager.getStringField(cInstance, jdoInheritedFieldCount + 4, cInstance.m_strDescriptionKey);
    }
    
    private static final void jdoSetm_strDescriptionKey(com.cytenor.user.CUserGroup cInstance, String str) {
	    if (cInstance.jdoFlags == 0) {
		    cInstance.m_strDescriptionKey = str;
		    return;
	    }
	    cInstance.jdoStateManager.setStringField(cInstance, jdoInheritedFieldCount + 4, cInstance.m_strDescriptionKey, str); 
    }
    
    private static final String jdoGetm_strUserGroupName(com.cytenor.user.CUserGroup cInstance) {
      if (cInstance.jdoFlags <= 0 || cInstance.jdoStateManager.isLoaded(cInstance, jdoInheritedFieldCount + 5)) {    
        return cInstance.m_strUserGroupName;
      }
      return cInstance.jdoStateManager.getStringField(cInstance, jdoInheritedFieldCount + 5, cInstance.m_strUserGroupName);
    }
    
    private static final void jdoSetm_strUserGroupName(com.cytenor.user.CUserGroup cInstance, String str) {
	    if (cInstance.jdoFlags == 0) {
		    cInstance.m_strUserGroupName = str;
		    return;
	    }
	    cInstance.jdoStateManager.setStringField(cInstance, jdoInheritedFieldCount + 5, cInstance.m_strUserGroupName, str); 
    }
    
    /**
     * The default constructor writes the defaults while no state manager is attached. Then sm is
     * attached and jdoFlags set to 1, so the scalar getters start consulting isLoaded, and key
     * fields are copied from oid.
     */
    public javax.jdo.spi.PersistenceCapable jdoNewInstance (javax.jdo.spi.StateManager sm, java.lang.Object oid) {
      com.cytenor.user.CUserGroup result;
      result = new com.cytenor.user.CUserGroup();
      result.jdoStateManager = sm;
      result.jdoFlags = 1;
      result.jdoCopyKeyFieldsFromObjectId(oid);
      return result;
    }
    
    /**
     * Same as the overload above, without copying key fields from an object ID.
     */
    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
      com.cytenor.user.CUserGroup result;
      result = new com.cytenor.user.CUserGroup();
      result.jdoStateManager = sm;
      result.jdoFlags = 1;
      return result;
    }
    
    /**
     * The total a subclass would use as its own offset, the way this class uses
     * jdoInheritedFieldCount.
     */
    protected static int jdoGetManagedFieldCount() {
      return 6 + jdoInheritedFieldCount;
    }
    
    public void jdoReplaceField(int i) {
      // Translates an absolute field number to a local index; e.g. with 4 inherited fields, i = 9
      // gives f = 5 (m_strUserGroupName), while i = 2 gives f = -2 and is passed to
      // CRoleContainer.
      int f = i - jdoInheritedFieldCount;
      if (f < 0) {
        super.jdoReplaceField(i);
        return;
      }
      switch (f) {
        case 0: 
          m_nGroupID = this.jdoStateManager.replacingLongField(this, i);
          break;
        case 1: 
          m_nUserGroupPriority = this.jdoStateManager.replacingIntField(this, i);
          break;
        case 2: 
          m_setGroupClasses = (Set)this.jdoStateManager.replacingObjectField(this, i);
          break;
        case 3: 
          m_setUsers = (Set)this.jdoStateManager.replacingObjectField(this, i);
          break;
        case 4: 
          m_strDescriptionKey = this.jdoStateManager.replacingStringField(this, i);
          break;
        case 5: 
          m_strUserGroupName = this.jdoStateManager.replacingStringField(this, i);
          break;
        // Numbers beyond this class's six fields are rejected.
        default: 
          throw new IllegalArgumentException();
      }
    }
    
    /**
     * Fields are replaced in array order; an invalid number throws after the earlier entries have
     * already been replaced.
     */
    public void jdoReplaceFields(int[] fields) {
      int count = fields.length;
      for (int i = 0; i < count; i++) {
        jdoReplaceField(fields[i]);
      }
    }
    
    /**
     * The reverse of jdoReplaceField: the raw field values go to the state manager without passing
     * through the getters.
     */
    public void jdoProvideField(int i) {
      int f = i - jdoInheritedFieldCount;
      if (f < 0) {
        super.jdoProvideField(i);
        return;
      }
      switch (f) {
        case 0: 
          this.jdoStateManager.providedLongField(this, i, m_nGroupID);
          break;
        case 1: 
          this.jdoStateManager.providedIntField(this, i, m_nUserGroupPriority);
          break;
        case 2: 
          this.jdoStateManager.providedObjectField(this, i, m_setGroupClasses);
          break;
        case 3: 
          this.jdoStateManager.providedObjectField(this, i, m_setUsers);
          break;
        case 4: 
          this.jdoStateManager.providedStringField(this, i, m_strDescriptionKey);
          break;
        case 5: 
          this.jdoStateManager.providedStringField(this, i, m_strUserGroupName);
          break;
        default: 
          throw new IllegalArgumentException();
      }
    }
    
    public void jdoProvideFields(int[] fields) {
      int count = fields.length;
      for (int i = 0; i < count; i++) {
        jdoProvideField(fields[i]);
      }
    }
    
    /**
     * Copies references, so afterwards both instances share the same member and group-class sets.
     */
    protected void jdoCopyField(com.cytenor.user.CUserGroup obj, int i) {
      int f = i - jdoInheritedFieldCount;
      if (f < 0) {
        super.jdoCopyField(obj, i);
        return;
      }
      switch (f) {
        case 0: 
          m_nGroupID = obj.m_nGroupID;
          break;
        case 1: 
          m_nUserGroupPriority = obj.m_nUserGroupPriority;
          break;
        case 2: 
          m_setGroupClasses = obj.m_setGroupClasses;
          break;
        case 3: 
          m_setUsers = obj.m_setUsers;
          break;
        case 4: 
          m_strDescriptionKey = obj.m_strDescriptionKey;
          break;
        case 5: 
          m_strUserGroupName = obj.m_strUserGroupName;
          break;
        default: 
          throw new IllegalArgumentException();
      }
    }
    
    public void jdoCopyFields(java.lang.Object o, int[] fields) {
      com.cytenor.user.CUserGroup obj = (com.cytenor.user.CUserGroup)o;
      // The state manager comparison comes before the null check, so two unmanaged instances pass
      // it and then fail with IllegalStateException; a non-CUserGroup argument fails earlier with
      // ClassCastException.
      if (obj.jdoStateManager != this.jdoStateManager) {
        throw new IllegalArgumentException();
      }
      if (this.jdoStateManager == null) {
        throw new IllegalStateException();
      }
      int count = fields.length;
      for (int i = 0; i < count; i++) {
        jdoCopyField(obj, fields[i]);
      }
    }
    
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // Runs before defaultWriteObject so any state-manager work on the instance happens before
        // its fields are written.
        jdoPreSerialize();
        out.defaultWriteObject();
      }
      
      private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
        // Restores the declared fields with the default mechanism and does nothing else.
        in.defaultReadObject();
      }
      
    /**
     * Fixes the serialization stream version; changing it makes streams written earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8964532835587427418l;
}
