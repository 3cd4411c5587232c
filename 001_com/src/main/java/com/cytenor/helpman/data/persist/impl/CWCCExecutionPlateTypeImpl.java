/*
 * Loads one wcc_execution_tube_plates row that links an execution, a tube plate type and an
 * endcover type, each resolved by key through its own manager singleton.
 * CWCCExecutionPlateTypeManager indexes these links twice: tube plates per execution, and
 * endcovers per execution and tube plate pair. Those maps use the resolved objects as keys, so the
 * lookups here must return the instances the managers hold.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCEndcoverType;
import com.cytenor.helpman.data.persist.CWCCExecution;
import com.cytenor.helpman.data.persist.CWCCExecutionTubePlate;
import com.cytenor.helpman.data.persist.CWCCTubePlateType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class represents connected to a particular data base record object.
 */
public class CWCCExecutionPlateTypeImpl
    extends CWCCExecutionTubePlate
    implements IPersistentObjectImpl
{
    /** The class logger */
    private final static Debug debug = Debug.getDebug(CWCCExecutionPlateTypeImpl.class);	

	// consts
	private static final String EXECUTION = "execution";
	/**
	 * The endcover key comes from a column labelled cover_type, the same label that
	 * CWCCEndcoverTypeImpl reads.
	 */
	private static final String TUBE_PLATE = "tube_plate";
	private static final String END_COVER = "cover_type";
	
	/**
	 * @see com.cytenor.helpman.data.persist.impl.IPersistentObjectImpl#load(java.sql.ResultSet)
	 */
	public void load(ResultSet objResultSet)
		throws EFailure, EDBFailure 
	{
		try 
		{
			// Lookups run in the order execution, tube plate, endcover. The first missing key
			// aborts the load, and the later setters are not called.
			String strExecution = objResultSet.getString(EXECUTION);
			
			CWCCExecutionManager objExecMgr = CWCCExecutionManager.getInstance();
			CWCCExecution objExecution = (CWCCExecution)objExecMgr.getObjectByID(strExecution);
			setExecution(objExecution);
			
			String strTubePlate = objResultSet.getString(TUBE_PLATE);
			
			// getInstance may construct the tube plate manager on first use.
			CWCCTubePlateTypeManager objPlateMgr = CWCCTubePlateTypeManager.getInstance();
			CWCCTubePlateType objTubePlate = (CWCCTubePlateType)objPlateMgr.getObjectByID(strTubePlate);
			setTubePlate(objTubePlate);
			
			String strEndCover = objResultSet.getString(END_COVER);
			
			CWCCEndcoverTypeManager objEndCoverMgr = CWCCEndcoverTypeManager.getInstance();
			CWCCEndcoverType objEndCover = (CWCCEndcoverType)objEndCoverMgr.getObjectByID(strEndCover);
			setEndcover(objEndCover);
			
		}
		catch (SQLException objSqlEx) 
		{
            debug.failure("Cannot load execution", objSqlEx);
			throw new EDBFailure("Cannot load execution", objSqlEx);
		}
		catch (ENotSuchDataObject objNoDataObjectEx) 
		{
            // ENotSuchDataObject from any of the three lookups is logged and rethrown as
            // EDBFailure, carrying the original exception.
            debug.failure("Cannot load execution", objNoDataObjectEx);
			throw new EDBFailure("Cannot load execution", objNoDataObjectEx);
		}
	}
}
