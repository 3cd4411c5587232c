/*
 * Loads a WCC product from one row. It turns the type and tube type columns into shared objects
 * through their managers and copies the dimensions, pass count, volumes, capacity, weight and
 * distances as numbers. If either reference fails to resolve, or any SQL error occurs, the load
 * stops with an EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.CWCCProduct;
import com.cytenor.helpman.data.persist.CWCCTubeType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CWCCProductImpl extends CWCCProduct implements IPersistentObjectImpl {
	
	private static final Debug debug = Debug.getDebug (CWCCProductImpl.class);
	
	private static final String ID = "id";
	private static final String TYPE = "type";
	private static final String TUBE_TYPE = "tube_type";
	private static final String NOM_SHELL_DIAM = "nominal_shell_diam";
	private static final String NOM_LENGTH = "nominal_length";
	private static final String PASS_COUNT = "pass_count";
	private static final String VOL_TUBE_SIDE = "volume_tubeside";
	private static final String VOL_SHELL_SIDE = "volume_shellside";
	private static final String CAP_PUMPDOWN = "pumpdown_capacity";
	private static final String EMPTY_WEIGHT = "empty_weight";
	private static final String DIST_CONN = "dist_conn";
	private static final String DIST_SUPP = "dist_supp";
	
	public void load (ResultSet objResultSet) throws EFailure, EDBFailure {
		
		try {
			
			// Type and tube type are resolved first, so a bad reference fails the row before any
			// numeric column is read.
			String strType = objResultSet.getString (TYPE);
			CProductTypeManager objProductTypeManager = CProductTypeManager.createInstance ();
			setProductType ((CProductType) objProductTypeManager.getObjectByID (strType));
			
			String strTubeType = objResultSet.getString (TUBE_TYPE);
			// The tube type comes from its manager's singleton, which is obtained on every row
			// load.
			CWCCTubeTypeManager objTubeTypeManager = CWCCTubeTypeManager.getInstance ();
			setTubeType ((CWCCTubeType) objTubeTypeManager.getObjectByID (strTubeType));
			
			setId (objResultSet.getInt (ID));
			// Shell diameter, length and pass count are read as integers and the rest as doubles.
			// SQL NULL in any of them loads as 0.
			setNominalShellDiameter (objResultSet.getInt (NOM_SHELL_DIAM));
			setNominalLength (objResultSet.getInt (NOM_LENGTH));
			setPassCount (objResultSet.getInt (PASS_COUNT));
			setVolumeTubeside (objResultSet.getDouble (VOL_TUBE_SIDE));
			setVolumeShellside (objResultSet.getDouble (VOL_SHELL_SIDE));
			setPumpdownCapacity (objResultSet.getDouble (CAP_PUMPDOWN));
			setEmptyWeight (objResultSet.getDouble (EMPTY_WEIGHT));
			setDistConn (objResultSet.getDouble (DIST_CONN));
			setDistSupp (objResultSet.getDouble (DIST_SUPP));
			
		} catch (SQLException e) {
			debug.failure ("Cannot load execution", e);
			throw new EDBFailure ("Cannot load execution", e);
		} catch (ENotSuchDataObject e) {
			debug.failure ("Cannot find object when loading WCC product", e);
			throw new EDBFailure ("Cannot find object when loading WCC product", e);
		}
		
	}
	
}
