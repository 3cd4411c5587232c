/*
 * Fills a COptionDefault from one row of the option_default result set, reading the option code
 * and the numeric category into inherited fields.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionDefault;

import java.sql.ResultSet;
import java.sql.SQLException;

public class COptionDefaultImpl extends COptionDefault implements IPersistentObjectImpl {

	private static Debug debug = Debug.getDebug(COptionDefaultImpl.class);
		
    protected static final String OPTION_CODE = "optioncode"; 
	protected static final String CATEGORY = "category"; 
	
	public COptionDefaultImpl() {}

    public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
	    try {
	    	m_strOptionCode = objResultSet.getString(OPTION_CODE);
	    	// JDBC reads a SQL NULL category as 0, so such a row matches category 0 in the
	    	// manager's filter.
	    	m_nCategory = objResultSet.getInt(CATEGORY);
	    } catch (SQLException e) {
	    	debug.failure("Data base error. Cannot load CExtraPriceImpl data from result set.", e);
			throw new EDBFailure("Data base error. Cannot load CExtraPriceImpl data from result set.", e);
		}
    }
}
