/*
 * Loads a connection tube type from one database result row and ties it to its material. load
 * copies each named column into the inherited fields, then looks the material code up in the
 * material manager's shared instance, so materials must be loadable when tube types are loaded. An
 * SQL error and an unknown material code are both logged and raised as EDBFailure.
 */
package com.galbetec.helpman.project.persist.impl;

import com.galbetec.helpman.project.persist.CHPConTubeType;
import com.galbetec.helpman.project.persist.CHPMaterial;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.impl.IPersistentObjectImpl;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CHPConTubeTypeImpl extends CHPConTubeType implements IPersistentObjectImpl
{	
	private static Debug debug;
	
	/**
	 * Column labels passed to the ResultSet getters in load.
	 */
	public static final String CODE_COLUMN = "contube_code";
	
	public static final String MAT_CODE_COLUMN = "contube_mat_code";
	
	public static final String SIZE_COLUMN = "contube_size";
	
	public static final String EXT_DIAM_COLUMN = "contube_extdia";
	
	public static final String INT_DIAM_COLUMN = "contube_intdia";	
	
	public static final String WALL_COLUMN = "contube_wall";
	
	public static final String WIEGHT_COLUMN = "contube_weight";
	
	public static final String ART_COLUMN = "contube_art";
	
	public static final String PRICE_COLUMN = "contube_price";
	

	static Class cachedClass;
	/**
	 * Resolves this class by name once, keeps it in cachedClass, and uses it to obtain the class's
	 * Debug logger.
	 */
	static
    {
        Class clazz = cachedClass;
        if(clazz == null)
        {
            try
            { 
            	clazz = Class.forName("com.galbetec.helpman.project.persist.impl.CHPConTubeTypeImpl");              
            }
            catch(ClassNotFoundException e)
            { 
                throw new NoClassDefFoundError(e.getMessage());
            }                
            cachedClass = clazz;
        }
        debug = Debug.getDebug(clazz);
    }
	
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure
	{
		try
		{
			m_strCode = objResultSet.getString(CODE_COLUMN);
			m_strMatCode = objResultSet.getString(MAT_CODE_COLUMN);
			m_strSize = objResultSet.getString(SIZE_COLUMN);
			// getDouble returns 0 for a SQL NULL, so a missing diameter, wall, weight, art or
			// price loads as 0.
			m_nExtDiam = objResultSet.getDouble(EXT_DIAM_COLUMN);
			m_nIntDiam = objResultSet.getDouble(INT_DIAM_COLUMN);
			m_nWall = objResultSet.getDouble(WALL_COLUMN);
			m_nWieght = objResultSet.getDouble(WIEGHT_COLUMN);
			m_nArt = objResultSet.getDouble(ART_COLUMN);
			m_nPrice = objResultSet.getDouble(PRICE_COLUMN);
			
			// Runs after the material code is read, since that code is the lookup key.
			CHPMaterialsManager objMatMgr = CHPMaterialsManager.getInstance();
			m_objTubeMaterial = (CHPMaterial)objMatMgr.getObjectByID(m_strMatCode);
		}
		catch (SQLException e)
		{
			debug.failure("Data base error. Cannot load a CHPCoating data from result set.", e);
			throw new EDBFailure("Data base error. Cannot load a CHPCoating data from result set.", e);
		}
		catch (ENotSuchDataObject e)
		{
			// The message carries the material code that failed, so the missing material row can
			// be traced from the log.
			debug.failure("Data base error. Cannot find a CHPMaterial data ffor code : " + m_strMatCode, e);
			throw new EDBFailure("Data base error. Cannot find a CHPMaterial data ffor code : " + m_strMatCode, e);
		}
	}	
}
