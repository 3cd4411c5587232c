/*
 * Converts one named column of the current result set row into a Java object, each implementation
 * choosing the column type.
 */
package com.cytenor.common.sql.adaptors;

import com.cytenor.common.EFailure;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface IValueAdaptor 
{
	public Object getValue (String strDBName, ResultSet objRS)
	throws SQLException, EFailure;
}
