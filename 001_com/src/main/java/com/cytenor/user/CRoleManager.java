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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
   CRoleManager
   
   This class manages Use-Case Roles
   It creates, retrieves roles and their dependencies.
 
 */
public class CRoleManager extends CJDOPersistentManager
{
    
    /** 
     * Property name for Role
     */
    public static final String ROLE_NAME_KEY = "role_name";
    

    // vars for debugging
    private static Debug debug = Debug.getDebug(CRoleManager.class);
    
  
    /**
     * Property informations name (unique)
     */
    private static Map m_mapPropertiesInfo = null;
    
    
    /**
     * Same CPropertyInfo objects as the map, kept as an ordered list for
     * getUniquePropertyInfosToArray.
     */
    private static ArrayList m_arrPropertiesInfo = null;

  /**
   * The instance of this class that is used as a singleton.
   */
  private static CRoleManager m_objInstance = null;



    static{
        m_arrPropertiesInfo = null;
        m_mapPropertiesInfo = new HashMap ();
        m_arrPropertiesInfo = new ArrayList ();

        // The role name, stored in field m_strName, is the only unique property; makePersistent
        // and getRoleByName look roles up by it.
        CPropertyInfo objInfo = new CPropertyInfo ("m_strName", "String");
        m_mapPropertiesInfo.put (ROLE_NAME_KEY, objInfo);
        m_arrPropertiesInfo.add (objInfo);

    m_objInstance = null;
    }

  /**
   * Constructor
   * SIngleton constructor
   * Creates the manager for CRole objects.
   */
  public CRoleManager() throws ClassNotFoundException
  {
      // The superclass is built for the CRole class, not for this manager's class.
      super(CRoleManager.loadRoleClass());
  }

    private static Class loadRoleClass()
    {
        return roleClass!=null ? roleClass :(roleClass=classForName("com.cytenor.user.CRole"));
    }

    static Class roleManagerClass;
    static Class roleClass;
  
  /**
   * This gets the single instance of this class - only one class of a
   * particular type can be created in the system
   * @return  This is the class providing access to CRole objects.
   */
  public synchronized static CRoleManager getCRoleManagerInstance()
  {
        
    // The instance comes from CSingletonManager keyed by this class, not from a static field here.
    return (CRoleManager)CSingletonManager.getSingletonInstance(roleManagerClass!=null ? roleManagerClass :(roleManagerClass=classForName("com.cytenor.user.CRoleManager")));
  }
    static Class classForName(String className){
        try{
            return Class.forName(className);
        }catch(ClassNotFoundException nested){
            throw new NoClassDefFoundError(nested.getMessage());
        }
    }

    /* ==================== New creation methods ====================== */

    /**
     * createRole
     *
     * Creates new role with given name
     *
     * @param strName String
     *        name of role to create
     * @return new role
     */
    public CRole createRole (String strName)
    {
    debug.trace ("createRole()");
    return new CRole(strName);
    }

    /**
     * createInstace
     * !!! DO NOT USE THIS METHOD -- USE createRole(String strName)
     *
     * @return Object
     * @throws ECreateExcepion
     *         Always
     */
    public Object createInstace () throws ECreateExcepion
    {
    // Always throws; roles must be made with a name through createRole.
    throw new ECreateExcepion ("createInstance must not be used -- use createRole(String strName)");
    }



  /* ==================== Persistence methods ======================== */

  /**
   * makePersistent
   *
   * Makes role persistent with given role name (role with same name could already exist).
   *
   * @param objCurrentTransaction ITransaction
   *        Actual transaction to make role persistent
   * @param objRole CRole
   *
   * @throws EDBFailure
   * @throws ETransactionClosed
   * @throws ERoleAlreadyExist
   *         if role with same name already exist in database
   */
    public void makePersistent (ITransaction objCurrentTransaction, CRole objRole)
    throws EDBFailure, ETransactionClosed, ERoleAlreadyExist
    {
     // The role name is used as the key to check for an existing role before storing.
     CPropertyInfo objNameInfo = (CPropertyInfo)m_mapPropertiesInfo.get (ROLE_NAME_KEY);

     CPropertyValue objNameValue = new CPropertyValue (objRole.getName(), objNameInfo);

     ArrayList arrPrimaryKey = new ArrayList ();
     arrPrimaryKey.add (objNameValue);

     boolean bExist = m_objJDOManager.isPersistent (objCurrentTransaction, objRole, arrPrimaryKey);

     // The existence check and the store are two separate calls in the given transaction.
     if (bExist)
       throw new ERoleAlreadyExist (new StringBuffer ("Role with name = ").append (objRole.getName()).append (" Already Exist").toString());
     else
       m_objJDOManager.makePersistent (objCurrentTransaction, objRole);
    }


