/*
 * Declares the callbacks used to map objects to and from SQL: building a value list from a source
 * object, filling a prepared statement from a starting index, choosing which reflected fields to
 * skip, and reading one value or a whole destination object from a result set.
 */
package com.cytenor.common.sql;

import com.cytenor.common.EFailure;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public interface ISQLObjectMappingHandler 
{
	public Collection generateMappingValueList (Object objSrc);
	
	
	/**
	 * This method fills prepared statement with values
	 * 
	 * @param nIndex
	 * @param objStmt
	 */
	public void prepareMappingFieldValues (int nIndex, PreparedStatement objStmt)
	throws SQLException;
	
	
	public boolean excludeMemberField (Field objField);
	
	
	public Object extractValue (ResultSet objRS)
	throws SQLException;
	
	
	public void extractValues (ResultSet objRS, Object objDest)
	throws SQLException, EFailure;
}
