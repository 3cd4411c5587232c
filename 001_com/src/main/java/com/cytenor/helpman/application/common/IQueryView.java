/*
 * A base view that yields a query, optionally validated and possibly rejected with
 * EInvalidParameters, and manages its error listeners.
 */
package com.cytenor.helpman.application.common;

import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.helpman.data.logical.CBaseQuery;

public interface IQueryView extends IBaseView{

    CBaseQuery getQuery(boolean bValidate) throws EInvalidParameters;

    void addErrorListener(IErrorListener objErrorListener);

    void removeErrorListener(IErrorListener objErrorListener);
}
