/*
 * Stores, finds and deletes CUser objects through the JDO manager it inherits. The static block
 * builds property metadata once: the user-name entry is the unique key, kept in both a map and a
 * list that share the same CPropertyInfo object. Lookups wrap a field value or a filter string
 * with parameters and pass it to m_objJDOManager.findObjects. makePersistent checks that the name
 * is unused before it writes, and makeTransient deletes a user's nested properties, property set,
 * groups and roles before deleting the user itself.
 */
package com.cytenor.user;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.jdo.CJDOPersistentManager;
import com.cytenor.common.jdo.CPropertyInfo;
import com.cytenor.common.jdo.CPropertyValue;
import com.cytenor.common.persistence.ECreateExcepion;
import com.cytenor.common.persistence.ETransactionClosed;
import com.cytenor.common.persistence.ITransaction;
import com.cytenor.dataobjects.properties.CProperties;
import com.cytenor.dataobjects.properties.IProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * the implementation of IUserManager.
 */
public class CUserManager extends CJDOPersistentManager implements IUserManager
{
    public static final String USER_NAME_KEY = "user_name";

    private static Debug debug = Debug.getDebug(CUserManager.class);
    /**
     * Maps USER_NAME_KEY to the user-name field info; returned as-is by getUniquePropertyInfos.
     */
    private static Map m_mapPropertiesInfo = null;
    /**
     * Same field info as the map, in list form; returned by getUniquePropertyInfosToArray.
     */
    private static ArrayList m_arrPropertiesInfo = null;

    // the CPropertyInfo for nUserPriority field.
    private static CPropertyInfo m_objProrityInfo = null;
    private static CPropertyInfo m_objAccessInfo = null;
    private static CPropertyInfo m_objGroupsInfo = null;

    static
    {
        m_arrPropertiesInfo = null;
        m_arrPropertiesInfo = new ArrayList();
        m_mapPropertiesInfo = new HashMap();

        // create the CPropertyInfo for the value-type of the user name.
        CPropertyInfo objInfo = new CPropertyInfo("m_strUserName","String");

        m_mapPropertiesInfo.put(USER_NAME_KEY, objInfo);
        m_arrPropertiesInfo.add(objInfo);

        m_objGroupsInfo = new CPropertyInfo("m_setUsers","Set");

        m_objProrityInfo = new CPropertyInfo("nUserPriority","int");
        m_objAccessInfo = new CPropertyInfo("m_nUserAccess","int");
    }

    public CUserManager() throws ClassNotFoundException
    {
        super(CUser.class);
    }

    /**
     * Synchronized so callers going through this method get the instance from CSingletonManager
     * one at a time; the cast assumes the manager hands back a CUserManager for this class.
     */
    public static synchronized CUserManager getCUserManagerInstance()
    {
        return (CUserManager)CSingletonManager.getSingletonInstance(CUserManager.class);
    }

    public CUser createUser()
    {
        CUser objUser = new CUser();

        return objUser;
    }

    /**
     * The user name is the only part of the key, so two users whose names match exactly collide.
     * For example, if "alice" is already stored, EUserAlreadyExist is thrown and makePersistent is
     * never reached.
     */
    public void makePersistent(ITransaction objCurrentTransaction, CUser objUser) throws EDBFailure, ETransactionClosed, EUserAlreadyExist
    {
        // get the CPropertyInfo for the user-name field.
        CPropertyInfo objNameInfo = (CPropertyInfo)m_mapPropertiesInfo.get(USER_NAME_KEY);

        // create the CPropertyValue object for the user-name.
        CPropertyValue objNameValue = new CPropertyValue(objUser.getUserName(),objNameInfo);

        // add the property into the Collection
         ArrayList arrPrimaryKey = new ArrayList();
        arrPrimaryKey.add(objNameValue);

       boolean bExist = m_objJDOManager.isPersistent(objCurrentTransaction, objUser, arrPrimaryKey);
       if(bExist == true)
       {
           throw new EUserAlreadyExist(new StringBuffer("User with name = ").append(objUser.getUserName()).append(" Already Exist").toString());
       }

       
        m_objJDOManager.makePersistent(objCurrentTransaction, objUser);
    }

    public void remove(ITransaction objCurrentTransaction, CUser objUser) throws EDBFailure, ETransactionClosed
    {
        m_objJDOManager.remove(objCurrentTransaction, objUser);
    }

    public ArrayList getAllUsers(ITransaction objCurrentTransaction) throws EDBFailure, ETransactionClosed
    {
        debug.failure("");
        return m_objJDOManager.findObjects(objCurrentTransaction, "");
    }

    /**
     * The filter keeps users whose m_nUserAccess is 0 or higher; a user with access -1 is left out
     * of the result.
     */
    public ArrayList getAllObjects(ITransaction objCurrentTransaction) throws EFailure, EDBFailure, ETransactionClosed
    {
        String strWhereClause = "m_nUserAccess > -1";
        return m_objJDOManager.findObjects(objCurrentTransaction, strWhereClause);
    }

