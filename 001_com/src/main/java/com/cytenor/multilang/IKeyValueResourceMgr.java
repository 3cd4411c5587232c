package com.cytenor.multilang;

import com.cytenor.common.EDBFailure;

import java.util.Collection;

/**
 * This is the database layer for getting access to key value records
 */
public interface IKeyValueResourceMgr {

    /**
     * Fixed identifier string for looking up this resource manager.
     */
    public String KEYVALUE_RESOURCE_MGR_ID = "KeyValueResourceMgr";

    public Collection loadKeyValues( int nKeyID ) throws EDBFailure;

    /**
     * Looks up one record by its key ID and locale ID.
     */
    public IKeyValue loadKeyValue( int nKeyID, int nLocaleID ) throws EDBFailure;

    /**
     * Insert and update are separate; IKeyValueManager only offers create and save.
     */
    public void insertKeyValue( IKeyValue obj ) throws EDBFailure;

    public void updateKeyValue( IKeyValue obj ) throws EDBFailure;

    public void deleteKeyValue( IKeyValue obj ) throws EDBFailure;
}
