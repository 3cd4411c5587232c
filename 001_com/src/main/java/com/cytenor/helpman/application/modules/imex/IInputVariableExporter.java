/*
 * Contract for exporting input name-value pairs to Excel, from a query or a result object, either
 * to a given file name or to a file the user picks.
 */
package com.cytenor.helpman.application.modules.imex;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;

public interface IInputVariableExporter {

    void exportInput(CBaseQuery objQuery,String strFileName) throws EFailure,EDBFailure,EExportException;
    
    void exportInput(CBaseResultObject objResultObject, String strFileName) throws EFailure, EDBFailure, EExportException;
    
    /**
     * This is the only overload that declares no checked exceptions, so implementations handle
     * export failures themselves.
     */
    void exportInput(CBaseQuery objQuery);
    
    void exportInput(CBaseResultObject objResultObject) throws EFailure, EDBFailure, EExportException;

}