  /**
   * remove
   *
   * Removes role from database.
   *
   * @param objCurrentTransaction ITransaction
   *        Transaction in which role is to remove.
   * @param objRole CRole
   *        Role to remove
   *
   * @throws EDBFailure
   * @throws ETransactionClosed
   */
  public void remove (ITransaction objCurrentTransaction, CRole objRole)
  throws EDBFailure, ETransactionClosed
  {
      m_objJDOManager.remove (objCurrentTransaction, objRole);
  }
  
  
  
    public ArrayList getAllRoles (ITransaction objCurrentTransaction)
    throws EDBFailure, ETransactionClosed
    {
        // An empty filter string is passed to findObjects to fetch all roles.
        return m_objJDOManager.findObjects(objCurrentTransaction, "");
    }
    
    
    
    public ArrayList getRolesByAction (ITransaction objTransaction, CAction objAction)
    throws EDBFailure, ETransactionClosed
    {
      debug.assertValid (objAction);
      
      // JDOQL query: matches roles whose m_setActions holds an action with the same name as the
      // given one, bound through the strName parameter.
      String strVariables = "CAction objAction";
      String strParamsDesc = "String strName";
      String strFilter = "m_setActions.contains (objAction) & objAction.m_strName == strName";
      Map mapParameters = new HashMap ();
      mapParameters.put ("strName", objAction.getName());
      
      return m_objJDOManager.findObjects(objTransaction, strFilter, strParamsDesc, strVariables, mapParameters);
    }
    


    
    public CRole getRoleByName (ITransaction objTransaction, String strRoleName)
    throws EDBFailure, ETransactionClosed, ENotSuchGroup
    {
      // A null or empty name is reported through debug.assertFalse before the lookup.
      debug.assertFalse (strRoleName == null || strRoleName.equals (""));
      
      CPropertyInfo objInfo = (CPropertyInfo)m_mapPropertiesInfo.get (ROLE_NAME_KEY);
      CPropertyValue objValue = new CPropertyValue (strRoleName, objInfo);
      
      ArrayList arrRoles = m_objJDOManager.findObjects (objTransaction, objValue);
      // No match throws ENotSuchGroup; more than one is only reported and the first result is
      // returned.
      if (0 == arrRoles.size())
      {
        throw new ENotSuchGroup ("There isn't a role with same name in database.");
      }
      if (arrRoles.size() > 1)
      {
        // shouldn't be
        debug.failure (new StringBuffer ("There are mare than 1 role with name = ").append (strRoleName).append (" in database.").toString());
      }
      return (CRole)arrRoles.get(0);
      
    }
    




    // implemented methods of CJDOPersistentManager //////////////////////////////////////////////////////////////////

    
    public ArrayList getPropertyValues (Object objInstance)
    throws EFailure
    {
        // Returns a single value, the role name, in the same order as
        // getUniquePropertyInfosToArray.
        debug.assertTrue (objInstance instanceof CRole, "The object is not a instance of CRole.");
      CRole objRole = (CRole)objInstance;
        ArrayList arrValues = new ArrayList();

        // role name key
        CPropertyInfo objIdentityInfo = (CPropertyInfo)m_mapPropertiesInfo.get (ROLE_NAME_KEY);
        CPropertyValue objIdentityValue = new CPropertyValue (objRole.getName(), objIdentityInfo);
        arrValues.add (objIdentityValue);
      
        
        return arrValues;
    }
    
    
  
    /**
   * @see com.cytenor.common.jdo.CJDOPersistentManager#getUniquePropertyInfos()
   */
    public Map getUniquePropertyInfos()
    {
        // The shared static map itself is returned, so changes by callers affect every lookup
        // here.
        return m_mapPropertiesInfo;
       
    }
    
   
    /**
   * @see com.cytenor.common.jdo.CJDOPersistentManager#getUniquePropertyInfosToArray()
   */
     public ArrayList getUniquePropertyInfosToArray()
    {
        return m_arrPropertiesInfo;
        
       
    }
    

  public void makeTransient(ITransaction transaction, Object object) 
  throws EFailure, EDBFailure
  {
    debug.assertTrue (object instanceof CRole, "The object is not a instance of CRole.");
    CRole objRole = (CRole)object;

    // make transient all actions of this role.
    CActionManager objActionMgr = CActionManager.getInstance();
    // Actions of the role are made transient first, then the role itself via the superclass.
    objActionMgr.makeTransientAll(transaction, objRole.getAllActions());

    super.makeTransient(transaction, object);
  }
  

  public void makeTransient(ITransaction transaction, Collection colElemets) 
  throws EFailure, EDBFailure
  {
    for (Iterator iter = colElemets.iterator(); iter.hasNext(); ) 
    {
      Object element = iter.next();
      // Each element goes through the single-object overload, so every element must be a CRole.
      this.makeTransient(transaction, element);
    }
  }


    
    
}
