/*
 * Looks up keys by id, name or parent and lists all or root keys without checked exceptions; only
 * refreshKeys and createKey declare EDBFailure, and createKey also ERecordAlreadyExist.
 */
package com.cytenor.multilang;

import com.cytenor.common.EDBFailure;

import java.util.Collection;

/**
 * This is the manager for managing keys.
 */
public interface IKeyManager {

    public String KEY_MANAGER_ID = "IKeyManager";

    public Collection getAllKeys();
     
    public Collection getRootKeys();

    public void refreshKeys() throws EDBFailure;

    public IKey getKeyByID( int nKeyID );

    public IKey getKeyByName( String strKey );

    public Collection getKeysByParent( int nKeyID );

    public void createKey( IKey obj ) throws EDBFailure, ERecordAlreadyExist;

}
