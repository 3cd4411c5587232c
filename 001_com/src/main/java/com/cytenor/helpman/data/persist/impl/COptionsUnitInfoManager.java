/*
 * Singleton manager that serves rows of the "optionsunitinfo" table as COptionsUnitInfo objects
 * looked up by a three-part key. It supplies CBaseManager with the table name and with a factory
 * that makes one COptionsUnitInfoImpl per row, and its initialize step delegates to
 * loadPersistentObjects. getOptionInfo wraps option code, type and model into a COptionsUnitInfoID
 * and asks the base class for the matching object.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionsUnitInfo;
import com.cytenor.helpman.data.persist.COptionsUnitInfoID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionsUnitInfoManager;
import com.cytenor.helpman.data.persist.IPersistentObject;


public class COptionsUnitInfoManager extends CBaseManager implements IOptionsUnitInfoManager {

    public static final String TABLE_NAME = "optionsunitinfo";
    private static COptionsUnitInfoManager m_objInstance = null;

    private static Debug debug = Debug.getDebug(COptionsUnitInfoManager.class);

    private COptionsUnitInfoManager() throws EFailure , EDBFailure{

    }

    /**
     * Synchronized so that concurrent first calls create only one instance. If the constructor
     * throws, the field stays null and the next call tries again.
     */
    public synchronized static COptionsUnitInfoManager getInstance()throws  EFailure , EDBFailure {
        if(m_objInstance == null) {
            m_objInstance = new COptionsUnitInfoManager();
        }
        return m_objInstance;
    }

    public String getTableName() {
        return  TABLE_NAME;
    }

    protected IPersistentObject createObject() {
        return new COptionsUnitInfoImpl();
    }

    protected void initialize()  throws EFailure , EDBFailure{
        loadPersistentObjects();
    }


    public COptionsUnitInfo getOptionInfo(String strOptionCode, String  strType, String strModel) throws EDBFailure, ENotSuchDataObject {
        // The three strings are combined into one COptionsUnitInfoID key object because
        // getObjectByID takes a single key.
        COptionsUnitInfoID objID = new COptionsUnitInfoID(strOptionCode, strType, strModel);
        return (COptionsUnitInfo)getObjectByID(objID);
    }
}
