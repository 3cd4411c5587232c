/*
 * Loads, saves and deletes IKey records. Every method declares EDBFailure, and the two single-key
 * loads, by id or by key string, also declare ENoSuchKeyObject.
 */
package com.cytenor.multilang;

import com.cytenor.common.EDBFailure;

import java.util.Collection;

public interface IKeyResourceMgr {

    public String KEY_RESOURCE_MGR_ID = "IKeyResourceMgr";

    public Collection loadAllKeys() throws EDBFailure;

    public Collection loadKeysByParent( int nKeyID ) throws EDBFailure;

    public IKey loadKeyByID( int nKeyID ) throws EDBFailure, ENoSuchKeyObject;

    public IKey loadKey( String key ) throws EDBFailure, ENoSuchKeyObject;

    public void saveKey( IKey obj ) throws EDBFailure;

    public void deleteKey( IKey obj ) throws EDBFailure;
}
