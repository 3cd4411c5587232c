/*
 * Loads one endcover type row: its cover code, translation key, default flag and label. Instances
 * come from CWCCEndcoverTypeManager.createObject for the wcc_endcovers table.
 * CWCCExecutionPlateTypeImpl looks endcovers up through that manager using the value of a
 * cover_type column.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCEndcoverType;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class represents connected to a particular data base record object.
 */
public class CWCCEndcoverTypeImpl
    extends CWCCEndcoverType
    implements IPersistentObjectImpl
{
    /** The class logger */
    private final static Debug debug = Debug.getDebug(CWCCEndcoverTypeImpl.class);	

	// db constants
	private static final String COVER_TYPE = "cover_type";
	/**
	 * Column labels used by load; a label not present in the result set makes the getter throw
	 * SQLException.
	 */
	private static final String TRANSLATION_KEY = "translation_key";
	private static final String DEFAULT_VALUE = "default_value";
	private static final String COVER_LABEL = "cover_label";

	/**
	 * see com.cytenor.helpman.data.persist.impl.IPersistentObjectImpl#load(java.sql.ResultSet)
	 */
	public void load(ResultSet objResultSet)
		throws EFailure, EDBFailure 
	{
		try 
		{
			setCover(objResultSet.getString(COVER_TYPE));
			setTranslationKey(objResultSet.getString(TRANSLATION_KEY));
			// A NULL default_value reads as false under JDBC getBoolean.
			setDefaultValue(objResultSet.getBoolean(DEFAULT_VALUE));
			setLabel(objResultSet.getString(COVER_LABEL));
		}
		catch (SQLException objSqlEx) 
		{
            // The error is logged, then rethrown as EDBFailure, so the caller only has to handle
            // the data base failure type.
            debug.failure("Cannot load tube type", objSqlEx);
			throw new EDBFailure("Cannot load tube type", objSqlEx);
		}        	
	}
}
