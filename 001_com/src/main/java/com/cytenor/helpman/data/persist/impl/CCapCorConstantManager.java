package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCapacityCorectionConstant;
import com.cytenor.helpman.data.persist.CCorConstID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICCConstManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

 /**
  * This class contains utilites methods to manage persisten objects that represent capacity 
  * correction constants.
  */
 
public class CCapCorConstantManager extends CBaseManager implements ICCConstManager {
	public static final String TABLE_NAME = "capacityconstants";
	private static Debug debug = Debug.getDebug(CCapCorConstantManager.class);
	
	private static CCapCorConstantManager m_objInstance = null;
	
	/**
	 * Constructing the manager can fail with a database error, so getInstance passes EFailure and
	 * EDBFailure to its callers.
	 */
	private CCapCorConstantManager() throws EFailure, EDBFailure{}
	
	public String getTableName() {
		return TABLE_NAME;
		
	}

	protected IPersistentObject createObject() {
		return (IPersistentObject)new CCapacityCorectionConstantImpl();
	}

	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}
	
	
	/**
	 * Synchronized so that concurrent first calls build only one manager; later calls return the
	 * same instance.
	 */
	public static synchronized CCapCorConstantManager getInstance() throws EFailure, EDBFailure{
			if(m_objInstance == null){
				m_objInstance = new CCapCorConstantManager();
			}
			return m_objInstance;
		}
	/**
	 * This method gets instance of ICCConstant thet contains capacity correction 
	 * constants.
	 * @param strFinType String object that contains description of FinType.
	 * @param strRefrigerant String object that contains description of Refrigerant.
	 * @param strSystem String object that contains description of System.
	 * @return CCapacityCorectionConstant instance of ICCConstant.
	 * @exception ENotSuchDataObject Exception means that there is not such data object in the data base.
	 */
	public CCapacityCorectionConstant getConstant(String strFinType, String strRefrigerant, String strSystem) throws ENotSuchDataObject{
		// Lookup is by the combined key of fin type, refrigerant and system, so all three must
		// match a loaded row exactly.
		CCorConstID objID = new CCorConstID(strFinType, strRefrigerant, strSystem);
		// Throws ENotSuchDataObject when no row has that key; there is no fallback here.
		return (CCapacityCorectionConstant)getObjectByID(objID);
	}
	
}
