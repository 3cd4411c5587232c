/*
 * Command-line helper whose main passes the CreateDB.sql script path to playSQLResource on the
 * shared CDataBase instance; any exception is printed as a stack trace and main then ends.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.CDataBase;

public class CUnitTest
{
	public void createOptionsTable() throws Exception
	{
		CDataBase objDataBase = CDataBase.getInstance();
		objDataBase.playSQLResource( "/com/cytenor/helpman/data/persist/impl/CreateDB.sql" );
	}

	public static void main( String[] args )
	{
		CUnitTest objUnitTest = new CUnitTest();

		try
		{
			objUnitTest.createOptionsTable();
		}
		catch( Exception objException )
		{
			objException.printStackTrace();
		}
	}
}
