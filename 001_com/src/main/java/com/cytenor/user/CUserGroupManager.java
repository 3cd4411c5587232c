package com.cytenor.user;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.jdo.CJDOPersistentManager;
import com.cytenor.common.jdo.CPropertyInfo;
import com.cytenor.common.jdo.CPropertyValue;
import com.cytenor.common.persistence.ITransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Persistence manager for CUserGroup; groups are identified by their name, the single unique
 * property registered in the static block.
 */
public class CUserGroupManager extends CJDOPersistentManager {
  /**
   * Key of the group name property info.
   * The value of this field is 'group_name'.
   */
  public static final String GROUP_NAME_KEY = "group_name";
    
  static private Debug debug = Debug.getDebug(CUserGroupManager.class);

    private static Map m_mapPropertiesInfo = null;
    private static ArrayList m_arrPropertiesInfo = null;

    public CUserGroupManager() throws java.lang.ClassNotFoundException{
        super(getUserGroupClass());
    }
    /**
     * Caches the class object in a static field; the lookup is not synchronised, so two threads
     * may both load it, which is harmless.
     */
    private static Class getUserGroupClass() {
      Class cls;
      if ((cls = userGroupClass) == null)
        try {
          userGroupClass = cls = Class.forName("com.cytenor.user.CUserGroup");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        return cls;
    }
    
  static Class userGroupManagerClass;
  static Class userGroupClass;

  /**
   * get the singleton instance of this class
   * @return CUserGroupManager the only instance of this class.
   */
  public static CUserGroupManager getInstance() { 
    Class cls;
    Object o;
    if ((cls = userGroupManagerClass) == null)
      try {
        userGroupManagerClass = cls = Class.forName("com.cytenor.user.CUserGroupManager");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    o = CSingletonManager.getSingletonInstance(cls);
    return (com.cytenor.user.CUserGroupManager)o;
  }

    /**
     * @return java.lang.Object
     */
    public Object createInstace() {
         return new CUserGroup();
    }

    /**
     * get all groups that the user belongs to. The user is matched
     * by its user name.
     * @param objTransaction ITransaction
     * @param objUser CUser
     * @return ArrayList the elements are objects of CUserGroup.
     * @exception EDBFailure failure in DB.
     * @exception ETransactionClosed the specified transaction is closed.
     */
    public ArrayList getGroupsByUser(ITransaction objTransaction, CUser objUser) throws com.cytenor.common.EDBFailure, com.cytenor.common.persistence.ETransactionClosed {
        String strVariables = "CUser objUser;";
        String strParamsDesc = "String strName_param";
        // The JDOQL filter binds a variable to a member of m_setUsers and compares user names, so
        // a group matches any member with the same name, not only this exact instance.
        String strFilter = "m_setUsers.contains(objUser) && objUser.m_strUserName == strName_param";

        Map mapParameters = new HashMap();
        mapParameters.put("strName_param", objUser.getUserName());    

        return m_objJDOManager.findObjects(objTransaction, strFilter, strParamsDesc, strVariables, mapParameters);
    }

    /**
     * get all the groups where the specified role is included.
     * @param objTransaction ITransaction
     * @param objRole CRole
     * @return ArrayList the elements are objects of CUserGroup.
     * @exception EDBFailure failure in DB.
     * @exception ETransactionClosed the specified transaction is closed.
     */
    public ArrayList getGroupsByRole(ITransaction objTransaction, CRole objRole) throws com.cytenor.common.EDBFailure, com.cytenor.common.persistence.ETransactionClosed {

        String strVariables = "CRole objRole;";
        String strParamsDesc = "String strName";
        // m_setInRoles is a field inherited from CRoleContainer; the query matches included roles
        // by name.
        String strFilter = "m_setInRoles.contains(objRole) && objRole.m_strName == strName";
        

        Map mapParameters = new HashMap();
        mapParameters.put("strName", objRole.getName());
        
        return m_objJDOManager.findObjects(objTransaction, strFilter, strParamsDesc, strVariables, mapParameters);

    }

    /**
     * get all the groups where the specified role is excluded.
     * @param objTransaction ITransaction
     * @param objRole CRole
     * @return ArrayList the elements are objects of CUserGroup.
     * @exception EDBFailure failure in DB.
     * @exception ETransactionClosed the specified transaction is closed.
     */
    public ArrayList getGroupsByExcludeRole(ITransaction objTransaction, CRole objRole) throws com.cytenor.common.EDBFailure, com.cytenor.common.persistence.ETransactionClosed {
        String strVariables = "CRole objRole;";
        String strParamsDesc = "String strName";
        
        // Same as getGroupsByRole but looks at the excluded-role set m_setExRoles.
        String strFilter = "m_setExRoles.contains(objRole) && objRole.m_strName == strName";

        Map mapParameters = new HashMap();
        mapParameters.put("strName", objRole.getName());
        return m_objJDOManager.findObjects(objTransaction, strFilter, strParamsDesc, strVariables, mapParameters);
    }

    /**
     * get all the groups with the specified priority from database.
     * @param objTransaction ITransaction
     * @param nPriority int 
     * @return ArrayList the elements are objects of CUserGroup.
     * @exception EDBFailure failure in DB.
     * @exception ETransactionClosed the specified transaction is closed.
     */
    public ArrayList getGroupsByPriorty(ITransaction objTransaction, int nPriority) throws com.cytenor.common.EDBFailure, com.cytenor.common.persistence.ETransactionClosed {
        // The property name must match the persistent field name in CUserGroup exactly, since it
        // is used for the query.
        CPropertyInfo objInfo = new CPropertyInfo("m_nUserGroupPriority", "int");
        CPropertyValue objValue = new CPropertyValue(new Integer(nPriority), objInfo);
        return m_objJDOManager.findObjects(objTransaction, objValue);
    }

    /**
     * obtain the group with the group name specified.
     * @param objTransaction ITransaction
     * @param strGroupName String
     * @return CUserGroup the group with the group name specified.
     * @exception EDBFailure failure in DB.
     * @exception ETransactionClosed the specified transaction is closed.
     * @exception ENotSuchGroup There isn't a group with same name in database. 
     */
    public CUserGroup getGroupByName(ITransaction objTransaction, String strGroupName) throws com.cytenor.common.EDBFailure, com.cytenor.common.persistence.ETransactionClosed, com.cytenor.user.ENotSuchGroup {
        CPropertyInfo objInfo = (CPropertyInfo) m_mapPropertiesInfo.get(GROUP_NAME_KEY);
        CPropertyValue objValue = new CPropertyValue(strGroupName, objInfo);
        ArrayList arrGroups = m_objJDOManager.findObjects(objTransaction, objValue);
        // No match throws ENotSuchGroup; more than one match is only logged and the first result
        // is returned.
        if (arrGroups.size() == 0) {
            throw new ENotSuchGroup("There isn't a group with same name in database.");
        }
        if (arrGroups.size() > 1) {
            debug.failure("There are mare than 1 group with name = " + strGroupName + " in database.");
        }
        return (CUserGroup) arrGroups.get(0);
    }

    /**
     * get all groups that have the specified group class.
     * @param objTransaction - the current object of ITransaction.
     * @param strGroupClass - the object of CUserGroup must has this class.
     * @return ArrayList - the list of specified groups. If there is no such groups here, return an 
     * empty list.
     * @throws EFailure - if any error happens.
     */
    public ArrayList getGroupsByClass(ITransaction objTransaction, String strGroupClass) throws com.cytenor.common.EFailure, com.cytenor.common.EDBFailure, com.cytenor.common.persistence.ETransactionClosed { 
        // Loads every group and filters in memory, so the cost grows with the total number of
        // groups.
        ArrayList arrAllGroups = this.getAllObjects(objTransaction);
		ArrayList arrSelectedGroups = new ArrayList();
		Iterator iter = arrAllGroups.iterator();
		while(iter.hasNext()){
			CUserGroup element = (CUserGroup)(iter.next());
			if(element.getGroupClasses().contains(strGroupClass)){
				arrSelectedGroups.add(element);
			}
		}
	    return arrSelectedGroups;
    }
    

    /**
     * get all groups that have the specified group class and group name.
     * @param objTransaction - the current transaction. 
     * @param strGroupClass - the group class
     * @param strGroupName - the group name
     * @return ArrayList - the list of specified groups, objects of CUserGroup.
     * @throws EFailure - when any error happens.
     */
    public ArrayList getGroups(ITransaction objTransaction, String strGroupClass, String strGroupName) throws com.cytenor.common.EFailure, com.cytenor.common.EDBFailure, com.cytenor.common.persistence.ETransactionClosed  {
        ArrayList arrAllGroups = this.getAllObjects(objTransaction);
		ArrayList arrSelectedGroups = new ArrayList();
		Iterator iter = arrAllGroups.iterator();
		while(iter.hasNext()){
			CUserGroup element = (CUserGroup)(iter.next());
			// getUserGroupName is called on the element, so a group stored with a null name would
			// throw here.
			if(element.getGroupClasses().contains(strGroupClass) && element.getUserGroupName().equals(strGroupName)){
				arrSelectedGroups.add(element);
			}
		}
        return arrSelectedGroups;
    }

    /**
     * @param objInstance java.lang.Object the instance of CUserGroup
     * @return ArrayList the returned ArrayList has only one element.
     */
    public ArrayList getPropertyValues(Object objInstance) throws EFailure{
        // Only the group name is returned, matching the one unique property registered in the
        // static block.
        debug.assertTrue(objInstance instanceof CUserGroup, "The object is not a instance of CUserGroup.");
        CUserGroup objUserGroup = (CUserGroup)objInstance;

        ArrayList arrValues = new ArrayList();
        CPropertyInfo objIdentityInfo = (CPropertyInfo)m_mapPropertiesInfo.get(GROUP_NAME_KEY);
        CPropertyValue objIdentityValue = new CPropertyValue(objUserGroup.getUserGroupName(), objIdentityInfo);

        arrValues.add(objIdentityValue);
        return arrValues;
    }

    /**
     * @return java.util.Map
     */
    public Map getUniquePropertyInfos() {
        return m_mapPropertiesInfo;
    }    
    public ArrayList getUniquePropertyInfosToArray(){
        return this.m_arrPropertiesInfo;
    }    

    /**
     * Makes the group transient together with its included and excluded roles.
     * @param objTransaction ITransaction
     * @param objItem java.lang.Object
     * @exception EFailure             
     * @exception EDBFailure failure in DB
     */
    public void makeTransient(ITransaction objTransaction, Object objItem) throws com.cytenor.common.EFailure, com.cytenor.common.EDBFailure {
        debug.assertTrue(objItem instanceof CUserGroup, "The object is not a instance of CUserGroup.");
        CUserGroup objGroup = (CUserGroup)objItem;

        //load the roles of the group before it is made transient.
        loadData(objGroup);

        super.makeTransient(objTransaction, objItem);

        CRoleManager objRoleMgr = CRoleManager.getCRoleManagerInstance();
        // The group's included and excluded roles are made transient as well, so they do not
        // outlive the group that holds them.
        objRoleMgr.makeTransientAll(objTransaction, objGroup.getIncludedRoles());
        objRoleMgr.makeTransientAll(objTransaction, objGroup.getExcludedRoles());    

    }

      public void loadData(Object objGroup) {
          debug.assertTrue(objGroup instanceof CUserGroup, "The object is not a instance of CUserGroup.");
          CUserGroup objUserGroup = (CUserGroup) objGroup;
          CJDORoleContainerManager objRoleContainerMgr = CJDORoleContainerManager.getInstance();
          objRoleContainerMgr.loadData(objUserGroup);
      }
  
    static {
        // The map and the list both hold the same single CPropertyInfo for the group name, keyed
        // by GROUP_NAME_KEY in the map.
        m_arrPropertiesInfo = null;
        m_mapPropertiesInfo = new HashMap();

        m_arrPropertiesInfo = new ArrayList();
        CPropertyInfo objInfo = new CPropertyInfo("m_strUserGroupName","String");
              m_mapPropertiesInfo.put(GROUP_NAME_KEY,objInfo);
              m_arrPropertiesInfo.add(objInfo);

    }
}
