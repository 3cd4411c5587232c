/*
 * Loads one material from a database result row by copying each named column into the inherited
 * fields. Unlike the tube type load, it resolves no linked object, so it depends on no other
 * manager. An SQLException is logged through the class's Debug logger and rethrown as EDBFailure
 * with the cause attached.
 */
package com.galbetec.helpman.project.persist.impl;

import com.galbetec.helpman.project.persist.CHPMaterial;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.impl.IPersistentObjectImpl;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CHPMaterialImpl extends CHPMaterial implements IPersistentObjectImpl
{	
	private static Debug debug;
	
	public static final String CODE_COLUMN = "mat_code";
	
	public static final String REF_COLUMN = "mat_ref";
	
	public static final String APPL_COLUMN = "mat_appl";
	
	public static final String CHEM_COLUMN = "mat_chem";
	
	public static final String ABB_COLUMN = "mat_abb";
	
	public static final String QUALITY_COLUMN = "mat_quality";
	
	public static final String CONDUCT_COLUMN = "mat_conduct";
	
	public static final String DENS_COLUMN = "mat_dens";	
	
	public static final String SPECHEAT_COLUMN = "mat_specheat";
	
	/**
	 * Unlike the other columns, this label has no mat_ prefix.
	 */
	public static final String USER_TYPE_COLUMN = "user_type";
	

	static Class cachedClass;
	/**
	 * Resolves this class by name once, keeps it in cachedClass, and obtains the class's Debug
	 * logger from it.
	 */
	static
    {
        Class clazz = cachedClass;
        if(clazz == null)
        {
            try
            { 
            	clazz = Class.forName("com.galbetec.helpman.project.persist.impl.CHPMaterialImpl");              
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
			// The code read here becomes the primary key, and the only value equals and hashCode
			// use, for the loaded material.
			m_strCode = objResultSet.getString(CODE_COLUMN);
			m_strRef = objResultSet.getString(REF_COLUMN);
			m_strAppl = objResultSet.getString(APPL_COLUMN);
			m_strChem = objResultSet.getString(CHEM_COLUMN);
			m_strAbb = objResultSet.getString(ABB_COLUMN);
			m_strQuality = objResultSet.getString(QUALITY_COLUMN);
			// getDouble returns 0 for a SQL NULL, so missing conductivity, density or specific
			// heat loads as 0.
			m_nConduct = objResultSet.getDouble(CONDUCT_COLUMN);
			m_nDensity = objResultSet.getDouble(DENS_COLUMN);
			m_nSpecHeat = objResultSet.getDouble(SPECHEAT_COLUMN);
			m_strUserType = objResultSet.getString(USER_TYPE_COLUMN);
		}
		catch (SQLException e)
		{
			debug.failure("Data base error. Cannot load a CHPMaterial data from result set.", e);
			throw new EDBFailure("Data base error. Cannot load a CHPMaterial data from result set.", e);
		}
	}	
}
