/*
 * Supplies a new query, a query view and a sorted column model, the last two built from an
 * environment, plus an integer unit category.
 */
package com.cytenor.helpman.application.common;

import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.swing.sortedtable.ISortedColumnModel;

 public interface IUnitSelectionModule {
    CBaseQuery  createQuery();

    IQueryView getQueryView(CEnvironment objEnv) throws EFailure;

    int getUnitCategory();

    ISortedColumnModel getColumnModel(CEnvironment objEnvironment);
 }
