/*
 * Loads a spare part's article code and price from one ResultSet row into the inherited CFanPart
 * fields; an SQLException is logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CFanPart;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CFanPartImpl extends CFanPart implements IPersistentObjectImpl {

    private static Debug debug = 
        Debug.getDebug(CFanImpl.class);
    
    protected static final String
        ARTICLE = "article",
        PRICE = "price";
    
    /**
     * Per JDBC, a NULL price arrives as 0.0 and a NULL article as null. If reading the article
     * fails, the price is never set.
     */
    public void load(ResultSet objResultSet) 
            throws EFailure, EDBFailure {
        try {
            setArticle(objResultSet.getString(ARTICLE));
            setPrice(objResultSet.getDouble(PRICE));
        } catch (SQLException e)  {
                debug.failure("Data base error. " +
                        "Cannot load a CFanPart data from " +
                        "result set.", e);
                throw new EDBFailure("Data base error. " +
                        "Cannot load a CFanPart data from " +
                        "result set.", e);
        }
    }    
    
} // class CFanPartImpl
