/*
 * Stand-in for the Kodo JDO factory (com.solarmetric.kodo), a commercial product that no
 * registry serves: only the members this project uses. It collects the factory's settings and,
 * when the first PersistenceManager is asked for, hands them on to JPOX, a JDO 2.0 implementation
 * that runs the hand-enhanced classes as they are.
 */
package com.solarmetric.kodo.impl.jdbc;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.Properties;

import javax.jdo.JDOHelper;
import javax.jdo.JDOUserException;
import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;
import javax.jdo.datastore.DataStoreCache;
import javax.jdo.listener.InstanceLifecycleListener;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;

/**
 * A JDO factory over a JDBC database, set up from "javax.jdo.option.*" properties.
 */
public class JDBCPersistenceManagerFactory implements PersistenceManagerFactory
{
	private static final String OPTION = "javax.jdo.option.";

	/** The factory class that does the work, unless the properties name another. */
	private static final String IMPLEMENTATION = "org.jpox.PersistenceManagerFactoryImpl";

	private Properties m_objOptions = new Properties();
	private transient Object m_objConnectionFactory;
	private transient Object m_objConnectionFactory2;
	private transient PrintWriter m_objLogWriter;

	/** The implementation's factory, built with the first PersistenceManager. */
	private transient PersistenceManagerFactory m_objFactory;
	private boolean m_bClosed;

	public JDBCPersistenceManagerFactory(Properties objProperties)
	{
		m_objOptions.putAll(objProperties);
	}

	/** Where the SQL sent to the database is logged. */
	public void setLogWriter(PrintWriter objLogWriter)
	{
		m_objLogWriter = objLogWriter;
		Logger objSqlLog = Logger.getLogger("JPOX.RDBMS.SQL");
		objSqlLog.addAppender(new WriterAppender(new PatternLayout("%d %m%n"), objLogWriter));
		objSqlLog.setLevel(Level.DEBUG);
	}

	public PersistenceManager getPersistenceManager()
	{
		return getFactory().getPersistenceManager();
	}

	public PersistenceManager getPersistenceManager(String strUserName, String strPassword)
	{
		return getFactory().getPersistenceManager(strUserName, strPassword);
	}

	/**
	 * Builds the implementation's factory from the settings collected so far; it takes no changes
	 * afterwards.
	 */
	private synchronized PersistenceManagerFactory getFactory()
	{
		if (m_bClosed)
			throw new JDOUserException("The factory is closed");
		if (m_objFactory == null)
		{
			Properties objProperties = new Properties();
			objProperties.setProperty("javax.jdo.PersistenceManagerFactoryClass", IMPLEMENTATION);
			objProperties.putAll(m_objOptions);
			readableJavaVersion();
			m_objFactory = JDOHelper.getPersistenceManagerFactory(objProperties);
			if (m_objConnectionFactory != null)
				m_objFactory.setConnectionFactory(m_objConnectionFactory);
			if (m_objConnectionFactory2 != null)
				m_objFactory.setConnectionFactory2(m_objConnectionFactory2);
		}
		return m_objFactory;
	}

	/**
	 * JPOX reads "java.version" once, as "major.minor", and takes "17.0.2" for a version older
	 * than 1.3, whose types it cannot map. It is shown "1.17" while it reads it.
	 */
	private static void readableJavaVersion()
	{
		String strVersion = System.getProperty("java.version");
		if (strVersion.startsWith("1."))
			return;
		try
		{
			System.setProperty("java.version", "1." + Runtime.version().feature());
			Class.forName("org.jpox.util.JavaUtils").getMethod("getJREMajorVersion").invoke(null);
		}
		catch (Exception e)
		{
			// Another implementation is named: it reads the version itself.
		}
		finally
		{
			System.setProperty("java.version", strVersion);
		}
	}

	public void close()
	{
		if (m_objFactory != null)
			m_objFactory.close();
		m_bClosed = true;
	}

	public boolean isClosed()
	{
		return m_bClosed;
	}

	private String get(String strOption)
	{
		return m_objOptions.getProperty(OPTION + strOption);
	}

