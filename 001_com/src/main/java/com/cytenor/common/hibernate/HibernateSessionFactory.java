package com.cytenor.common.hibernate;

import com.solarmetric.kodo.impl.jdbc.JDBCPersistenceManagerFactory;
import com.cytenor.common.CDataBase;
import com.cytenor.common.CResourceLoader;
import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

/**
 * Singleton holding the Kodo JDO persistence manager factory,
 * configured from the kodo.properties file.
 */
public class HibernateSessionFactory
{

	/**Debugging object.*/
	private static Debug debug = Debug.getDebug( HibernateSessionFactory.class );
	
	/** KODO properties file. */
	public static final String KODO_PROPERTY_FILE = "/conf/kodo.properties";
	
	/** Kodo pm factory. */
	private JDBCPersistenceManagerFactory factory = null;

    /**
     * Creates the factory and initializes JDO.
     */
    public HibernateSessionFactory() throws EFailure
    {
		// Construction fails with EFailure if the properties file cannot be read, so no instance
		// ever holds a null factory.
		initFactory();
    }

	/**
	 * Load the kodo.properties file and initialize JDO.
	 */
	private void initFactory() throws EFailure
	{			
		try
		{		
			Properties objProp = loadProperties();
			// Explicit JDO connection settings in the file take priority; the database defaults
			// are only filled in when the driver name is missing.
			factory = new JDBCPersistenceManagerFactory( objProp );
			
			// These three flags apply to every persistence manager the factory hands out, so
			// changing them alters read and locking behaviour everywhere.
			factory.setNontransactionalRead( true );
			factory.setRetainValues(true);
			factory.setOptimistic(true);
		}
		catch( IOException e )
		{
			debug.failure( "Cannot initialize JDO", e );
			throw new EFailure( "Cannot initialize JDO", e );
		}
	}

	/**
	 * Loads the associated properties to work with the respective persistence engine.
	 * Connection settings missing from the file are taken from the default database.
	 */
	private static Properties loadProperties() throws EFailure, IOException
	{
		InputStream IOS = CResourceLoader.getInstance().getResourceAsStream(KODO_PROPERTY_FILE);
		Properties objProperties = new Properties();
		objProperties.load( IOS );
		// The stream is not closed if load throws, and a null stream from the resource loader
		// fails here before any fallback is tried.
		IOS.close();

		// Only the driver name is tested: if it is present, a missing user, password or URL is not
		// filled in from the database defaults.
		if(objProperties.getProperty("javax.jdo.option.ConnectionDriverName")==null){
			CDataBase objDB = CDataBase.getInstance();
			objProperties.setProperty("javax.jdo.option.ConnectionDriverName",objDB.getDataBaseDriver());
			objProperties.setProperty("javax.jdo.option.ConnectionUserName",objDB.getDefaultUserName());
			objProperties.setProperty("javax.jdo.option.ConnectionPassword",objDB.getDefaultPassword());
			objProperties.setProperty("javax.jdo.option.ConnectionURL",objDB.getDataBaseUrl());
		}
		
		return objProperties;
    }

    /**
     * Get an instance of PersistenceManagerFactory
     */
	public PersistenceManagerFactory getFactory()
	{
		return factory;
	}
	/**
	 * Get Persitence Manager Factory
	 */
	public static PersistenceManagerFactory getPersistenceManagerFactory()
	{
		return getInstance().getFactory();
	}
	/**
	 * Get Persitence Manager 
	 */
	public static PersistenceManager getPersistenceManager()
	{
		// Each call returns a new persistence manager from the shared factory, and the caller has
		// to close it.
		return getPersistenceManagerFactory().getPersistenceManager();
	}
	
	
	
	/**
	 * Gets a Singleton instance.
	 * @return HibernateSessionFactory.
	 */
	public static HibernateSessionFactory getInstance(){
		// The singleton manager creates the instance, so the public no-argument constructor has to
		// stay.
		return (HibernateSessionFactory)CSingletonManager.getSingletonInstance(HibernateSessionFactory.class);
	}


}
