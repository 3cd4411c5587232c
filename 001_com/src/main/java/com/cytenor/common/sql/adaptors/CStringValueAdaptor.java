/*
 * Returns the named column as a string unchanged; SQL NULL comes back as null.
 */
package com.cytenor.common.sql.adaptors;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CStringValueAdaptor implements IValueAdaptor 
{
	public Object getValue(String strDBName, ResultSet objRS) 
	throws SQLException
	{
		String strValue = objRS.getString(strDBName);
		return strValue;
	}
}