    /**
     * The declared variable objUserGroup stands for any element of the user's m_setUserGroup, and
     * it matches when that group's name equals the given group's name. Groups are therefore
     * matched by name, not by object identity.
     */
    public ArrayList getUsersByGroup(ITransaction objTransaction, CUserGroup objUserGroup) throws EDBFailure, ETransactionClosed
    {
        String strVariables = "CUserGroup objUserGroup";
        String strParamsDesc = "String strName";

        //the filter, it contains where element.
        String strFilter = "m_setUserGroup.contains (objUserGroup) & objUserGroup.m_strUserGroupName == strName";

        //the strName parameter.
        Map mapParameters = new HashMap();
        mapParameters.put("strName", objUserGroup.getUserGroupName());

        return m_objJDOManager.findObjects(objTransaction, strFilter, strParamsDesc, strVariables, mapParameters);
    }

    /**
     * Loads every user that passes getAllObjects' access filter, then tests each one in memory
     * with isInRole. Users with m_nUserAccess below 0 are therefore never returned, and the cost
     * grows with the total number of users.
     */
    public ArrayList getUsersByRole(ITransaction objTransaction, CRole objRole) throws EDBFailure, ETransactionClosed, EFailure
    {
        ArrayList arrUsersWithRole = new ArrayList();
        ArrayList arrAllUsers = getAllObjects(objTransaction);
        for (int i = 0; i < arrAllUsers.size(); i++)
        {
            CUser objUser = (CUser) arrAllUsers.get(i);
            if(objUser.isInRole(objRole) == true)
            {
                arrUsersWithRole.add(objUser);
            }
        }

        return arrUsersWithRole;
    }

    /**
     * Same variable-and-parameter pattern as getUsersByGroup, applied to m_setInRoles and matched
     * by role name.
     */
    public ArrayList getUsersByIncludedRole(ITransaction objTransaction, CRole objRole) throws EDBFailure, ETransactionClosed
    {
        String strVariables = "CRole objRole";
        String strParamsDesc = "String strName";

        //the filter, it contains where element.
        String strFilter = "m_setInRoles.contains (objRole) & objRole.m_strName == strName";

        //the strName parameter.
        Map mapParameters = new HashMap();
        mapParameters.put("strName", objRole.getName());

        return m_objJDOManager.findObjects(objTransaction, strFilter, strParamsDesc, strVariables, mapParameters);
    }

    /**
     * Mirror of getUsersByIncludedRole over m_setExRoles, again matched by role name.
     */
    public ArrayList getUsersByExcludedRole(ITransaction objTransaction, CRole objRole) throws EDBFailure, ETransactionClosed
    {
        String strVariables = "CRole objRole";
        String strParamsDesc = "String strName";

        //the filter, it contains where element.
        String strFilter = "m_setExRoles.contains (objRole) & objRole.m_strName == strName";

        //the strName parameter.
        Map mapParameters = new HashMap();
        mapParameters.put("strName", objRole.getName());

        return m_objJDOManager.findObjects(objTransaction, strFilter, strParamsDesc, strVariables, mapParameters);
    }

    public ArrayList getUsersByPriorty(ITransaction objTransaction, int nPriority)  throws EDBFailure, ETransactionClosed
    {
        // The int is boxed so it can travel as a CPropertyValue tagged with the nUserPriority
        // field info.
        CPropertyValue objValue = new CPropertyValue(new Integer(nPriority), m_objProrityInfo);
        return m_objJDOManager.findObjects(objTransaction, objValue);
    }

    public CUser getUserByName(ITransaction objTransaction, String strUserName) throws EDBFailure, ETransactionClosed, ENotSuchUser
    {
        // get the CPropertyInfo for the user-name field.
        CPropertyInfo objInfo = (CPropertyInfo)m_mapPropertiesInfo.get(USER_NAME_KEY);

        // create the CPropertyValue object for the user-name.
        CPropertyValue objValue = new CPropertyValue(strUserName,objInfo);

          //get the object.
        ArrayList arrUsers = m_objJDOManager.findObjects(objTransaction, objValue);
        // An empty result becomes ENotSuchUser instead of an empty list, so callers can rely on
        // getting a user back.
        if(arrUsers.size() == 0)
            throw new ENotSuchUser("There isn't a user with same name in database.");

        // Duplicates are only logged; the first element is still returned, and which one that is
        // depends on the order findObjects gives.
        if(arrUsers.size() > 1)
            debug.failure(new StringBuffer("There are mare than 1 user with name = ").append(strUserName).append(" in database.").toString());

       // the first user with the specified name.
        return (CUser)arrUsers.get(0);
    }

