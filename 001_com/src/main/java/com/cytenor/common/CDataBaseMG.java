/*
 * Reads database settings from a properties resource, loads the configured JDBC driver, and opens
 * JDBC connections from those settings. getInstance gets the shared instance through
 * CSingletonManager, and building that instance runs initialize; getConnection then uses the
 * stored URL and default credentials. playSQLResource and playSQLCode run a script of
 * semicolon-terminated statements over one connection, sending each through executeUpdate. The
 * instance fields are assigned only in initialize, so getters and connection calls depend on
 * construction having succeeded.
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

public class CDataBaseMG implements IDataBase {
    /**
     * Constructs a new object of class CDataBaseMG
     *
     * @exception EFailure
     */
    public CDataBaseMG() throws EFailure {
        initialize();
    }

    /**
     * Holds the Class object for this type; the static block fills it and getInstance reuses it.
     */
    static Class cachedClass;
    

    /**
     * Resolves this class and sets up the debug channel for it
     */
    static {
        Class objClass = cachedClass;
        if(objClass == null)
            try{
                objClass = Class.forName("com.cytenor.common.CDataBaseMG");
            } catch(ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        cachedClass = objClass;
        // debug has no initializer at its declaration, so the value assigned here is kept even
        // though the field is declared further down.
        debug = Debug.getDebug(objClass);
    }

    private static Debug debug;

    /**
     * Resolved through CResourceLoader, not the file system.
     */
    public static final String DB_PROPERTY_FILE = "/conf/database.properties";

    /**
     * When user_pref_required equals this value exactly (case-sensitive), getConnection puts the
     * credentials into the URL itself.
     */
    public static final String PREP_REQUIRED = "required";

    public static final String USER_PREF_REQUIRED_KEY = "user_pref_required";

    public static final String DATABASE_DRIVER_KEY = "database_driver";

    public static final String DATABASE_URL_KEY = "database_url";

    public static final String DEFAULT_USER_NAME_KEY = "default_user_name";

    /**
     * Despite the name, this is the properties key for the default password, not a password value.
     */
    public static final String DEFAULT_PASSWORD = "default_password";

    private String m_strUserPrefRequired;
    private String m_strDataBaseDriver;
    private String m_strDataBaseUrl;
    private String m_strDefaultUserName;
    private String m_strDefaultPassword;


    /**
     * Initializes the component
     *
     * @exception EFailure
     */
    private void initialize() throws EFailure {
        InputStream inputStream = CResourceLoader.getInstance().getResourceAsStream(DB_PROPERTY_FILE);
        Properties objDBProperties = new Properties();
        try{
            objDBProperties.load(inputStream);
            inputStream.close();
      
            // Missing keys become empty strings, so later equals and replaceAll calls never see
            // null. For example, with user_pref_required absent, "" does not equal "required", so
            // getConnection takes the three-argument path.
            m_strUserPrefRequired = objDBProperties.getProperty(USER_PREF_REQUIRED_KEY, "");
            m_strDataBaseUrl = objDBProperties.getProperty(DATABASE_URL_KEY, "");
            m_strDefaultUserName = objDBProperties.getProperty(DEFAULT_USER_NAME_KEY, "");
            m_strDefaultPassword = objDBProperties.getProperty(DEFAULT_PASSWORD, "");      
            m_strDataBaseDriver = objDBProperties.getProperty(DATABASE_DRIVER_KEY, "");      
      
            System.out.println("Read DB URL: " + m_strDataBaseUrl);
            // Every literal {NFS} token in the URL is replaced by this system property, or removed
            // when it is unset; jdbc:x:{NFS}/db with /data becomes jdbc:x:/data/db.
            String strNFSPath = System.getProperty("DWEB_SITE_DAEMONS_DATADIR");
            if(strNFSPath == null) strNFSPath = "";

            //substitute the NFS path
            m_strDataBaseUrl = m_strDataBaseUrl.replaceAll("\\{NFS\\}", strNFSPath);
            System.out.println("Converted DB URL to: " + m_strDataBaseUrl);
            
            //make sure the driver is loaded
            Class.forName(m_strDataBaseDriver).newInstance();
      
        } catch(IOException e) {
        
            // An IOException from loading or closing the stream is reported as a properties
            // failure.
            debug.failure("Cannot load a database properties: " + DB_PROPERTY_FILE, e);
            throw new EFailure("Cannot load a database properties: " + DB_PROPERTY_FILE, e);
        } catch(Exception e) {
            // Any other exception, such as an empty or unknown driver class name, is reported as a
            // driver failure.
            debug.failure("Cannot load a database driver: " + m_strDataBaseDriver, e);
            throw new EFailure("Cannot load a database driver: " + m_strDataBaseDriver, e);
        }
    }

    public static CDataBaseMG getInstance() throws EFailure {
        Class objClass;
        
        // Resolves the Class the same way as the static block; the cast below assumes the manager
        // returns an instance of this class for that key.
        if ((objClass = cachedClass) == null)
        try{
            cachedClass = objClass = Class.forName("com.cytenor.common.CDataBaseMG");
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        Object singleton = CSingletonManager.getSingletonInstance(objClass);
        return (CDataBaseMG)singleton;
    }

    /**
     * Opens a connection; when credentials are required in the URL,
     * the URL is used as a pattern for the user name and password
     */
    public Connection getConnection(String strUserName, String strPassword) throws EDBFailure {
        try{
            Connection objConnection;
            if(m_strUserPrefRequired.equals(PREP_REQUIRED)){
                // The stored URL is a MessageFormat pattern: jdbc:db:x;user={0};password={1} with
                // u and p becomes jdbc:db:x;user=u;password=p. Single quotes in the URL act as
                // MessageFormat quotes.
                String strURL = MessageFormat.format(m_strDataBaseUrl, new String[] {
                    strUserName, strPassword
                });
                objConnection = DriverManager.getConnection(strURL);
            } else {
                objConnection = DriverManager.getConnection(m_strDataBaseUrl, strUserName, strPassword);
            }
              
            return objConnection;
        } catch(SQLException e) {
            debug.failure("Cannot create connction", e);
            // The caller owns the returned connection and must close it.
            throw new EDBFailure("Cannot create connction", e);
        }
    }    

    public Connection getConnection() throws EDBFailure {
        // Uses the credentials read from the properties resource.
        return getConnection(m_strDefaultUserName, m_strDefaultPassword);
    }

    /**
     * For testing
     */
    public static void main(String args[]) {
        try{
            CDataBaseMG objInst = getInstance();
            objInst.getConnection();
        } catch(EFailure e) {
            e.printStackTrace();    
        }
    }

    /**
     * Plays an sql resource 
     */
    public void playSQLResource(String strResourceName) throws EFailure {
        try{
            InputStream objInput = CResourceLoader.getInstance().getResourceAsStream(strResourceName);
            // A missing resource fails before any connection is opened.
            if(objInput == null) throw new EFailure("Could not load " + strResourceName + " !");
      
            playSQLCode(objInput);
      
            // playSQLCode closes its connection but not the stream, so the stream is closed here.
            objInput.close();
      
        } catch(IOException ex) {
            throw new EFailure("Could not play the DB creation sequence !", ex);
        }
    
    }

    /**
     * Plays an input stream of direct SQL statements
     */
    public void playSQLCode(InputStream objInput) throws IOException, EFailure {
        // Uses one connection for the whole script and closes it at the end.
        BufferedReader objReader = new BufferedReader(new InputStreamReader(objInput));
    
        Connection objConnection = getConnection();
        try{
    
        String strLine;
        String strBuffer = "";
        while((strLine = objReader.readLine()) != null) {
            // Lines starting with "Rem" are dropped whole, even if they end in a semicolon.
            if(strLine.startsWith("Rem")){
                continue;
            }
            // Lines are joined with a leading space: "CREATE TABLE t (" then "id INT);" gives "
            // CREATE TABLE t ( id INT);", which is cut to " CREATE TABLE t ( id INT)".
            strBuffer += " " + strLine;
      
            System.out.println("LINE: [" + strLine + "]");
      
            // Only the end of the buffer is checked, so a semicolon followed by spaces keeps the
            // buffer growing. Text left without a final semicolon when input ends is not executed.
            if(!strBuffer.endsWith(";")) continue;
      
            //this line contains last command of the query
            strBuffer = strBuffer.substring(0, strBuffer.indexOf(";"));
            // Holds because the buffer was cut at its first semicolon.
            debug.assertTrue(strBuffer.indexOf(";") < 0);
            executeUpdate(strBuffer, objConnection);
            
            System.out.println("EXECUTED.");
            strBuffer = "";
        }
        } finally {
            try{
                // Close failures are only logged, so they do not replace an exception thrown from
                // the loop.
                objConnection.close();
            } catch(SQLException e) {
                debug.failure("Cannot close connection", e);
            }
        }
    }

    /**
     * Creates a new Statement for each call and leaves the connection open for the caller. A
     * SQLException is printed and rethrown with the query text.
     */
    public void executeUpdate(String strQuery, Connection objConnection) throws EFailure {
        
        try{
            Statement objStatement = objConnection.createStatement();
            try{
        
                objStatement.executeUpdate(strQuery);
            } finally {
                // Runs even when the update fails, so no statement is left open.
                objStatement.close();
            }
      
        } catch(SQLException ex) {
            ex.printStackTrace();
            throw new EDBFailure("Update with query [" + strQuery + "] failed", ex);
        }
    }

    public String getDataBaseDriver() {
        return m_strDataBaseDriver;
    }

    public String getDataBaseUrl() {
        // Returns the URL after {NFS} substitution but before any credential formatting.
        return m_strDataBaseUrl;
    }

    public String getDefaultPassword() {
        return m_strDefaultPassword;
    }

    public String getDefaultUserName() {
        return m_strDefaultUserName;
    }

}
