/*
 * Reads a named column as a long and boxes it; JDBC getLong gives 0 for SQL NULL.
 */
package com.cytenor.common.sql.adaptors;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CLongValueAdaptor implements IValueAdaptor 
{
	public Object getValue(String strDBName, ResultSet objRS) 
	throws SQLException
	{
		long nValue = objRS.getLong(strDBName);
		return new Long(nValue);
	}
}
