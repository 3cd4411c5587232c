/*
 * Fills a COption from rows of the join of options and option_producttype. COptionManager sets the
 * code itself, then calls load() once, on the first row for that option code. It calls
 * loadProductTypes() on that row and on every later row for the same code, so one option gathers
 * all its product types.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COption;

import java.sql.ResultSet;
import java.sql.SQLException;

public class COptionImpl extends COption implements IPersistentObjectImpl {

	private static Debug debug = Debug.getDebug(COptionImpl.class);
	
	protected static final String CODE = "code";
	protected static final String RPICE = "price";
	protected static final String PRODUCT_TYPE = "producttype"; 

    protected static final String OPTION_CODE = "optioncode"; 
	protected static final String DESCRIPTION = "description"; 
	protected static final String DESCRIPTION_KEY = "description_key";  
	protected static final String OPTION_TYPE = "option_type";
	protected static final String FULL_TEMPLATE_KEY = "full_template_key";
	protected static final String PRICE_TEMPLATE_KEY = "price_template_key";
	
	public COptionImpl() {}
	
    public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
	    try {
			// Reads only the option's own columns; the code column is set by the manager before
			// this call.
			m_strOptionType = objResultSet.getString(OPTION_TYPE);
			m_strDescription = objResultSet.getString(DESCRIPTION);
			m_strDescriptionKey = objResultSet.getString(DESCRIPTION_KEY);
			m_strFullTemplateKey = objResultSet.getString(FULL_TEMPLATE_KEY);
			m_strPriceTemplateKey = objResultSet.getString(PRICE_TEMPLATE_KEY);
	    } catch (SQLException e) {
			debug.failure("Data base error. Cannot load a COptionImpl data from result set.", e);
			throw new EDBFailure("Data base error. Cannot load a COptionImpl data from result set.", e);
		}
    }

   
    public void loadProductTypes(ResultSet objResultSet) throws EFailure, EDBFailure {
	    try {
			String strProductType = objResultSet.getString(PRODUCT_TYPE);
			// A product type seen twice for one option is only warned about; it is still passed to
			// add(), so the collection's own add() decides whether it counts once.
			if(m_setProductTypes.contains(strProductType)) {
				debug.warning(new StringBuffer("Contains product type ").append(strProductType).toString());
			}
			m_setProductTypes.add(strProductType);
	    } catch (SQLException e) {
			debug.failure("Data base error. Cannot load a COptionImpl data from result set.", e);
			throw new EDBFailure("Data base error. Cannot load a COptionImpl data from result set.", e);
		}
    }
}
