/*
 * Reads a named column as a double and boxes it; JDBC getDouble gives 0.0 for SQL NULL.
 */
package com.cytenor.common.sql.adaptors;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CDoubleValueAdaptor implements IValueAdaptor 
{
	public Object getValue(String strDBName, ResultSet objRS) 
	throws SQLException
	{
		double nValue = objRS.getDouble(strDBName);
		return new Double(nValue);
	}
}
