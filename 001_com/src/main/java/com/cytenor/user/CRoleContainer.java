package com.cytenor.user;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 *  CRoleContainer
 * 
 *  This class is responsibele for managing Include and Exclude Roles
 *   
 * 
 */   
public class CRoleContainer implements javax.jdo.spi.PersistenceCapable, Serializable 
{
    public static final long serialVersionUID = 1L;
    /**
   * The Set of Roles that are included in this container.
   */
  protected Set m_setInRoles;
  
  
  /**
   * The Set of roles that are excluded from this container.
   */
  protected Set m_setExRoles;
  



  

    /**
     *  Constructor of CRoleContainer
     * 
     *  Creates a new Container initialized with empty sets for Roles
     * 
     * 
     */   
    public CRoleContainer()
    {
      // Both sets go through the JDO setters so a state manager, if one is attached, records the
      // write; a new instance starts with two empty sets and never with null.
      jdoSetm_setInRoles(this, new HashSet());
      jdoSetm_setExRoles(this, new HashSet());
    }

    
    /**
     *  addRole 
     * 
     *  Add the given role to the set of include roles
     * 
     *  @param <code>objRole</code> com.cytenor.user.CRole
     *         The given role 
     * 
     */   
    public void addRole (CRole objRole)
    {      
      jdoGetm_setInRoles(this).add (objRole);    
    }
    

    /**
     *  removeRole 
     * 
     *  remove the given role from the set of include roles
     * 
     *  @param <code>objRole</code> com.cytenor.user.CRole
     *         The given Role
     * 
     */   
    public void removeRole (CRole objRole)
    {      
      jdoGetm_setInRoles(this).remove (objRole);    
    }



    /**
     *  addExcludeRole 
     * 
     *  Add the given role to the set of exclude Roles
     * 
     *  @param <code>objRole</code> com.cytenor.user.CRole
     *         The given Role 
     * 
     */   
    public void addExcludeRole      (CRole objRole) 
    {
      jdoGetm_setExRoles(this).add (objRole);
    }
    
    
    
    /**
     *  removeExcludeRole 
     * 
     *  remove the given role from the set of exclude Roles
     * 
     *  @param <code>objRole</code> com.cytenor.user.CRole
     *         The given Role
     * 
     */    
    public void removeExcludeRole (CRole objRole) 
    {
      jdoGetm_setExRoles(this).remove (objRole);
    }



    /**
     *  isInRole 
     * 
     *  Check if the given Role is included in this group
     * 
     *  @param <code>objRole</code> com.cytenor.user.CRole
     *         The given role
     *  @return boolean 
     * 
     */   
    public boolean isInRole (CRole objRole) 
    {
      // Exclusion wins over inclusion: a role in both sets is reported as not in role.
      if (true == isRoleExcluded (objRole))
        return false;
      else
        return isRoleIncluded(objRole);        
    }
    
    
    /**
     *  isInAction 
     * 
     *  Check if the given Action included in one of included Roles but not included in exclude one.
     * 
     *  @param <code>objAction</code> com.cytenor.user.CAction
     *         The given Action
     *  @return boolean 
     * 
     */   
    public boolean isInAction (CAction objAction)
    {
      // An action found in any excluded role denies it, even if an included role also grants it.
      if (true == isActionExcluded (objAction))
        return false;
      else
        return isActionIncluded (objAction);
    }
    

    /**
     *  isActionIncluded 
     * 
     *  Check if the given Action included in one of included Roles
     * 
     *  @param <code>objAction</code> com.cytenor.user.CAction
     *         The given action
     *  @return boolean 
     * 
     */   
    public boolean isActionIncluded (CAction objAction)
    {
      boolean nResult = false;

      // Returns at the first included role whose hasAction is true; an empty include set yields
      // false.
      Iterator iter = jdoGetm_setInRoles(this).iterator();
      while (iter.hasNext())
      {
        CRole objRole = (CRole)iter.next();
        nResult = objRole.hasAction (objAction);
        if (nResult)
          break;

      }
      return nResult;
    }
    
    
    /**
     *  isActionExcluded 
     * 
     *  Check if the given Action included in one of excluded Roles
     * 
     *  @param <code>objAction</code> com.cytenor.user.CAction
     *         The given action
     *  @return boolean 
     * 
     */   
    public boolean isActionExcluded (CAction objAction)
    {
      boolean nResult = false;

      // Same scan as isActionIncluded over the exclude set; an empty exclude set yields false, so
      // nothing is excluded.
      Iterator iter = jdoGetm_setExRoles(this).iterator();
      while (iter.hasNext())
      {
        CRole objRole = (CRole)iter.next();
        nResult = objRole.hasAction (objAction);
        if (nResult)
          break;
      }
      return nResult;

    }
        


