/*
 * Builds an execution-to-option link from one wcc_option_execution row by turning its two key
 * columns into the objects held by CWCCExecutionManager and COptionManager.
 * CWCCExecutionOptionManager then groups these links into a map from each option to the set of its
 * executions. For that reason, the link must reference the same instances that the other managers
 * hold.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CWCCExecution;
import com.cytenor.helpman.data.persist.CWCCExecutionOption;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class represents connected to a particular data base record object.
 */
public class CWCCExecutionOptionImpl
    extends CWCCExecutionOption
    implements IPersistentObjectImpl
{
    /** The class logger */
    private final static Debug debug = Debug.getDebug(CWCCExecutionOptionImpl.class);	

	// consts
	private static final String EXECUTION = "execution";
	private static final String OPTION_CODE = "code";
	
	/* (non-Javadoc)
	 * @see com.cytenor.helpman.data.persist.impl.IPersistentObjectImpl#load(java.sql.ResultSet)
	 */
	public void load(ResultSet objResultSet)
		throws EFailure, EDBFailure 
	{
		try 
		{
			// The execution is resolved before the option column is read, so a missing execution
			// stops the load before any option lookup.
			String strExecution = objResultSet.getString(EXECUTION);
			
			// getInstance may create the execution manager on first use.
			CWCCExecutionManager objExecMgr = CWCCExecutionManager.getInstance();
			CWCCExecution objExecution = (CWCCExecution)objExecMgr.getObjectByID(strExecution);
			setExecution(objExecution);
			
			String strOptionCode = objResultSet.getString(OPTION_CODE);
			
			COptionManager objOptionMgr = COptionManager.getInstance();
			COption objOption = (COption)objOptionMgr.getObjectByID(strOptionCode);
			setOption(objOption);
						
		}
		catch (SQLException objSqlEx) 
		{
            debug.failure("Cannot load execution", objSqlEx);
			throw new EDBFailure("Cannot load execution", objSqlEx);
		}
		catch (ENotSuchDataObject objNoDataObjectEx) 
		{
            // A key with no matching execution or option arrives here as ENotSuchDataObject and is
            // converted to EDBFailure, so callers handle one failure type for both SQL and lookup
            // errors.
            debug.failure("Cannot load execution", objNoDataObjectEx);
			throw new EDBFailure("Cannot load execution", objNoDataObjectEx);
		}
	}
}
