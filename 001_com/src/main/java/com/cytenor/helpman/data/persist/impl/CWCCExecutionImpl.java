/*
 * Populates an execution record from one wcc_execution row: its ID, label, translation key,
 * default flag, water velocity limits, capacity correction and assembly key. CWCCExecutionManager
 * creates instances through createObject. The option and tube plate link records resolve
 * executions through that manager, using the value of their execution column.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCExecution;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class represents connected to a particular data base record object.
 */
public class CWCCExecutionImpl
    extends CWCCExecution
    implements IPersistentObjectImpl
{
    /** The class logger */
    private final static Debug debug = Debug.getDebug(CWCCExecutionImpl.class);	

	// constants
	private static final String EXECUTION = "execution";
	/**
	 * Column labels used by load; each must exist in the result set, or the named getter throws
	 * SQLException.
	 */
	private static final String EXECUTION_LABEL = "execution_label"; 
	private static final String TRANSLATION_KEY = "translation_key";
	private static final String DEFAULT_VALUE = "default_value";
	private static final String MAX_WATER_VEL = "max_water_vel";
	private static final String MIN_WATER_VEL = "min_water_vel";
	private static final String CAPACITY_CORR = "capacity_correction";
	private static final String ASSEMBLY_KEY = "assembly_key";
	
    /* (non-Javadoc)
     * @see com.cytenor.helpman.data.persist.impl.IPersistentObjectImpl#load(java.sql.ResultSet)
     */
    public void load(ResultSet objResultSet) 
		throws EFailure, EDBFailure
    {
		try 
		{

			setExecutionID(objResultSet.getString(EXECUTION));
			setLabel(objResultSet.getString(EXECUTION_LABEL));
			setTranslationKey(objResultSet.getString(TRANSLATION_KEY));
			setDefaultValue(objResultSet.getBoolean(DEFAULT_VALUE));
			// The velocity limits and capacity correction are stored as read, and a NULL in any of
			// these three numeric columns yields 0.0 through getDouble.
			setMaxWaterVel(objResultSet.getDouble(MAX_WATER_VEL));
			setMinWaterVel(objResultSet.getDouble(MIN_WATER_VEL));
			setCapCorr(objResultSet.getDouble(CAPACITY_CORR));			
			setAssemblyKey(objResultSet.getString(ASSEMBLY_KEY));
		}
		catch (SQLException objSqlEx) 
		{
            // Setters already called keep their values, because the object is filled one field at
            // a time before the failure. The error is logged and rethrown as EDBFailure.
            debug.failure("Cannot load execution", objSqlEx);
			throw new EDBFailure("Cannot load execution", objSqlEx);
		}
    }	
}