    /**
     *  isRoleIncluded 
     * 
     *  Check if the given Role is defined in include Roles set
     * 
     *  @param <code>objRole</code> com.cytenor.user.CRole
     *          The given role
     *  @return boolean 
     * 
     */   
    public boolean isRoleIncluded (CRole objRole)
    {
      // Membership uses the Set's contains, so it depends on how CRole defines equals and
      // hashCode.
      return jdoGetm_setInRoles(this).contains(objRole);        
    }
    
    
    /**
     *  isRoleExcluded 
     * 
     *  Check if the given Role is defined in exclude Roles set
     * 
     *  @param <code>objRole</code> com.cytenor.user.CRole
     *          The given Role
     *  @return boolean 
     * 
     */   
    public boolean isRoleExcluded (CRole objRole)
    {
      return jdoGetm_setExRoles(this).contains(objRole);
    }
    




    /**
     * 
     * @return java.lang.String  the debug String for this object
     */
    public String toString()
    {
      // Exclude roles are listed before include roles; order within each list follows the set's
      // iteration order.
      StringBuffer objReturnString = new StringBuffer();

      objReturnString.append("Exclude Roles are:\n");
      Iterator objIter = jdoGetm_setExRoles(this).iterator();
      while (objIter.hasNext())
      {
        CRole objRole = (CRole)objIter.next();
        objReturnString.append(new StringBuffer("Role name:").append(objRole.getName()).append("\n").toString());
      }

      objReturnString.append("\nInclude Role are: \n");
      objIter = jdoGetm_setInRoles(this).iterator();
      while (objIter.hasNext())
      {
        CRole objRole = (CRole)objIter.next();
        objReturnString.append(new StringBuffer("Role name:").append(objRole.getName()).append("\n").toString());
      }
      return objReturnString.toString();        
    }





    /**
     *  getIncludedRoles 
     * 
     *  @return java.util.Set
     */   
    public Set getIncludedRoles()
    {
      // The live managed set is returned, so a caller's changes alter this container directly.
      return jdoGetm_setInRoles(this);
    }
    
    


    /**
     *  getExcludedRoles 
     * 
     *  @return java.util.Set
     */   
    public Set getExcludedRoles()
    {
      return jdoGetm_setExRoles(this);
    }
    
    
   
    
    /**
     *  getIncludeRolesKeys 
     * 
     *  @return java.util.List
     */   
    public List getIncludeRolesKeys()
    {
      // Names come out in set iteration order, which a HashSet does not fix; duplicate names
      // appear once per role.
      List listKeys = new ArrayList();
      Iterator objIter = jdoGetm_setInRoles(this).iterator();
      while (objIter.hasNext())
      {
        CRole objRole = (CRole)objIter.next();
        listKeys.add(objRole.getName());
      }  
      
      return listKeys;
    }
    
    
    
    /**
     *  getExcludeRolesKeys 
     * 
     *  @return java.util.List
     */   
    public List getExcludeRolesKeys()
    {
      List listKeys = new ArrayList();
      Iterator objIter = jdoGetm_setExRoles(this).iterator();
      while (objIter.hasNext())
      {
        CRole objRole = (CRole)objIter.next();
        listKeys.add(objRole.getName());
      }  
      
      return listKeys;
    }


    
    /**
     *  getIncludeRoleByName 
     * 
     *  @return com.cytenor.user.CRole
     */   
    public CRole getIncludeRoleByName (String strRoleName)
    {
      // First role whose name equals the argument wins; getName must not return null or equals
      // throws. A null argument simply matches nothing.
      CRole objTargetRole = null;
      Iterator iterator = jdoGetm_setInRoles(this).iterator();
      while (iterator.hasNext()) 
      {
        objTargetRole = (CRole)iterator.next();
        String strTargetName = objTargetRole.getName();
        if (strTargetName.equals(strRoleName)) 
          return objTargetRole;
      }

      // Null means no included role has that name.
      return null;
            
    }
    
    
    
    /**
     *  getExcludeRoleByName 
     * 
     *  @return com.cytenor.user.CRole
     */   
    public CRole getExcludeRoleByName (String strRoleName)
    {
      CRole objTargetRole = null;
      Iterator iterator = jdoGetm_setExRoles(this).iterator();
      while (iterator.hasNext()) 
      {
        objTargetRole = (CRole)iterator.next();
        String strTargetName = objTargetRole.getName();
        if (strTargetName.equals(strRoleName)) 
          return objTargetRole;
      }

      return null;
    
    }
    
    
    
    
    
