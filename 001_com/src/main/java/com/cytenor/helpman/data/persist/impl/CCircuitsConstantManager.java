package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCircuitsConstant;
import com.cytenor.helpman.data.persist.CCircuitsConstantID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICircuitsConstantManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.ArrayList;
import java.util.Map;

/**
* This class is the implementation for ICircuitsConstantManager.  
* This is a Singleton implementation.
*/

public class CCircuitsConstantManager extends CBaseManager implements ICircuitsConstantManager {

	/**
	 * Table read by the base manager when the singleton loads its objects.
	 */
	public static final String   TABLE_NAME		= "circuitconstants"; 
	
	private static Debug debug = Debug.getDebug(CCircuitsConstantManager.class);
	
    private static CCircuitsConstantManager m_objInstance    = null;  

    /**
     * A method defines a table name from where a class of persistent objects 
     * gets information about persistent objects.
     */
    public String getTableName() {
		return TABLE_NAME;  
    }

    /**
     * A method is used to get a new allocated instance of an object.
     * 
     * @return a new allocated instance.
     */
    protected IPersistentObject createObject() {
    	return new CCircuitsConstantImpl();
    }
    
    /**
     * All rows are read once, when the single instance is built, and kept in memory afterwards.
     */
    protected void initialize() throws EFailure, EDBFailure {
    	loadPersistentObjects();
    }

    private CCircuitsConstantManager() throws EFailure, EDBFailure {
    	super();
    }

    /**
     * A method is invoked to have an instance of the class. This is a Singleton
     * implementation
     */
    public static synchronized CCircuitsConstantManager getInstance() throws EFailure, EDBFailure {
        // Guarded by the synchronized method, so only one instance is ever built even with
        // concurrent callers.
        if( m_objInstance == null ){
        	m_objInstance = new CCircuitsConstantManager();
        }
        return m_objInstance;
    }
    
	/**
	 * Ignores its parameters and always returns an empty list.
	 */
	public ArrayList getConstants(Map mapParams) throws EFailure {
		
		// Debug Test!!!
		return new ArrayList();
	}

	public CCircuitsConstant getConstant(
					String strFinType,
					String strRefrigerant,
					String strSystem
	)	throws EFailure, ENotSuchDataObject
	{
		// The key is built from fin type, refrigerant and system, in that order; getObjectByID
		// decides what happens when no row matches.
		CCircuitsConstantID objId = new CCircuitsConstantID( 
				strFinType, strRefrigerant, strSystem
		);
		CCircuitsConstant objConst = (CCircuitsConstant) getObjectByID( objId );
		return objConst;
	}
}
