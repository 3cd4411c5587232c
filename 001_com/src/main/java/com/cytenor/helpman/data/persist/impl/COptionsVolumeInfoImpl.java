/*
 * Fills a COptionVolumeInfo from the current row of a result set, using three column names and the
 * inherited setters. A SQLException is logged and rethrown as EDBFailure with the same message.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionVolumeInfo;

import java.sql.ResultSet;
import java.sql.SQLException;



public class COptionsVolumeInfoImpl extends COptionVolumeInfo implements IPersistentObjectImpl {

    private static Debug debug = Debug.getDebug( COptionsVolumeInfoImpl.class);
    /**
     * Column names that load reads; they must match the table's column names exactly.
     */
    protected static final String CODE 	= "code";
    protected static final String PRICE_MULTIPLIER 	= "price_multiplier";
    protected static final String PRICE_CONSTANT 	= "price_constant";

    public COptionsVolumeInfoImpl() {

    }

    public void load(ResultSet objResultSet) throws EFailure, EDBFailure {
        try {
            setCode(objResultSet.getString(CODE));
            // JDBC getDouble returns 0 for SQL NULL, so a missing multiplier or constant loads as
            // 0.0 instead of failing.
            setPriceMultipler(objResultSet.getDouble(PRICE_MULTIPLIER));
            setPriceConstant(objResultSet.getDouble(PRICE_CONSTANT));

        }catch (SQLException se) {
            debug.failure("Data base error. Cannot load a COptionsVolumeInfoImpl data from result set.", se);
            throw new EDBFailure("Data base error. Cannot load a COptionsVolumeInfoImpl data from result set.", se);
        }
    }
}
