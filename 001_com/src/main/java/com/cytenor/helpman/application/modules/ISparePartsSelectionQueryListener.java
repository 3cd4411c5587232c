/*
 * Single callback that receives a CSparePartsSelectionQuery to handle.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.data.logical.CSparePartsSelectionQuery;

public interface ISparePartsSelectionQueryListener {
    void handleQuery(CSparePartsSelectionQuery objQuery);
}