    /**
     * Unlike the name lookup, the field info for m_strUID is built on every call instead of coming
     * from the static map. Zero matches throw ENotSuchUser, and several matches are logged and the
     * first is returned.
     */
    public CUser getUserByUID(ITransaction objTransaction, String strUserUID) throws EDBFailure, ETransactionClosed, ENotSuchUser
    {
        // get the CPropertyInfo for the UID field.
        CPropertyInfo objInfo = new CPropertyInfo("m_strUID","String");


        // create the CPropertyValue object for the UID.
        CPropertyValue objValue = new CPropertyValue(strUserUID,objInfo);

        ArrayList arrUsers = m_objJDOManager.findObjects(objTransaction, objValue);
        if(arrUsers.size() == 0)
            throw new ENotSuchUser("There isn't a user with same name in database.");

        if(arrUsers.size() > 1)
            debug.failure(new StringBuffer("There are mare than 1 user with UID = ").append(strUserUID).append(" in database.").toString());

       // the first user with the specified UID.
        return (CUser)arrUsers.get(0);
    }

    /**
     * Factory hook for the persistence base class; it returns a new, unsaved CUser.
     */
    public Object createInstace() throws ECreateExcepion
    {
        return createUser();
    }

    /**
     * Only the identity field, the user name, is put in the list, so the result always holds one
     * CPropertyValue when the assertion passes.
     */
    public ArrayList getPropertyValues(Object objInstance) throws EFailure
    {
        debug.assertTrue(objInstance instanceof CUser, "The object is not a instance of CUser.");

        CUser objUser = (CUser)objInstance;
        ArrayList arrValues = new ArrayList();

        // get the CPropertyInfo for the identity field.
        CPropertyInfo objIdentityInfo = (CPropertyInfo)m_mapPropertiesInfo.get(USER_NAME_KEY);

        // create the identity field's value.
        CPropertyValue objIdentityValue = new CPropertyValue(objUser.getUserName(),objIdentityInfo);

        // add the identity field into the list.
        arrValues.add(objIdentityValue);

        return arrValues;
    }

    /**
     * Returns the shared static map itself, so any change a caller makes is seen by every
     * CUserManager.
     */
    public Map getUniquePropertyInfos()
    {
        return m_mapPropertiesInfo;
    }

    public ArrayList getUniquePropertyInfosToArray()
    {
        return m_arrPropertiesInfo;
    }

    /**
     * Deletes in order from the inside out: the items of each nested CProperties, then each
     * property, then the user's property container, then the group and role data, and the user
     * last. super.makeTransient is used so that these non-user objects skip this override and its
     * CUser assertion.
     */
    public void makeTransient(ITransaction objTransaction, Object objInstance)  throws EFailure, EDBFailure
    {
        debug.assertTrue(objInstance instanceof CUser, "The object is not a instance of CUser.");

        // the user.
        CUser objUser = (CUser)objInstance;

        // delete all the user's properties.
        Iterator iter = objUser.getProperties().getPropertyKeys().iterator();
        while(iter.hasNext() == true)
        {
            String strPropertyKey = (String)iter.next();
            Object objProperty = objUser.getProperties().getPropertyObject(strPropertyKey);
            // A property that is itself a property set has its own items deleted first, one level
            // deep.
            if(objProperty instanceof CProperties)
            {
                // delete all the items in the properties.
                Iterator iterator = ((CProperties)objProperty).getPropertyKeys().iterator();
                while(iterator.hasNext() == true)
                {
                    String strProperty = (String)iterator.next();
                    IProperty objNewProp = ((CProperties)objProperty).getPropertyObject(strProperty);
                    super.makeTransient(objTransaction, objNewProp);
                }
            }

            // delete the current property.
            super.makeTransient(objTransaction, objProperty);
        }

        // delete the properties object of the user.
        super.makeTransient(objTransaction, objUser.getProperties());

        // delete the user's groups information.
          CUserGroupManager objGroupMgr = CUserGroupManager.getInstance();
          // Group and role removal is handed to their own managers, which work on the collections
          // the user returns.
          objGroupMgr.makeTransientAll(objTransaction, objUser.getAllGroups());

        // delete the user's roles information.
          CRoleManager objRoleMgr = CRoleManager.getCRoleManagerInstance();
          objRoleMgr.makeTransientAll(objTransaction, objUser.getIncludedRoles());
          objRoleMgr.makeTransientAll(objTransaction, objUser.getExcludedRoles());


        // delete the user itself.
        super.makeTransient(objTransaction, objInstance);
    }

    private void walkRoles(Collection colRoles)
    {
        Iterator iter = colRoles.iterator();
        while(iter.hasNext() == true)
        {
            CRole objRole = (CRole)iter.next();

            objRole.getAllActions();
        }

    }

    /**
     * Each element has static type Object, so the call resolves to the single-object override
     * above; every element is treated as a CUser and cascades the same way.
     */
    public void makeTransient(ITransaction objTransaction, Collection colElemets)
            throws EFailure, EDBFailure
    {
        Iterator iter = colElemets.iterator();
        while(iter.hasNext() == true)
        {
            Object element = iter.next();
            makeTransient(objTransaction, element);
        }
    }

    public void updateUserPassByUID(ITransaction objTransaction, CUser objUser, String strNewPass)
        throws EFailure, EDBFailure
    {

        objUser.setPassword(strNewPass);
    }

}
