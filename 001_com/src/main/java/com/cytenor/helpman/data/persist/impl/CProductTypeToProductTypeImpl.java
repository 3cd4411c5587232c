/*
 * Holds, for one product type, the related product type names read from producttype_to_producttype
 * rows. Each row passed to load or loadCategory adds the value of its relative_product_type
 * column.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CProductTypeToProductType;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CProductTypeToProductTypeImpl extends CProductTypeToProductType implements IPersistentObjectImpl {
	
	private static Debug debug = Debug.getDebug(CProductTypeToProductTypeImpl.class);
	
	protected static final String PRODUCT_TYPE = "product_type";
	protected static final String RELATED_PRODUCT_TYPE = "relative_product_type";
		
	/** Initialize data of this class from data base */
	public void load(ResultSet objResultSet) throws EFailure, EDBFailure{
							
		// The first row is handled just like later ones, so it contributes its related type too.
		loadCategory(objResultSet);
	}
	
	
	/** Add the related product type of the current row
	 * to this object */
	public void loadCategory(ResultSet objResultSet) throws EFailure, EDBFailure{
		try{
			String strRalatedPT = objResultSet.getString(RELATED_PRODUCT_TYPE);
			
			m_setRelatedProductTypes.add(strRalatedPT);
		}
		catch(SQLException e){					
			debug.failure("Data base error. Cannot load a CProductTypeToProductTypeImpl data from result set.", e);			
			// The SQL error is logged and then rethrown wrapped, which stops the manager's loading
			// loop.
			throw new EDBFailure("Data base error. Cannot load a CProductTypeToProductTypeImpl data from result set.", e);
		}
		
	}
}
