package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CConnStLiquidConst;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IConnStLiquidConstManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

/**
 * Singleton holding every row of the connstliquid table in memory, looked up by connector size.
 */
public class CConnStLiquidConstManager extends CBaseManager implements IConnStLiquidConstManager {

	private static Debug debug = Debug.getDebug(CConnStLiquidConstManager.class);
	public  static final String   TABLE_NAME		= "connstliquid"; 
	
    private static CConnStLiquidConstManager m_objInstance    = null;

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
    	return new CConnStLiquidConstImpl();
    }
    
    /**
     * Loads all rows once, when the single instance is created.
     */
    protected void initialize() throws EFailure, EDBFailure {
    	loadPersistentObjects();
    }

    private CConnStLiquidConstManager() throws EFailure, EDBFailure {
    	super();
    }

    /**
     * A method is invoked to have an instance of the class. This is a Singleton
     * implementation
     */
    public static synchronized CConnStLiquidConstManager getInstance() throws EFailure, EDBFailure {
        // The synchronized method ensures the instance is created only once.
        if( m_objInstance == null ){
        	m_objInstance = new CConnStLiquidConstManager();
        }
        return m_objInstance;
    }
	public CConnStLiquidConst getConnStLiquidConst(
					double nConnSize
	)	throws EFailure, ENotSuchDataObject
	{
		// Key is the connector size boxed as Double, so only an exactly equal size finds a row.
		return (CConnStLiquidConst) getObjectByID(new Double( nConnSize ));
	}

}
