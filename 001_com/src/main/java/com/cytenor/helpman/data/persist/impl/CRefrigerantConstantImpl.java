/*
 * Copies one refrigerantconstants row into the CRefrigerantConstant fields: the refrigerant name,
 * glide, three correction constants, dt_sup and a DLL name string. Columns are read by name, so
 * their order in the table does not matter.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CRefrigerantConstant;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CRefrigerantConstantImpl extends CRefrigerantConstant implements IPersistentObjectImpl  {
	
	private static Debug debug = Debug.getDebug(CRefrigerantConstantImpl.class);
	
	protected static final String REFRIGERANT = "refrigerant";
	protected static final String GLIDE = "glide";
	protected static final String CORRECTION_CONSTANT_A = "const_a";
	protected static final String CORRECTION_CONSTANT_B = "const_b";
	protected static final String CORRECTION_CONSTANT_C = "const_c";
	protected static final String DT_SUP = "dt_sup";	
	protected static final String DLL_NAME = "dll_name";
	
	/** Initialize data of this class from data base */
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure{
		try{
			m_strRefrigerant = objResultSet.getString(REFRIGERANT);
			m_nGlide = objResultSet.getDouble(GLIDE);
			m_nCorrectionConstA = objResultSet.getDouble(CORRECTION_CONSTANT_A);
			m_nCorrectionConstB = objResultSet.getDouble(CORRECTION_CONSTANT_B);
			m_nCorrectionConstC = objResultSet.getDouble(CORRECTION_CONSTANT_C);
			m_nDt_Sup = objResultSet.getDouble(DT_SUP);
			
			// Read last, so a failure on any earlier column leaves this field unset.
			m_strDllName = objResultSet.getString(DLL_NAME);
		}
		catch(SQLException e){					
			debug.failure("Data base error. Cannot load a CRefrigerantConstantImpl data from result set.", e);			
			// After logging, the SQLException is rethrown as EDBFailure, and the fields assigned
			// before the failing column keep their new values.
			throw new EDBFailure("Data base error. Cannot load a CRefrigerantConstantImpl data from result set.", e);
		}
	}
}
