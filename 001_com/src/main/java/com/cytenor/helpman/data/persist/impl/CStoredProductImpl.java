/*
 * Populates a CStoredProduct from a result set row: the product name and description key as
 * strings, and seven numeric properties read as doubles from the columns swk, swv,
 * congelation_heat, freezing_point, respirationheat, storage_quantity and rec_storage_temp. Any
 * SQLException is logged through the class debug channel and rethrown as EDBFailure with the same
 * message and cause.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CStoredProduct;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * * Storaged product description.
 */
public class CStoredProductImpl extends CStoredProduct implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug( CStoredProductImpl.class );

	protected final static String PRODUCT 				= "product";
	protected final static String SWK 					= "swk";
	protected final static String SWV 					= "swv";
	protected final static String CONGELATION_HEAT 		= "congelation_heat";
	protected final static String FREEZING_POINT 		= "freezing_point";
	protected final static String RESPIRATION_HEAT  	= "respirationheat";
	protected final static String REC_STORAGE_TEMP    	= "rec_storage_temp";		
	protected final static String STORAGE_QUANTITY    	= "storage_quantity";
	protected static final String DESCRIPTION_KEY    	= "description_key";
	
	public void load( ResultSet objResultSet ) throws EFailure, EDBFailure
	{
		try
		{
			m_strProductName 	= objResultSet.getString( PRODUCT );
			// Every getDouble here returns 0.0 for an SQL NULL, so a product with no
			// freezing_point, for example, loads with a freezing point of 0.0 and no error.
			m_nSwK 				= objResultSet.getDouble( SWK );
			m_nSwV 				= objResultSet.getDouble( SWV );
			m_nCongelationHeat 	= objResultSet.getDouble( CONGELATION_HEAT );				
			m_nFreezingPoint 	= objResultSet.getDouble( FREEZING_POINT ); 
			m_nRespirationheat 	= objResultSet.getDouble( RESPIRATION_HEAT );
			m_nStorageQuantity 	= objResultSet.getDouble( STORAGE_QUANTITY );
			m_nRecStorageTemp	= objResultSet.getDouble( REC_STORAGE_TEMP );
			// A null description_key column leaves this field null.
			m_strDescriptionKey	= objResultSet.getString( DESCRIPTION_KEY );
		}	
		catch( SQLException objSQLException )
		{
			String strMessage = "Data base error. Cannot load a CStoredProductImpl data from result set.";
			debug.failure( strMessage, objSQLException );			
			throw new EDBFailure( strMessage, objSQLException );
		}
	}
}
