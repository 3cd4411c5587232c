/*
 * Fills a cooling liquid object from one row of a JDBC result set, reading four columns by name.
 * CWCCCoolingLiquidManager hands out new instances of it from createObject for the
 * wcc_cooling_liquid table.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCCoolingLiquid;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implemenatation of CWCCCoolingLiqiud class.
 */
public class CWCCCoolingLiquidImpl
    extends CWCCCoolingLiquid
    implements IPersistentObjectImpl {

    /** The class logger */
    private final static Debug debug = Debug.getDebug(CWCCCoolingLiquidImpl.class);

    /**
     * Column labels read by load; a label that is missing from the result set makes the named
     * getter throw SQLException.
     */
    protected static final String WATER_TYPE = "water_type";
    protected static final String TRANSLATION_KEY = "translation_key";
    protected static final String FOULING_FACTOR = "fouling_factor";
    protected static final String LIQUID_DEFAULT = "liquid_default";

    /**
     * @see com.cytenor.helpman.data.persist.impl.IPersistentObjectImpl#load(java.sql.ResultSet)
     */
    public void load(ResultSet objResultSet) throws EFailure, EDBFailure
    {
        try
        {
            // The water_type column supplies the liquid's ID.
            setLiquidID(objResultSet.getString(WATER_TYPE));
            // A SQL NULL fouling factor reads as 0.0 and a NULL default flag as false, because of
            // how JDBC getDouble and getBoolean treat NULL.
            setFoulingFactor(objResultSet.getDouble(FOULING_FACTOR));
            setTranslationKey(objResultSet.getString(TRANSLATION_KEY));
            setDefaultValue(objResultSet.getBoolean(LIQUID_DEFAULT));
        }
        catch(SQLException objSQLEx)
        {
            // The failure is logged before being rethrown as EDBFailure, so callers see only the
            // data base failure type, with the SQL cause attached.
            debug.failure("Data base error. Cannot load a CCoolingLiquidImpl data from result set.", objSQLEx);
            throw new EDBFailure("Data base error. Cannot load a CCoolingLiquidImpl data from result set.", objSQLEx); 
        }
    }
}
