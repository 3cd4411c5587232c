package com.cytenor.multilang;

import com.cytenor.common.EDBFailure;

/**
 * This is the manager for the additional information object for keys.
 */
public interface IKeyInfoManager {

    /**
     * Throws ENoSuchKeyObject when no info exists for the ID, and EDBFailure on storage errors.
     */
    public IKeyInfo getKeyInfo( int nKeyID ) throws EDBFailure, ENoSuchKeyObject;

    public void saveKeyInfo( IKeyInfo objKeyInfo ) throws EDBFailure;

    public void deleteKeyInfo( IKeyInfo objKeyInfo ) throws EDBFailure;
}
