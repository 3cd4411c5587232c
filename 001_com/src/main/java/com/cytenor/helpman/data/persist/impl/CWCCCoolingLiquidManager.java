package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

/**
 * Cooling liquid manager class.
 */
public class CWCCCoolingLiquidManager
    extends CBaseManager
{
    /** The class logger */
    private final static Debug debug = Debug.getDebug(CWCCCoolingLiquidManager.class);

    /**
     * The table name.
     */
    private final static String TABLE_NAME = "wcc_cooling_liquid";

    /**
     * Static instance of CWCCCoolingLiquidManager.
     */
    private static CWCCCoolingLiquidManager m_objInstance = null;

    /**
     * Ctor.
     * 
     * @throws EDBFailure
     * @throws EFailure
     */
    public CWCCCoolingLiquidManager() 
        throws EFailure, EDBFailure
    {}

    /**
     * @see com.cytenor.helpman.data.persist.impl.CBaseManager#getTableName()
     */
    public String getTableName()
    {
        // This table name is private here, unlike the other managers, so callers cannot refer to
        // it directly.
        return TABLE_NAME;
    }

    /* (non-Javadoc)
     * @see com.cytenor.helpman.data.persist.impl.CBaseManager#createObject()
     */
    protected IPersistentObject createObject()
    {
        // Loading reads four columns: water_type, fouling_factor, translation_key and
        // liquid_default.
        return new CWCCCoolingLiquidImpl();
    }

    /* (non-Javadoc)
     * @see com.cytenor.helpman.data.persist.impl.CBaseManager#initialize()
     */
    protected void initialize()
        throws EFailure, EDBFailure
    {
        // No secondary indexes are built; lookups go through the base manager's loaded objects.
        loadPersistentObjects();
    }

    /**
     * Return instance of this class.
     * 
     * @return Static instance of the manager.
     * @throws EFailure
     * @throws EDBFailure
     */
    public synchronized static CWCCCoolingLiquidManager getInstance()
        throws EFailure, EDBFailure
    {
        // Synchronized lazy creation gives one shared instance per class loader.
        if(m_objInstance == null)
            m_objInstance = new CWCCCoolingLiquidManager();

        return m_objInstance;
    }
}