    // getter and setter for the jdo Object. ////////////////////////////

    protected static final Set jdoGetm_setExRoles(CRoleContainer jdoThiz) {
        // Outside any state manager the field is read directly; this is the path taken during
        // construction and for transient objects.
        if (jdoThiz.jdoStateManager == null)
            return jdoThiz.m_setExRoles;

        // Field numbers follow persistableFieldNames: exclude roles are index 0 and include roles
        // index 1, offset by the inherited count.
        int field_no = jdoInheritedFieldCount + 0;

        // Already loaded fields are read locally; otherwise the state manager supplies the value,
        // which may load it.
        if (jdoThiz.jdoStateManager.isLoaded(jdoThiz, field_no))
            return jdoThiz.m_setExRoles;

        return (Set)jdoThiz.jdoStateManager.getObjectField(jdoThiz, field_no, jdoThiz.m_setExRoles);
    }

    /**
     * With a state manager present the field is not assigned here; setObjectField hands back the
     * change so the manager can track it.
     */
    protected static final void jdoSetm_setExRoles(CRoleContainer jdoThiz, Set obj) {
        if (jdoThiz.jdoStateManager == null) {
            jdoThiz.m_setExRoles = obj;
            return;
        }
        jdoThiz.jdoStateManager.setObjectField(jdoThiz, jdoInheritedFieldCount + 0, 
            jdoThiz.m_setExRoles, obj);
    }
	protected static final Set jdoGetm_setInRoles(CRoleContainer jdoThiz) {
        if (jdoThiz.jdoStateManager == null)
            return jdoThiz.m_setInRoles;

        // Index 1 matches "m_setInRoles" in persistableFieldNames; the two tables and the switch
        // cases must stay in this order.
        int field_no = jdoInheritedFieldCount + 1;

        if (jdoThiz.jdoStateManager.isLoaded(jdoThiz, field_no))
            return jdoThiz.m_setInRoles;

        return (Set)jdoThiz.jdoStateManager.getObjectField(jdoThiz, field_no, jdoThiz.m_setInRoles);
    }

    protected static final void jdoSetm_setInRoles(CRoleContainer jdoThiz, Set obj) {
        if (jdoThiz.jdoStateManager == null) {
            jdoThiz.m_setInRoles = obj;
            return;
        }
        // Index 1 here must agree with the getter and with jdoReplaceField and jdoProvideField.
        jdoThiz.jdoStateManager.setObjectField(jdoThiz, jdoInheritedFieldCount + 1, 
            jdoThiz.m_setInRoles, obj);
    }



    
    // PersistenceCapable implementation. ///////////////////////////
    
    /********************************************************************
     * This stuf is need so that jdo will persist the right attributes.
     *******************************************************************/

    /** the number of inherited managed fields, in this case zero. */
    private static int jdoInheritedFieldCount = 0;

    /** the name of each managed field. */
    private static String persistableFieldNames[] =
    {"m_setExRoles","m_setInRoles"};
    /** the type for each managed field. */
    private static Class persistableFieldTypes[] = 
    {CRoleContainer.setClass!=null ? CRoleContainer.setClass :(CRoleContainer.setClass=classForName( "java.util.Set" )),
    CRoleContainer.setClass!=null ? CRoleContainer.setClass :(CRoleContainer.setClass=classForName( "java.util.Set" ))};
    /** the JDO flags for each managed field. */
    private static byte persistableFieldFlags[] = 
    {Byte.parseByte("1010",2),Byte.parseByte("1010",2)};
    /** if this class extends PersistenceCapable. we would put the 
        superclass here. */
    private static Class jdoPersistenceCapableSuperclass = null;

