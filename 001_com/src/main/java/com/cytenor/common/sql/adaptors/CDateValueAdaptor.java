/*
 * Reads a named column as text and parses it with the shared date format in CSqlUtils.
 */
package com.cytenor.common.sql.adaptors;

import com.cytenor.common.EFailure;
import com.cytenor.common.sql.CSqlUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class CDateValueAdaptor implements IValueAdaptor 
{
	public Object getValue(String strDBName, ResultSet objRS) 
	throws SQLException, EFailure
	{
		String strValue = objRS.getString(strDBName);
		// The null check runs first so SQL NULL yields null rather than a parse failure;
		// unparsable text becomes an EFailure carrying the text.
		if (strValue == null)
		{
			return null;
		}
		try
		{
			return CSqlUtils.m_objDateFormat.parseObject(strValue);
		}
		catch (ParseException eParse)
		{
			throw new EFailure("Cannot parse value to date object. : " + strValue, eParse);
		}
	}
}
