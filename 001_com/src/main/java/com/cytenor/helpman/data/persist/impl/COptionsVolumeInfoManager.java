/*
 * Singleton manager for the "optionsvolumeinfo" table that builds a COptionsVolumeInfoImpl for
 * each row. Its initialize step delegates to loadPersistentObjects. Unlike the unit-info manager,
 * its lookup uses the option code string itself as the key, with no composite ID object.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionVolumeInfo;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class COptionsVolumeInfoManager extends CBaseManager {

    public static final String TABLE_NAME = "optionsvolumeinfo";
    private static COptionsVolumeInfoManager m_objInstance = null;

    private static Debug debug = Debug.getDebug(COptionsVolumeInfoManager.class);

    private COptionsVolumeInfoManager() throws EFailure , EDBFailure{

    }

    /**
     * Synchronized lazy creation; a constructor failure leaves the field null, so a later call
     * retries.
     */
    public synchronized static COptionsVolumeInfoManager getInstance()throws  EFailure , EDBFailure {
        if(m_objInstance == null) {
            m_objInstance = new COptionsVolumeInfoManager();
        }
        return m_objInstance;
    }

    public String getTableName() {
        return  TABLE_NAME;
    }

    protected IPersistentObject createObject() {
        return new COptionsVolumeInfoImpl();
    }

    protected void initialize()  throws EFailure , EDBFailure{
        loadPersistentObjects();
    }


    public COptionVolumeInfo getOptionInfo(String strOptionCode) throws EDBFailure, ENotSuchDataObject {
        // The raw option code is the key; the result is cast to COptionVolumeInfo.
        return (COptionVolumeInfo)getObjectByID(strOptionCode);
    }
}
