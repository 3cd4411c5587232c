/*
 * Reads database settings from a properties resource, loads the JDBC driver and builds a DBCP
 * connection pool whose physical connections this class creates itself through createConnection,
 * using the default user name and password. Callers get the shared instance from getInstance and
 * borrow pooled connections with getConnection. SQL script resources can be replayed with
 * playSQLResource, which hands the stream to playSQLCode; that method splits the script into
 * statements and runs each through executeUpdate on one borrowed connection.
 */
package com.cytenor.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * Konkretna implementacija za DB.
 */
public class CDataBase implements IDataBase, ConnectionFactory
{
	/**
	 * CResourceLoader strips the leading slash and resolves the rest against its class loader.
	 */
	public static final String DB_PROPERTY_FILE = "/conf/database.properties";

	/**
	 * When the user_pref_required property equals this value, the private two-argument
	 * getConnection switches how it passes credentials.
	 */
	public static final String PREP_REQUIRED = "required";

	public final static String USER_PREF_REQUIRED_KEY = "user_pref_required";

	public final static String DATABASE_DRIVER_KEY = "database_driver";

	public final static String DATABASE_URL_KEY = "database_url";

	public final static String DEFAULT_USER_NAME_KEY = "default_user_name";

	public final static String DEFAULT_PASSWORD = "default_password";
	
	private static Debug debug = Debug.getDebug(CDataBase.class);

	private String m_strUserPrefRequired;

	private String m_strDataBaseDriver;

	private String m_strDataBaseUrl;

	private String m_strDefaultUserName;

	private String m_strDefaultPassword;

	/**
	 * Stays null until initialize succeeds, and getConnection relies on it being set.
	 */
	private PoolingDataSource m_objDataSource = null;

	/**
	 * Construction fails with EFailure if the properties cannot be read or the driver cannot be
	 * loaded, so a successfully built instance always has a pool.
	 */
	public CDataBase() throws EFailure
	{
		initialize();
	}

	private void initialize() throws EFailure
	{
		InputStream IOS = CResourceLoader.getInstance()
				.getResourceAsStream(DB_PROPERTY_FILE);

		
		Properties objDBProperties = new Properties();
		try
		{
			// A key missing from the file falls back to an empty string rather than null.
			objDBProperties.load(IOS);
			IOS.close();
			m_strUserPrefRequired = objDBProperties.getProperty(
					USER_PREF_REQUIRED_KEY, "");
			m_strDataBaseUrl = objDBProperties.getProperty(DATABASE_URL_KEY, "");
			m_strDefaultUserName = objDBProperties.getProperty(
					DEFAULT_USER_NAME_KEY, "");
			m_strDefaultPassword = objDBProperties.getProperty(
					DEFAULT_PASSWORD, "");

			m_strDataBaseDriver = objDBProperties.getProperty(
					DATABASE_DRIVER_KEY, "");
			// Loading the driver class lets it register with DriverManager, and createConnection
			// depends on that registration.
			Class.forName(m_strDataBaseDriver).newInstance();

			// The null factory passed here is filled in by the PoolableConnectionFactory created
			// below.
			GenericObjectPool connectionPool = new GenericObjectPool(null);
			
			// An idle connection becomes evictable after three minutes (180000 ms), and the
			// evictor checks once a minute (60000 ms).
			connectionPool.setMinEvictableIdleTimeMillis(180000);
			connectionPool.setTimeBetweenEvictionRunsMillis(60000);
			
			ConnectionFactory connectionFactory = this; // the createConnection() method is implemented at the bottom of this class

			// The result is not kept because constructing the PoolableConnectionFactory installs
			// it as the pool's factory. The arguments give no statement pool factory, no
			// validation query, read-only false and auto-commit true for each pooled connection.
			new PoolableConnectionFactory(
					connectionFactory, connectionPool, null, null, false, true);
			m_objDataSource = new PoolingDataSource(connectionPool);
			
		} catch (IOException e)
		{
            debug.failure("Cannot load a database properties: " + DB_PROPERTY_FILE,e);
			throw new EFailure("Cannot load a database properties: "
					+ DB_PROPERTY_FILE, e);
		} catch (Exception e)
		{
            // Any exception other than IOException, including a bad driver class name, is reported
            // as a driver failure.
            debug.failure("Cannot load a database driver: "
					+ m_strDataBaseDriver,e);
			throw new EFailure("Cannot load a database driver: "
					+ m_strDataBaseDriver, e);
		}

	}

	public static CDataBase getInstance() throws EFailure
	{
		return (CDataBase)CSingletonManager.getSingletonInstance(CDataBase.class);
	}

	private Connection getConnection(String strUserName, String strPassword)
			throws EDBFailure
	{
		try
		{
			// In the required mode the URL is a MessageFormat pattern, and its {0} and {1}
			// placeholders receive the user name and password. In the other mode both are passed
			// to DriverManager separately.
			if (m_strUserPrefRequired.equals(PREP_REQUIRED))
			{
				String strUrl = MessageFormat.format(m_strDataBaseUrl,
						new String[] { strUserName, strPassword });
				return DriverManager.getConnection(strUrl);
			} else
				return DriverManager.getConnection(m_strDataBaseUrl,
						strUserName, strPassword);
		} catch (SQLException e)
		{
            debug.failure("Cannot create connction",e);
			throw new EDBFailure("Cannot create connction", e);
		}

	}

