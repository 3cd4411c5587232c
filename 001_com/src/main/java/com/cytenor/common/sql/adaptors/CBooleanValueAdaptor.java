/*
 * Reads a named column as a boolean and boxes it; JDBC getBoolean gives false for SQL NULL.
 */
package com.cytenor.common.sql.adaptors;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CBooleanValueAdaptor implements IValueAdaptor 
{
	public Object getValue(String strDBName, ResultSet objRS) 
	throws SQLException
	{
		boolean bValue = objRS.getBoolean(strDBName);
		return new Boolean(bValue);
	}
}
