/*
 * Contract for a resource cache. Callers fetch a CResource by numeric id and relative path, or
 * update one, through a transaction source; reset() clears the cache state as each implementation
 * defines it.
 */
package com.cytenor.user;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.CTransactionSourceManager;
import com.cytenor.common.persistence.ETransactionClosed;

public interface IResourceCacheManager
{
    //
    // get the resource with the specified id.
    //
    public CResource getResourceByID(CTransactionSourceManager objTransactionSource,
                                    long lResourceId, String strRelativePath)
                                    throws EFailure, EDBFailure, ETransactionClosed;

    //
    // update the resource.
    //
    public void updateResource(CTransactionSourceManager objTransactionSource, CResource objResource)
            throws EFailure, EDBFailure, ETransactionClosed;

    public void reset();
}
