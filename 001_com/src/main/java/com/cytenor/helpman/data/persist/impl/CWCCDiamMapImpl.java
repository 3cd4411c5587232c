/*
 * Maps one row of wcc_diam_map onto a diameter map record: the maximal internal connection
 * diameter and the two nominal connection diameters. CWCCDiamMapManager sorts these records by
 * internal diameter and returns the first one whose value is at least the requested diameter.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCDiamMap;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Diameter map record: a maximal internal connection diameter 
 * with its nominal soldier and weld connection diameters. 
 */
public class CWCCDiamMapImpl 
	extends CWCCDiamMap 
	implements IPersistentObjectImpl
{
    /** The class logger */
    private final static Debug debug = Debug.getDebug(CWCCDiamMapImpl.class);
    
	// consts
	private static final String INTERNAL_DIAM = "max_int_conn_diam";
	/**
	 * Column labels read by load; each must be present in the result set, or the getter throws
	 * SQLException.
	 */
	private static final String SOLDIER_DIAM = "nom_diam_soldier";
	private static final String WELD_DIAM = "nom_diam_weld";

	/**
	 * @see com.cytenor.helpman.data.persist.impl.IPersistentObjectImpl#load(java.sql.ResultSet)
	 */
	public void load(ResultSet objResultSet)
		throws EFailure, EDBFailure 
	{
		try 
		{
			// All three values are read as doubles, and a SQL NULL in any of them comes back as
			// 0.0 through getDouble.
			setInternalConnectionDiameter(objResultSet.getDouble(INTERNAL_DIAM));
			setSoldierConnectionDiameter(objResultSet.getDouble(SOLDIER_DIAM));
			setWeldConnectionDiameter(objResultSet.getDouble(WELD_DIAM));
		}
		catch (SQLException objSqlEx) 
		{
            // Any SQL error is logged and wrapped into EDBFailure, with the original exception
            // kept as the cause.
            debug.failure("Cannot load tube type", objSqlEx);
			throw new EDBFailure("Cannot load tube type", objSqlEx);
		}        	
	}
}
