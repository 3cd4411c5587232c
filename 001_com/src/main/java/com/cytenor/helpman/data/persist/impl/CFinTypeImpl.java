/*
 * Builds a fin type from one result set row. It copies the geometry and ripple columns into
 * inherited fields, then resolves the coil material number to a CCoilMaterial through the
 * CCoilMaterialManager singleton. The ripple_rough, design and usertype columns are read in their
 * own try blocks, so a failure there does not stop the load: a failed ripple_rough read is logged,
 * while a failed design or usertype read is ignored. A failed coil material lookup ends in
 * EFailure, and any other SQLException ends in EDBFailure, each logged first.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCoilMaterial;
import com.cytenor.helpman.data.persist.CFinType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CFinTypeImpl extends CFinType implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug(CFinTypeImpl.class);

	// constants for columns in table for product object
	protected final static String FINTYPE = "fintype";
	protected final static String HORIZTUBEDIST = "horiztubedist";
	protected final static String VERTTUBEDIST = "verttubedist";
	protected final static String EXTDIAM = "extdiam";
	protected final static String INTDIAM = "intdiam";
	protected final static String FINTHINCKNESS = "finthickness";
	protected final static String RIPPLEFACTOR = "ripplefactor";
	protected final static String RIPPLERATIO = "rippleratio";
	protected static String COIL_MATERIAL = "coilmaterial";
	protected final static String DESIGN = "design";
	protected final static String USER_TYPE = "usertype";
	protected final static String RIPPLEROUGH = "ripple_rough";
	
    public void load(ResultSet objResultSet) throws EFailure, EDBFailure
    {
		try {
			m_strFinType = objResultSet.getString(FINTYPE);
			m_nHorizTubeDist = objResultSet.getDouble(HORIZTUBEDIST);
			m_nVertTubeDist = objResultSet.getDouble(VERTTUBEDIST);
			m_nExtDiam = objResultSet.getDouble(EXTDIAM);
			m_nIntDiam = objResultSet.getDouble(INTDIAM);
			m_nFinthickness = objResultSet.getDouble(FINTHINCKNESS);
			m_nRippleFactor = objResultSet.getDouble(RIPPLEFACTOR);
			m_nRippleRatio = objResultSet.getDouble(RIPPLERATIO);
			// Kept as an int because it is boxed as an Integer and used as the ID for the coil
			// material lookup below.
			m_nCoilMaterial = objResultSet.getInt(COIL_MATERIAL);
			try
			{
				m_nRippleRough = objResultSet.getDouble(RIPPLEROUGH);
			} catch (Exception e)
			{
				debug.failure(e);
			}

			CCoilMaterialManager objCoilMaterialManager = CCoilMaterialManager.getInstance();
			// Runs for every loaded row; if the lookup throws ENotSuchDataObject, the catch below
			// turns it into EFailure.
			m_objCoilMaterial = (CCoilMaterial)objCoilMaterialManager.getObjectByID( new Integer(m_nCoilMaterial) );
			
			try
			{
				// If reading design fails, usertype is not read either, and neither field is
				// assigned.
				m_strDesign = objResultSet.getString(DESIGN);
				m_strUserType= objResultSet.getString(USER_TYPE);
			} catch (Exception e)
			{
			}
		} catch(ENotSuchDataObject e)
		{
			debug.failure("Internal error. Cannot load a CFinTypeImpl data. The data is not full.", e);
			throw new EFailure("Data base error. Cannot load a CFinTypeImpl data from result set.", e);

		} catch (SQLException e) {
			debug.failure("Data base error. Cannot load a CFinTyoe data from result set.", e);
			throw new EDBFailure("Data base error. Cannot load a CFinTyoe data from result set.", e);
		}
	}
}
