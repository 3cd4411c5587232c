/*
 * Fills a COptionMust from one option_must row: the option code comes from optioncode and the
 * product type from the column named type.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionMust;

import java.sql.ResultSet;
import java.sql.SQLException;

public class COptionMustImpl extends COptionMust implements IPersistentObjectImpl {

	private static Debug debug = Debug.getDebug(COptionMustImpl.class);
		
    protected static final String OPTION_CODE = "optioncode"; 
	protected static final String PRODUCT_TYPE = "type"; 
	
	public COptionMustImpl() {}

    public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
	    try {
	    	// Sets values through the inherited setters rather than fields; no other columns are
	    	// read, so the object holds just this pair of code and product type.
	    	setOprionCode(objResultSet.getString(OPTION_CODE));
	    	setProductType(objResultSet.getString(PRODUCT_TYPE));
	    } catch (SQLException e) {
	    	debug.failure("Data base error. Cannot load CExtraPriceImpl data from result set.", e);
			throw new EDBFailure("Data base error. Cannot load CExtraPriceImpl data from result set.", e);
		}
    }
}
