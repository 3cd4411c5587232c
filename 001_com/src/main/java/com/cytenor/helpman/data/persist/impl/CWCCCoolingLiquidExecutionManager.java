package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

/**
 * Manager for a CWCCCoolingLiquidExecution object.
 */
public class CWCCCoolingLiquidExecutionManager
        extends CBaseManager
{
    /**
     * The db table name
     */
    public static final String TABLE_NAME = "wcc_cooling_liquid_execution";

    /**
     * Self instance.
     */
    private static CWCCCoolingLiquidExecutionManager m_objInstance = null;

    /**
     * Return self instance. 
     * 
     * @return self instance.
     * @throws EFailure 
     * @throws EDBFailure 
     */
    public synchronized static CWCCCoolingLiquidExecutionManager getInstance() 
        throws EFailure, EDBFailure
    {
        // Lazy creation inside a synchronized method, so concurrent first calls share one manager
        // instance.
        if( m_objInstance == null )
        {
            m_objInstance = new CWCCCoolingLiquidExecutionManager();
        }
        
        return m_objInstance;
    }
    
    /**
     * Ctor.
     * 
     * @throws EDBFailure
     * @throws EFailure
     */
    public CWCCCoolingLiquidExecutionManager() throws EDBFailure, EFailure
    {
        // The base constructor runs first; whatever setup it performs happens before this manager
        // is returned.
        super();
    }
    
    /* (non-Javadoc)
     * @see com.cytenor.helpman.data.persist.impl.CBaseManager#getTableName()
     */
    public String getTableName()
    {
        // The base manager reads rows from this table for this manager's objects.
        return TABLE_NAME;
    }

    /* (non-Javadoc)
     * @see com.cytenor.helpman.data.persist.impl.CBaseManager#createObject()
     */
    protected IPersistentObject createObject()
    {
        // Each row read from the table is loaded into a fresh implementation object created here.
        return new CWCCCoolingLiquidExecutionImpl();
    }

    /* (non-Javadoc)
     * @see com.cytenor.helpman.data.persist.impl.CBaseManager#initialize()
     */
    protected void initialize()
        throws EFailure, EDBFailure
    {
        // All rows are loaded eagerly; this manager keeps no extra lookup structures.
        loadPersistentObjects();
    }
}
