/*
 * Reads a named column as an int and boxes it; JDBC getInt gives 0 for SQL NULL.
 */
package com.cytenor.common.sql.adaptors;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CIntValueAdaptor implements IValueAdaptor 
{
	public Object getValue(String strDBName, ResultSet objRS) 
	throws SQLException
	{
		int nValue = objRS.getInt(strDBName);
		return new Integer(nValue);
	}
}
