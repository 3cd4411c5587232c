package com.cytenor.multilang;

import com.cytenor.common.EDBFailure;

import java.util.Collection;

/**
 * This is the database layer for key information. This object is
 * usually used by an IKeyInfoManager implementation.
 */
public interface IKeyInfoResourceMgr {

    /**
     * Fixed identifier string for looking up this resource manager.
     */
    public String KEYINFO_RESOURCE_MGR_ID = "KeyInfoResourceMgr";

    /**
     * Loads every key info record at once.
     */
    public Collection loadKeyInfos() throws EDBFailure;

    public IKeyInfo loadKeyInfo( int nKeyID ) throws EDBFailure;

    /**
     * Insert and update are separate here, while the manager only offers a single save.
     */
    public void insertKeyInfo( IKeyInfo obj ) throws EDBFailure;

    public void updateKeyInfo( IKeyInfo obj ) throws EDBFailure;

    public void deleteKeyInfo( IKeyInfo obj ) throws EDBFailure;
}
