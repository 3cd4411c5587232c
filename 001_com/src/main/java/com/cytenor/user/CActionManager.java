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
import java.util.HashMap;
import java.util.Map;

public class CActionManager		  
				extends CJDOPersistentManager
{

//    		Adopted collumn names
	public static final String ACTION_NAME_KEY     = "action_name";
	
	private static Debug debug = Debug.getDebug(CActionManager.class);
	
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
	
	private static CActionManager m_objInstance;
	static {		
		m_arrPropertiesInfo = null;
		m_mapPropertiesInfo = new HashMap();		
		m_arrPropertiesInfo = new ArrayList();
	
						
		///////////////////////////////////////////////////////////////////////////////// 
		//Object Identity Creating	
		CPropertyInfo objInfo = new CPropertyInfo("m_strName", "String");		
		// The name is the only unique property; lookups and duplicate checks use this key.
		m_mapPropertiesInfo.put(ACTION_NAME_KEY, objInfo);	
		m_arrPropertiesInfo.add(objInfo);					
		
		m_objInstance = null;		
	}

	/** 
	 * Constructor
	 * @throws ClassNotFoundException 
	 */
	public CActionManager() throws ClassNotFoundException
	{
		super(CAction.class);
	}


	/**
	 * Ensures singleton in Action Manager
	 * @return CActionManager instance
	 */
	public static synchronized CActionManager getInstance()
	{	
		return (CActionManager)CSingletonManager.getSingletonInstance(CActionManager.class);
	}		

	/**
	 * Makes persistent an action
	 * @param objCurrentTransaction
	 * @param objAction The action for insertion
	 * @throws EDBFailure
	 * @throws ETransactionClosed
	 * @throws ERoleAlreadyExist
	 */
	public void makePersistent(ITransaction objCurrentTransaction, CAction objAction)
	 		throws EDBFailure, ETransactionClosed, ERoleAlreadyExist
	{
		CPropertyInfo objNameInfo = (CPropertyInfo)m_mapPropertiesInfo.get(ACTION_NAME_KEY);
		// Builds a one-element key from the action name to test for an existing action before
		// persisting.
		CPropertyValue objNameValue = new CPropertyValue(objAction.getName(), objNameInfo);
		ArrayList arrPrimaryKey = new ArrayList();
		arrPrimaryKey.add(objNameValue);
		boolean bExist = m_objJDOManager.isPersistent(objCurrentTransaction, objAction, arrPrimaryKey);
		if (bExist)
		{
			// A duplicate name is rejected with ERoleAlreadyExist rather than being stored a
			// second time.
			throw new ERoleAlreadyExist("Action with name = " + objAction.getName() + " Already Exist");
		}
		m_objJDOManager.makePersistent(objCurrentTransaction, objAction);
	}
	
	/**
	 * Delete the given role.
	 * @param objCurrentTransaction
	 * @param objRole
	 * @throws EDBFailure
	 * @throws ETransactionClosed
	 */
	public void remove(ITransaction objCurrentTransaction, CRole objRole)
			throws EDBFailure, ETransactionClosed
	{
		// Removes the given CRole through the shared JDO manager of this class.
		m_objJDOManager.remove(objCurrentTransaction, objRole);
	}	

	/**
	 * @param objCurrentTransaction
	 * @throws EDBFailure
	 * @throws ETransactionClosed
	 */
	public java.util.ArrayList getAllRoles(ITransaction objCurrentTransaction)
			throws EDBFailure, ETransactionClosed
	{
		// An empty filter string is passed to findObjects.
		return m_objJDOManager.findObjects(objCurrentTransaction, "");
	}	

	/**
	  * Must not be used; always fails.
	  */
	public Object createInstace() throws ECreateExcepion
	{
		throw new ECreateExcepion("createInstance must not be used -- use createRole(String strName)");
	}

	/**
	  * Return the values of the principal properties.
	  * @param objInstance The object which values need to be retrived.
	  */
	public ArrayList getPropertyValues(Object objInstance)
		throws EFailure
	{
		debug.assertTrue((objInstance instanceof CAction), "The object is not a instance of CAction.");
		CAction objRole = (CAction)objInstance;
  	
		ArrayList arrValues = new ArrayList();
		
		CPropertyInfo objIdentityInfo = (CPropertyInfo)m_mapPropertiesInfo.get(ACTION_NAME_KEY);
		// The only principal value reported is the action name, matching the single entry in the
		// property maps.
		CPropertyValue objIdentityValue = new CPropertyValue(objRole.getName(), objIdentityInfo);
		arrValues.add(objIdentityValue);
	
		return arrValues;
	}

	/**
	* Returns all principal poperties infos as Map.
	* @return all principal poperties
	*/
	public Map getUniquePropertyInfos()
	{
		// Returns the shared static map itself, so callers see and share one instance.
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
}
