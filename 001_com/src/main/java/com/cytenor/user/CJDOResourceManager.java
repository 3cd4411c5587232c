package com.cytenor.user;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.jdo.CJDOPersistentManager;
import com.cytenor.common.jdo.CPropertyInfo;
import com.cytenor.common.jdo.CPropertyValue;
import com.cytenor.common.persistence.ECreateExcepion;
import com.cytenor.common.persistence.ENoSuchObject;
import com.cytenor.common.persistence.ETransactionClosed;
import com.cytenor.common.persistence.ITransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CJDOResourceManager	  
			extends CJDOPersistentManager
{

//    		Adopted collumn names
	public static final String OBJECT_UID_KEY     = "action_name";
	
	private static Debug debug = Debug.getDebug(CJDOResourceManager.class);
	
	/**  
	  * Holds all property infos.
	  *     CPropertyInfo
	  */ 
	private static Map m_mapPropertiesInfo;	
	/**  
	  * Holds all property infos in the order of creation.
	  *     CPropertyInfo
	  */
	private static ArrayList m_arrPropertiesInfo;

	static {		
		m_arrPropertiesInfo = null;
		m_mapPropertiesInfo = new HashMap();		
		m_arrPropertiesInfo = new ArrayList();
	
		//////////////////////////////////////////////////////////////////////////////// 
		//Object Identity Creating	
		CPropertyInfo objInfo = new CPropertyInfo("m_nObjectUID", "long");		
		m_mapPropertiesInfo.put(OBJECT_UID_KEY, objInfo);	
		m_arrPropertiesInfo.add(objInfo);		
	}

	/** 
	 * Constructor
	 * @throws ClassNotFoundException 
	 */
	public CJDOResourceManager() throws ClassNotFoundException
	{
		super(CResource.class);
	}


	/**
	 * Ensures singleton in Resource Manager
	 * @return CJDOResourceManager instance
	 */
	public static synchronized CJDOResourceManager getInstance()
	{	
		return (CJDOResourceManager)CSingletonManager.getSingletonInstance(CJDOResourceManager.class);
	}
		

	/**
	  * Must not be used; always fails.
	  */
	public Object createInstace() throws ECreateExcepion
	{
		throw new ECreateExcepion("createInstance must not be used -- use createRole(String strName)");
	}

	/**
	 * Fasten find resource by object ID operation.
	 * If there are more than 1 resources for same ID the first one will be returned.
	 * Warning log will be generated
	 * @param objTransaction
	 * @param nObjectUID
	 * @return
	 * @throws EFailure
	 */
	public CResource findResourceByUID(ITransaction objTransaction, long nObjectUID)
		throws EFailure, EDBFailure, ETransactionClosed, ENoSuchObject
	{
		CPropertyInfo objObjectUIDInfo = (CPropertyInfo)m_mapPropertiesInfo.get(OBJECT_UID_KEY);
		// The UID is wrapped as a Long to match the "long" type declared for the property.
		CPropertyValue objObjectUIDValue = new CPropertyValue(new Long(nObjectUID), objObjectUIDInfo);
		ArrayList	arrValues = new ArrayList();
		arrValues.add(objObjectUIDValue);
		ArrayList arrResults = m_objJDOManager.findObjects(objTransaction, arrValues);
		
		// Zero matches is an error for the caller; with several matches a failure is logged and
		// the first result is still returned.
		if (arrResults.size() == 0)
		{
			throw new ENoSuchObject("There isn't a CResource with " + "ID = " + nObjectUID + " in database.");
		}
		if (arrResults.size() > 1)
		{
			debug.failure("There are mare than 1 CResource with " + "ID = " + nObjectUID + " in database.");
		}
		return (CResource)arrResults.get(0);
	}


	public ArrayList findResourceByCategory(ITransaction objTransaction, String strCategory)
		throws EFailure, EDBFailure, ETransactionClosed
	{
		// The category lookup builds its property info on each call instead of taking it from the
		// static maps.
		CPropertyInfo objCategoryInfo = new CPropertyInfo("m_strResouceCategory", "String");
		CPropertyValue objCategoryValue = new CPropertyValue(strCategory, objCategoryInfo);
		ArrayList	arrValues = new ArrayList();
		arrValues.add(objCategoryValue); 
		ArrayList arrResults = m_objJDOManager.findObjects(objTransaction, arrValues);
		return arrResults;
	}	

	/**
	  * Return the values of the principal properties.
	  * @param objInstance The object which values need to be retrived.
	  */
	public ArrayList getPropertyValues(Object objInstance)
		throws EFailure
	{
		debug.assertTrue((objInstance instanceof CResource), "The object is not a instance of CResource.");
		CResource objResource = (CResource)objInstance;
  	
		ArrayList arrValues = new ArrayList();
		
		CPropertyInfo objIdentityInfo = (CPropertyInfo)m_mapPropertiesInfo.get(OBJECT_UID_KEY);
		CPropertyValue objIdentityValue = new CPropertyValue(new Long(objResource.getObjectUID()), objIdentityInfo);
		arrValues.add(objIdentityValue);
	
		return arrValues;
	}

	/**
	* Returns all principal poperties infos as Map.
	* @return all principal poperties
	*/
	public Map getUniquePropertyInfos()
	{
		return m_mapPropertiesInfo;	
	}	
	
	/**
	* Returns all principal poperties infos in the order of creation
	* @return all principal poperties
	*/	
	public ArrayList getUniquePropertyInfosToArray()
	{
		return m_arrPropertiesInfo;
	}
	
	/**
	 * Overrided to delete properly corresponding Users to ACL instances.
	 * Removes all roles of each container, then the container itself,
	 * and finally the resource.
	 * @param objTransaction
	 * @param objResource
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public void makeTransient(ITransaction objTransaction, Object objResource)
		throws EFailure, EDBFailure
	{
		debug.assertTrue((objResource instanceof CResource), "The object is not a instance of CResource.");
		CResource objTarget = (CResource)objResource;
		CJDORoleContainerManager objRoleContainerMgr = CJDORoleContainerManager.getInstance();
		CRoleManager objRoleMgr = CRoleManager.getCRoleManagerInstance();
		// Each role container in the user-to-ACL map is loaded, its excluded and included roles
		// are made transient, and then the container itself; the resource is removed only after
		// all of its containers.
		Iterator iter = objTarget.getUserToACL().values().iterator();
		while(iter.hasNext())
		{
			Object objRoleContainer = iter.next();
			debug.assertTrue((objRoleContainer instanceof CRoleContainer), "The object is not a instance of CRoleContainer.");
			//first load container data
			objRoleContainerMgr.loadData(objRoleContainer);			
			//Second remove all corresponding roles to CRoleContainer
			objRoleMgr.makeTransientAll(objTransaction, ((CRoleContainer)objRoleContainer).getExcludedRoles());
			objRoleMgr.makeTransientAll(objTransaction, ((CRoleContainer)objRoleContainer).getIncludedRoles());
				// Calls the base makeTransient directly, so the container does not go through this
				// override's CResource check.
				super.makeTransient(objTransaction, objRoleContainer);
		}
		//third remove Resource
		super.makeTransient(objTransaction, objResource);
	}
	
	/**
	 * Use this method instead of makePersistent, if you intent to update
	 * already stored resource. If there is no such resource then this method works like
	 * makePersistent.
	 * @param objTransaction
	 * @param objResource
	 * @throws EFailure
	 * @throws EDBFailure
	 * @throws ETransactionClosed
	 */
	public void update(ITransaction objTransaction, CResource objResource)
		throws EFailure, EDBFailure, ETransactionClosed
	{
		try
		{
			// Update is done as delete-then-insert: any stored resource with the same UID is
			// removed before the new one is persisted.
			CResource objOld = findResourceByUID(objTransaction, objResource.getObjectUID());
			remove(objTransaction, objOld);
		}
		catch(ENoSuchObject e)
		{
			//no stored resource yet, nothing to remove
		}
		m_objJDOManager.makePersistent(objTransaction, objResource);
	}
}