    public Connection getConnection() throws EDBFailure
    {
        try
        {
            // This borrows from the pool, so closing the returned connection hands it back instead
            // of ending the session.
            return m_objDataSource.getConnection();
        }
        catch (SQLException e)
        {
            debug.failure("Cannot create connction",e);
            throw new EDBFailure("Cannot create connction", e);
        }
    }

	/**
	 * Smoke test: it builds the singleton and borrows one connection, printing the stack trace on
	 * failure.
	 */
	public static void main(String[] args)
	{
		try
		{
			CDataBase objInst = CDataBase.getInstance();
			objInst.getConnection();
		} catch (EFailure e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Plays SQL code from the resource of given name, loaded through <code>CResourceLoader</code>.
	 * 
	 * @param strResourceName
	 *                is a name of the resource.
	 * @throws EFailure
	 */
	public void playSQLResource(String strResourceName) throws EFailure
	{
		try
		{
			InputStream objInput = CResourceLoader.getInstance()
					.getResourceAsStream(strResourceName);
			// A resource the class loader cannot find comes back as null and is reported here by
			// name.
			if (objInput == null)
				throw new EFailure("Could not load " + strResourceName + " !");
			playSQLCode(objInput);
			objInput.close();
		} catch (IOException ex)
		{
			throw new EFailure("Could not play the DB creation sequence !", ex);
		}
	}

	/**
	 * Plays SQL code from given input stream to this db.
	 * 
	 * @param objInput
	 *                input stream with raw sql code.
	 * @throws IOException
	 *                 in case of any problem during reading.
	 * @throws EFailure
	 */
	public void playSQLCode(InputStream objInput) throws IOException,
			EFailure
	{
		BufferedReader objReader = new BufferedReader(new InputStreamReader(
				objInput));
		// This connection is returned to the pool when this method finishes.
		Connection objConnection = getConnection();
		try
		{
		String strLine;
		String strBuffer = "";
		while (true)
		{
			if ((strLine = objReader.readLine()) == null)
				break;
			// ako je komentar
			if (strLine.startsWith("Rem"))
				continue;
			// this logic will cut off the ';' for each statement and
			// execute the sql statement
			strBuffer = strBuffer + " " + strLine;
			System.out.println("LINE: [" + strLine + "]");
			// A statement runs only when an accumulated line ends with ';'. For example, the lines
			// 'create table t (' and 'a int);' build ' create table t ( a int);', which is cut to
			// ' create table t ( a int)' and executed. Text after the last such line is never run.
			if (strBuffer.endsWith(";"))
			{
				// Cutting at the first ';' keeps only the text before it, and the assertion checks
				// that no ';' remains.
				strBuffer = strBuffer.substring(0, strBuffer.indexOf(";"));
				debug.assertTrue(strBuffer.indexOf(";") <0);
				// All statements share the one connection, and the first failing statement stops
				// the rest with EDBFailure.
				executeUpdate(strBuffer, objConnection);
				System.out.println("EXECUTED.");
				strBuffer = "";
			}
		}
		} finally
		{
			try
			{
				// This runs even when a statement fails, so the borrowed connection always goes
				// back to the pool.
				objConnection.close();
			} catch (SQLException e)
			{
				debug.failure("Cannot close connection", e);
			}
		}
	}

	/**
	 *
	 * @param strQuery Upit
	 * @param objConnection Konekcija na databazu
	 * @throws EFailure 
	 */
	public void executeUpdate(String strQuery, Connection objConnection) throws EFailure
	{
		try
		{
			// The statement is closed in the finally block whether or not the update succeeds.
			Statement objStatement = objConnection.createStatement();
			try
			{
				objStatement.executeUpdate(strQuery);
			} finally
			{
				objStatement.close();
			}
		} catch (SQLException ex)
		{
			ex.printStackTrace();
			// The failing query text goes into the message so the broken statement can be
			// identified.
			throw new EDBFailure("Update with query [" + strQuery + "] failed", ex);			
		}
	}
	
	/**
	 * @return Returns the m_strDataBaseDriver.
	 */
	public String getDataBaseDriver()
	{

		return m_strDataBaseDriver;
	}

	/**
	 * @return Returns the m_strDataBaseUrl.
	 */
	public String getDataBaseUrl()
	{

		return m_strDataBaseUrl;
	}

	/**
	 * @return Returns the m_strDefaultPassword.
	 */
	public String getDefaultPassword()
	{

		return m_strDefaultPassword;
	}

	/**
	 * @return Returns the m_strDefaultUserName.
	 */
	public String getDefaultUserName()
	{
		return m_strDefaultUserName;
	}
	
	/* (non-Javadoc)
	 * @see org.apache.commons.dbcp.ConnectionFactory#createConnection()
	 */
	public Connection createConnection() throws SQLException
	{
		// The pool calls this whenever it needs a new physical connection. It always uses the
		// default credentials from the properties file, never per-call ones.
		return DriverManager.getConnection(m_strDataBaseUrl,m_strDefaultUserName,m_strDefaultPassword);
	}

}