	private synchronized void set(String strOption, String strValue)
	{
		if (m_objFactory != null)
			throw new JDOUserException("The factory takes no changes once it has handed out a PersistenceManager");
		if (strValue == null)
			m_objOptions.remove(OPTION + strOption);
		else
			m_objOptions.setProperty(OPTION + strOption, strValue);
	}

	private boolean is(String strOption)
	{
		return Boolean.valueOf(get(strOption)).booleanValue();
	}

	private void set(String strOption, boolean bValue)
	{
		set(strOption, String.valueOf(bValue));
	}

	public void setConnectionUserName(String s) { set("ConnectionUserName", s); }
	public String getConnectionUserName() { return get("ConnectionUserName"); }
	public void setConnectionPassword(String s) { set("ConnectionPassword", s); }
	public void setConnectionURL(String s) { set("ConnectionURL", s); }
	public String getConnectionURL() { return get("ConnectionURL"); }
	public void setConnectionDriverName(String s) { set("ConnectionDriverName", s); }
	public String getConnectionDriverName() { return get("ConnectionDriverName"); }
	public void setConnectionFactoryName(String s) { set("ConnectionFactoryName", s); }
	public String getConnectionFactoryName() { return get("ConnectionFactoryName"); }
	public void setConnectionFactory2Name(String s) { set("ConnectionFactory2Name", s); }
	public String getConnectionFactory2Name() { return get("ConnectionFactory2Name"); }
	public void setMapping(String s) { set("Mapping", s); }
	public String getMapping() { return get("Mapping"); }

	/**
	 * Unlike the string and boolean setters, and unlike JDO factories, which refuse every setter
	 * once a PersistenceManager has been handed out, this never throws; a connection factory set
	 * after that point is not passed on.
	 */
	public void setConnectionFactory(Object o) { m_objConnectionFactory = o; }
	public Object getConnectionFactory() { return m_objConnectionFactory; }
	public void setConnectionFactory2(Object o) { m_objConnectionFactory2 = o; }
	public Object getConnectionFactory2() { return m_objConnectionFactory2; }

	public void setMultithreaded(boolean b) { set("Multithreaded", b); }
	public boolean getMultithreaded() { return is("Multithreaded"); }
	public void setOptimistic(boolean b) { set("Optimistic", b); }
	public boolean getOptimistic() { return is("Optimistic"); }
	public void setRetainValues(boolean b) { set("RetainValues", b); }
	public boolean getRetainValues() { return is("RetainValues"); }
	public void setRestoreValues(boolean b) { set("RestoreValues", b); }
	public boolean getRestoreValues() { return is("RestoreValues"); }
	public void setNontransactionalRead(boolean b) { set("NontransactionalRead", b); }
	public boolean getNontransactionalRead() { return is("NontransactionalRead"); }
	public void setNontransactionalWrite(boolean b) { set("NontransactionalWrite", b); }
	public boolean getNontransactionalWrite() { return is("NontransactionalWrite"); }
	public void setIgnoreCache(boolean b) { set("IgnoreCache", b); }
	public boolean getIgnoreCache() { return is("IgnoreCache"); }
	public void setDetachAllOnCommit(boolean b) { set("DetachAllOnCommit", b); }
	public boolean getDetachAllOnCommit() { return is("DetachAllOnCommit"); }

	/** The optional JDO features of the implementation. */
	public Collection supportedOptions()
	{
		// This builds the JPOX factory, so asking for the options already fixes the settings; in
		// JDO only handing out a PersistenceManager does.
		return getFactory().supportedOptions();
	}

	public Properties getProperties()
	{
		return getFactory().getProperties();
	}

	public DataStoreCache getDataStoreCache()
	{
		return getFactory().getDataStoreCache();
	}

	public void addInstanceLifecycleListener(InstanceLifecycleListener objListener, Class[] arrClasses)
	{
		getFactory().addInstanceLifecycleListener(objListener, arrClasses);
	}

	public void removeInstanceLifecycleListener(InstanceLifecycleListener objListener)
	{
		getFactory().removeInstanceLifecycleListener(objListener);
	}
}
