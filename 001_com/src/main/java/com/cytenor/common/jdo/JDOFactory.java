/*
 * Builds one JDBC-backed JDO persistence manager factory and hands out persistence managers from
 * it. The static accessors look up the JDOFactory instance through CSingletonManager. Its
 * constructor loads the JDO properties resource, takes connection settings from CDataBase when no
 * driver is named, and configures the factory. CTransaction calls getPersistenceManager whenever
 * it needs a new manager.
 */
package com.cytenor.common.jdo;

import com.solarmetric.kodo.impl.jdbc.JDBCPersistenceManagerFactory;
import com.cytenor.common.CDataBase;
import com.cytenor.common.CResourceLoader;
import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Properties;

import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

public class JDOFactory {

	/** Debug for this class */
	private static Debug	debug = Debug.getDebug(JDOFactory.class);

	/** Name of JDO properties definition file */
	public final static String KODO_PROPERTY_FILE = "/conf/kodo.properties";

	private JDBCPersistenceManagerFactory factory= null;
	
	public JDOFactory() throws EFailure{
		initFactory();
	}

	private void initFactory() throws EFailure{
		try {
			Properties objProp = loadProperties();
			factory = new JDBCPersistenceManagerFactory(objProp);
			// Nontransactional reads let a manager read with no active transaction, which
			// CTransaction.init relies on when it opens a manager without beginning one.
			factory.setNontransactionalRead(true);
			factory.setRetainValues(true);
			factory.setOptimistic(true);
			// A missing or unwritable log file raises an IOException, which the catch below turns
			// into EFailure.
			factory.setLogWriter(new PrintWriter(new FileOutputStream("sql.log")));
		} catch(IOException e){
			debug.failure("Cannot initialize JDO", e);
			throw new EFailure("Cannot initialize JDO", e);
		}
	}

	/**
	 * Загрузка параметров библиотеки JDO из файла.
	 *
	 * @return объект со свойствами
	 * @throws java.io.IOException ошибка файлового ввода
	 */
	private static Properties loadProperties() throws EFailure, java.io.IOException {
		InputStream IOS = CResourceLoader.getInstance().getResourceAsStream(KODO_PROPERTY_FILE);
		Properties objProperties = new Properties();
		objProperties.load(IOS);
		IOS.close();
		
		//If no driver is configured, take the connection settings from the application database
		if( objProperties.getProperty("javax.jdo.option.ConnectionDriverName") == null ) {
			CDataBase objDB = CDataBase.getInstance();

			objProperties.setProperty
				("javax.jdo.option.ConnectionDriverName", objDB.getDataBaseDriver());

			objProperties.setProperty
				("javax.jdo.option.ConnectionUserName", objDB.getDefaultUserName());

			objProperties.setProperty
				("javax.jdo.option.ConnectionPassword", objDB.getDefaultPassword());

			objProperties.setProperty
				("javax.jdo.option.ConnectionURL", objDB.getDataBaseUrl());
		}
		return objProperties;
	}

	public PersistenceManagerFactory getFactory() {
		return factory;
	}

	public static PersistenceManagerFactory getPersistenceManagerFactory(){
		return getInstance().getFactory();
	}
	
	public static PersistenceManager getPersistenceManager(){
		return getPersistenceManagerFactory().getPersistenceManager();
	}

	public static JDOFactory getInstance(){
		return (JDOFactory) 
			CSingletonManager.getSingletonInstance(JDOFactory.class);
	}

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    } 
}