    /** the state manager and flags used by the JDO runtime. */
    transient protected StateManager jdoStateManager;
    /**
     * Set to 1 by jdoNewInstance and later replaced by the state manager through jdoReplaceFlags.
     */
    transient protected byte jdoFlags;
    static {
        // Registration runs once at class load; the prototype instance passed here is built with
        // no state manager, so its setters assign fields directly.
        JDOImplHelper.registerClass(
        CRoleContainer.containerClass!=null ? CRoleContainer.containerClass :
        (CRoleContainer.containerClass=classForName("com.cytenor.user.CRoleContainer")), 
        persistableFieldNames, persistableFieldTypes, persistableFieldFlags,
        jdoPersistenceCapableSuperclass, new CRoleContainer());
    }
   
    
    /**
     * Lazily filled class caches shared by the static field tables and the registration block.
     */
    static Class setClass;
    static Class containerClass;
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an Error so the static initializers need not declare
            // a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /** creates a new instance for the instantiable class. */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid){
        // The constructor runs before the state manager is attached, so its empty sets are set
        // directly and later replaced by the manager.
        CRoleContainer clone = new CRoleContainer();
        clone.jdoStateManager = sm;
        clone.jdoFlags = 1;
        // A no-op here because this class has no key fields.
        clone.jdoCopyKeyFieldsFromObjectId(oid);
        return clone;
    }
    /** creates a new instance for the instantiable class. */
    public PersistenceCapable jdoNewInstance(StateManager sm){
        CRoleContainer clone = new CRoleContainer();
        clone.jdoStateManager = sm;
        clone.jdoFlags = 1;
        return clone;
    }
    /** returns the number of managed fields for this class 
        including the inherted ones. */
    protected static int jdoGetManagedFieldCount() {
        // Two managed fields; must match the length of persistableFieldNames.
        return jdoInheritedFieldCount + 2;
    }    
    /** replace the field at the given index 
        with its current value from the state manager. */
    public void jdoReplaceField(int fieldnum){
        // Local field numbers start after inherited ones; negative or unknown numbers throw
        // IllegalArgumentException.
        fieldnum-=jdoInheritedFieldCount;
        if (fieldnum<0) throw new IllegalArgumentException();
        switch (fieldnum) {
            case 0: { 
                m_setExRoles=(Set)jdoStateManager.replacingObjectField(this,fieldnum+
                        jdoInheritedFieldCount);
                return;
            }
            case 1: { 
                m_setInRoles=(Set)jdoStateManager.replacingObjectField(this,fieldnum+
                        jdoInheritedFieldCount);
                return;
            }
        }
        throw new IllegalArgumentException();
    }
    /** replace the fields named by the indicies with their current value 
        from the state manager. */
    public void jdoReplaceFields(int fields[]){
        // Replaces fields in array order; a bad number throws part way through and leaves earlier
        // fields already replaced.
        for (int i=0;i<fields.length;i++) {
            jdoReplaceField(fields[i]);
        }
    }
    /** provide the current value of the field at given index 
        to the state manager. */
    public void jdoProvideField(int fieldnum){
        // Same numbering as jdoReplaceField: 0 is the exclude set and 1 the include set.
        fieldnum-=jdoInheritedFieldCount;
        if (fieldnum<0) throw new IllegalArgumentException();
        switch (fieldnum) {
            case 0: { 
                jdoStateManager.providedObjectField(this,fieldnum+
                        jdoInheritedFieldCount,m_setExRoles);
                 return;
            }
            case 1: { 
                jdoStateManager.providedObjectField(this,fieldnum+
                        jdoInheritedFieldCount,m_setInRoles);
                    return;
            }
        }
        throw new IllegalArgumentException();
    }
    /** provide the current value of the fields named 
        by the indicies to the state manager. */
    public void jdoProvideFields(int fields[]){
        for (int i=0;i<fields.length;i++) jdoProvideField(fields[i]);
    }
    /**
     * copies this field from the provided parameter to this instance.
     * the references are copied, not cloned.
     */
    protected void jdoCopyField(CRoleContainer o,int fieldnum){
        fieldnum-=jdoInheritedFieldCount;
        if (fieldnum<0) throw new IllegalArgumentException();
        switch (fieldnum) {
            // Only the reference is copied, so both instances share one Set afterwards.
            case 0: {m_setExRoles=o.m_setExRoles;return;}
            case 1: {m_setInRoles=o.m_setInRoles;return;}
        }
        throw new IllegalArgumentException();
    }
    /**
     * copies the field state indicated by the field number argument from 
     * the instance given by the parameter to this instance.
     */
    public void jdoCopyFields(Object o,int fieldnums[]){
        CRoleContainer other = (CRoleContainer) o; // will throw an exception.
        // Copying is allowed only between instances managed by the same non-null state manager.
        if (other.jdoStateManager!=jdoStateManager) throw new IllegalArgumentException();
        if (jdoStateManager == null) throw new IllegalStateException();
        // An invalid field number throws after earlier fields are already copied.
        for (int i=0;i<fieldnums.length;i++) { 
            jdoCopyField(other,fieldnums[i]);
        }
    }
        /** 
         * returns the persistence manager to which this instance is
         * currently associated. returns null if there is no
         * associated persistence manager.
         */
        public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
                if (jdoStateManager == null) return null;
                return jdoStateManager.getPersistenceManager(this);
        }
        /**
         * returns the object id for this instance, or null if there
         * is no associated state manager.
         */
        public Object jdoGetObjectId() {
                if (jdoStateManager == null) return null;
                return jdoStateManager.getObjectId(this);
        }
        /**
         * returns the transactional version of the object id for
         * this instance, or null if there is no associated state manager.
         */
    public Object jdoGetTransactionalObjectId() {
                if (jdoStateManager == null) return null;
                return jdoStateManager.getTransactionalObjectId(this);
        }
    /**
     * returns true if this has been deleted in the current transaction.
     */
    public boolean jdoIsDeleted() {
        if (jdoStateManager == null) return false;
        return jdoStateManager.isDeleted(this);
    }
    /**
     * returns true if this instance has been modified in the
     * current transaction.
     */
    public boolean jdoIsDirty() {
        if (jdoStateManager == null) return false;
        return jdoStateManager.isDirty(this);
    }
    /**
     * returns true if this instance has been newly made persistent
     * in the current transaction.
     */
    public boolean jdoIsNew() {
        if (jdoStateManager == null) return false;
        return jdoStateManager.isNew(this);
    }
    /**
     * returns true if this instance is currently persistent.
     */
    public boolean jdoIsPersistent() {
        if (jdoStateManager == null) return false;
        return jdoStateManager.isPersistent(this);
    }
    /**
     * returns true if this instance is currently transactional.
     */
    public boolean jdoIsTransactional() {
        if (jdoStateManager == null) return false;
        return jdoStateManager.isTransactional(this);
    }
    /**
     * lets the state manager prepare this instance before it is serialized.
     */
    public void jdoPreSerialize(){
        if (jdoStateManager == null) return;
        jdoStateManager.preSerialize(this);
    }
    /**
     * tells the state manager that a mutation is occuring.
     */
    public void jdoMakeDirty(String fieldname){
        if (jdoStateManager == null) return;
        jdoStateManager.makeDirty(this,fieldname);
    }
    /**
     * requests that the state manager replace the flags in the
     * cmp class with the current flags from the state manager.
     */
    public void jdoReplaceFlags(){
        if (jdoStateManager == null) return;
        jdoFlags=jdoStateManager.replacingFlags(this);
    }
    /**
     * this checks to see if the current manager is non-null. if it is then 
     * it obtains the new manager frm the current's replacingStateManager 
     * method which may throw a security exception. if the current manager is 
     * null then it performs a security check by getting the security manager. 
     * finally this sets the new manager to be the jdoStateManager for this 
     * instance.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm) throws SecurityException {
        // An attached manager decides the handover itself; on first attachment the security
        // manager, when present, must grant SET_STATE_MANAGER.
        if (jdoStateManager!=null) {
            jdoStateManager=jdoStateManager.replacingStateManager(this,sm);
        } else {
            SecurityManager sec = System.getSecurityManager();
            if (sec!=null) sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            jdoStateManager=sm;
        }
    }
    /** 
     * there are no key fields in this class 
     * -- so this method need not do anything.
     */
        public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs,Object oid) { }
        /**
         * there are no key fields -- so we have nothing to copy.
         */
        public void jdoCopyKeyFieldsToObjectId(Object oid) { }
        /**
         * there are no key fields -- so nothing need be done here.
         */
        public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer consumer,Object oid) { }
        /**
         * there are no key fields so we have nothing that we need to do here.
         */
        public void jdoCopyKeyFieldsFromObjectId(Object key) { }
        /**
         * there is no key object to return.
         */
        public Object jdoNewObjectIdInstance() { return null; }
        /**
         * there is no key object to return.
         */
        public Object jdoNewObjectIdInstance(String key) { return null; }
        /**
         * there is no key object to return.
         */
        public Object jdoNewObjectIdInstance(Object key) { return null; }
        public Object jdoGetVersion() { return null; }
        public boolean jdoIsDetached() { return false; }
  
        /**
         * The state manager gets to load or prepare fields before default serialization writes
         * them; transient state manager and flags are not written.
         */
        private void writeObject(ObjectOutputStream out) throws IOException { 
                jdoPreSerialize();
                out.defaultWriteObject();
        }
        /**
         * After reading, the object has no state manager, so all field access is direct.
         */
        private void readObject(ObjectInputStream in) 
        throws IOException, ClassNotFoundException { in.defaultReadObject(); }

    
}
