/*
 * Stand-in for the Kodo JDO factory (com.solarmetric.kodo), a commercial product that no
 * registry serves: only the members this project uses. It keeps the factory's settings; no JDO
 * implementation is behind it yet, so it hands out no PersistenceManager.
 */
package com.solarmetric.kodo.impl.jdbc;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Properties;

import javax.jdo.JDOUnsupportedOptionException;
import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;
import javax.jdo.datastore.DataStoreCache;
import javax.jdo.listener.InstanceLifecycleListener;

/**
 * A JDO factory over a JDBC database, set up from "javax.jdo.option.*" properties.
 */
public class JDBCPersistenceManagerFactory implements PersistenceManagerFactory
{
	private static final String OPTION = "javax.jdo.option.";

	private Properties m_objOptions = new Properties();
	private transient Object m_objConnectionFactory;
	private transient Object m_objConnectionFactory2;
	private transient PrintWriter m_objLogWriter;
	private boolean m_bClosed;

	public JDBCPersistenceManagerFactory(Properties objProperties)
	{
		m_objOptions.putAll(objProperties);
	}

	/** Where the SQL sent to the database is logged. */
	public void setLogWriter(PrintWriter objLogWriter)
	{
		m_objLogWriter = objLogWriter;
	}

	public PersistenceManager getPersistenceManager()
	{
		throw new JDOUnsupportedOptionException("No JDO implementation is behind the Kodo stand-in yet");
	}

	public PersistenceManager getPersistenceManager(String strUserName, String strPassword)
	{
		return getPersistenceManager();
	}

	public void close()
	{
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

	private void set(String strOption, String strValue)
	{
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

	/** No optional JDO feature is supported yet. */
	public Collection supportedOptions()
	{
		return Collections.EMPTY_SET;
	}

	public Properties getProperties()
	{
		throw new JDOUnsupportedOptionException("getProperties");
	}

	public DataStoreCache getDataStoreCache()
	{
		throw new JDOUnsupportedOptionException("getDataStoreCache");
	}

	public void addInstanceLifecycleListener(InstanceLifecycleListener objListener, Class[] arrClasses)
	{
		throw new JDOUnsupportedOptionException("addInstanceLifecycleListener");
	}

	public void removeInstanceLifecycleListener(InstanceLifecycleListener objListener)
	{
		throw new JDOUnsupportedOptionException("removeInstanceLifecycleListener");
	}
}
