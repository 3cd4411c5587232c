package com.cytenor.common;

import java.sql.Connection;

/** The definition of a DataBase, which provides database connections. */
public interface IDataBase {

	// The key under which a DataBase instance is obtained
	public static final String DATA_BASE_ID = "DataBase";

	/** Returns a database connection.
	 * @throws EDBFailure when no connection can be obtained.
	 */
	public Connection getConnection()
		throws EDBFailure;

}
