package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IRefrigerantConstManager;

public class CRefrigerantConstantManager extends CBaseManager implements IRefrigerantConstManager {

	public static final String TABLE_NAME = "refrigerantconstants";
	/**
	 * The logger is created under CCapCorConstantManager, so messages from this class appear under
	 * that name.
	 */
	private static Debug debug = Debug.getDebug(CCapCorConstantManager.class);
	
	private static CRefrigerantConstantManager m_objInstance = null;
	
	/**
	 * Constructor 
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */
	private CRefrigerantConstantManager() throws EFailure, EDBFailure {}
	
	/**
	 * An override method that is registered for particular object`table
	 */
	public String getTableName(){
		return TABLE_NAME;
	}
	
	/**
	 * Create drop object which type depends on table name
	 */
	protected IPersistentObject createObject() {
		return new CRefrigerantConstantImpl();
	}
	
	/**
	 * Initialize and compile Table objects
	 */
	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}
	
	/**
	 * Returns the single instance, creating it on first call
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */
	public static synchronized CRefrigerantConstantManager createInstance() throws EFailure, EDBFailure{			
		// Guarded by the class lock, so concurrent first calls still create only one instance.
		if(m_objInstance == null){
			m_objInstance = new CRefrigerantConstantManager();
		}
		return m_objInstance;	
	}
}
