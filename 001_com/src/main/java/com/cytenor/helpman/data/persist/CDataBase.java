/*
 * Lazily builds one shared object that reads database settings from a classpath properties file,
 * loads the JDBC driver class, and wraps a Commons DBCP connection pool in a data source.
 * initialize runs these steps in order: read properties, load the driver, build the pool and its
 * factory, then create the data source. Callers borrow pooled connections through getConnection.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.impl.GenericObjectPool;

public class CDataBase {
	public static final String DB_PROPERTY_FILE = "/conf/database.properties"; 
	public static final String PREP_REQUIRED = "required";
	public static final String USER_PREF_REQUIRED_KEY = "user_pref_required"; 
	public static final String DATABASE_DRIVER_KEY = "database_driver";
	public static final String DATABASE_URL_KEY = "database_url";
	public static final String DEFAULT_USER_NAME_KEY = "default_user_name";
	public static final String DEFAULT_PASSWORD = "default_password";
	

	private static Debug debug = Debug.getDebug(CDataBase.class);
	/**
	 * Set on the first getInstance call, and returned unchanged by later calls.
	 */
	private static CDataBase m_objDataBase = null;
	
	private String m_strUserPrefRequired;
	private String m_strDataBaseDriver;
 	private String m_strDataBaseUrl;
	private String m_strDefaultUserName;
	private String m_strDefaultPassword;
	
	private PoolingDataSource m_objDataSource = null;
	
	private CDataBase() throws EFailure {
		initialize();
	}
		
	private void initialize() throws EFailure {
		// The leading slash makes the path resolve from the classpath root rather than from this
		// class's package.
		InputStream inputStream = getClass().getResourceAsStream(DB_PROPERTY_FILE);
		Properties objDBProperties = new Properties();
		try {
			// If the resource is absent the stream is null and load throws NullPointerException,
			// which the generic catch below logs, leaving m_objDataSource null.
			objDBProperties.load(inputStream);
			//
			// Get connection properties
			//
			m_strUserPrefRequired = objDBProperties.getProperty(USER_PREF_REQUIRED_KEY, "");
			m_strDataBaseDriver = objDBProperties.getProperty(DATABASE_DRIVER_KEY, "");
			m_strDataBaseUrl = objDBProperties.getProperty(DATABASE_URL_KEY, "");
			m_strDefaultUserName = objDBProperties.getProperty(DEFAULT_USER_NAME_KEY, "");
			m_strDefaultPassword = objDBProperties.getProperty(DEFAULT_PASSWORD, "");
			//
			//	Load driver
			//
			System.out.println("Loading drivers");
			try {
				// Loading and instantiating the class runs the driver's static initializer, which
				// registers it with DriverManager for the connection factory below. A failure is
				// only logged, so setup continues.
				Class.forName(m_strDataBaseDriver).newInstance();
			} catch (Throwable ex) {
				debug.failure("Cannot load driver", ex);
			}
			System.out.println((new StringBuffer(String.valueOf(m_strDataBaseUrl)).append(" | ").
					append(m_strDefaultUserName)).toString());
			// The pool starts with no factory and GenericObjectPool's default limits; the
			// PoolableConnectionFactory created next installs itself as the factory.
			GenericObjectPool connectionPool = new GenericObjectPool(null);
			ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(m_strDataBaseUrl, m_strDefaultUserName, m_strDefaultPassword);
			// Registers itself as the pool's object factory
			new PoolableConnectionFactory(connectionFactory, connectionPool, null, null, false, true);
			// Connections handed out from here start with read-only off and auto-commit on, set by
			// the false and true factory arguments.
			m_objDataSource = new PoolingDataSource(connectionPool);
		} catch (IOException e) {
			debug.failure("Cannot load a database properties.", e);
		} catch (Exception e) {
			debug.failure("Cannot load a database driver.", e);
		}
	}
	
	public static CDataBase getInstance() throws EFailure {
		if (m_objDataBase == null) {
			m_objDataBase = new CDataBase();
		}
		return m_objDataBase;
	}
	
	/**
	 * Both arguments are ignored. Every connection comes from the pool built with the default
	 * credentials, and a SQLException is logged and then rethrown as EDBFailure.
	 */
	public Connection getConnection(String strUserName, String strPassword) throws EDBFailure {
		try {
			return m_objDataSource.getConnection();
		} catch (SQLException e) {
			debug.failure("Cannot create connction", e);
			throw new EDBFailure("Cannot create connction", e);
		}
	}
	
	public Connection getConnection() throws EDBFailure {
		return getConnection(m_strDefaultUserName, m_strDefaultPassword);
	}
	
	/**
	 * Manual check that builds the shared instance and borrows one connection, printing any
	 * EFailure.
	 */
	public static void main(String[] args) {
		try {
			CDataBase objInst = CDataBase.getInstance();
			objInst.getConnection();
		} catch (EFailure e) {
			e.printStackTrace();
		}
	}

	public String getDataBaseUrl() {
		return m_strDataBaseUrl;
	}
}
