package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CConnCuLiquidConst;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IConnCuLiquidConstManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

/**
 * Singleton holding every row of the connculiquid table in memory, looked up by connector size.
 */
public class CConnCuLiquidConstManager extends CBaseManager implements IConnCuLiquidConstManager {

	private static Debug debug = Debug.getDebug(CConnCuLiquidConstManager.class);
	public  static final String   TABLE_NAME		= "connculiquid"; 
	
    private static CConnCuLiquidConstManager m_objInstance    = null;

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
    	return new CConnCuLiquidConstImpl();
    }
    
    /**
     * Loads all rows once, when the single instance is created.
     */
    protected void initialize() throws EFailure, EDBFailure {
    	loadPersistentObjects();
    }

    private CConnCuLiquidConstManager() throws EFailure, EDBFailure {
    	super();
    }


    /**
     * A method is invoked to have an instance of the class. This is a Singleton
     * implementation
     */
    public static synchronized CConnCuLiquidConstManager getInstance() throws EFailure, EDBFailure {
        // The synchronized method ensures the instance is created only once.
        if( m_objInstance == null ){
        	m_objInstance = new CConnCuLiquidConstManager();
        }
        return m_objInstance;
    }
	
	public CConnCuLiquidConst getConnCuLiquidConst(
					double nConnSize
	)	throws EFailure, ENotSuchDataObject
	{
		// Key is the connector size boxed as Double, so the value must equal the stored size
		// exactly; 1.0 and 1.00000001 are different keys.
		return (CConnCuLiquidConst) getObjectByID(new Double( nConnSize ));
	}

}
