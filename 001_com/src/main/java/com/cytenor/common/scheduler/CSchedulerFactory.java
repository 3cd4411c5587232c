/*
 * Builds a Quartz scheduler factory from the classpath resource /conf/quartz.properties, read
 * through CResourceLoader, and hands out schedulers from it. The constructor runs initialize,
 * which calls loadProperties, so the file is read and the factory is built once per object.
 * getScheduler only delegates to that factory. A missing or unreadable file makes construction
 * fail with EFailure.
 */
package com.cytenor.common.scheduler;

import com.cytenor.common.CDataBase;
import com.cytenor.common.CResourceLoader;
import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;

public class CSchedulerFactory
{
    private static final Debug debug = Debug.getDebug(CSchedulerFactory.class);
    public static final String CONF_FILE_NAME = "/conf/quartz.properties";
    private static CSchedulerFactory s_objInstance = null;
    private SchedulerFactory m_objFactory;

    /**
     * Synchronized on the class, so callers of this method reach CSingletonManager one at a time.
     */
    public synchronized static CSchedulerFactory getInstance () throws EFailure {
        return (CSchedulerFactory)CSingletonManager.getSingletonInstance(CSchedulerFactory.class);
    }

    /**
     * Construction throws EFailure when the properties file is missing or unreadable or Quartz
     * rejects the properties, so no object exists without a factory.
     */
    public CSchedulerFactory() throws EFailure
    {
        initialize();
    }

    /**
     * Delegates to the StdSchedulerFactory built in initialize; Quartz's SchedulerException is
     * rethrown as EFailure with the cause kept.
     */
    public Scheduler getScheduler() throws EFailure
    {
        try
        {
            return m_objFactory.getScheduler();
        }
        catch (SchedulerException e)
        {
            throw new EFailure("Cannot get a scheduler", e);
        }
    }

    private void initialize() throws EFailure
    {
        try
        {
            this.m_objFactory = new StdSchedulerFactory(this.loadProperties());
        }
        catch (SchedulerException e)
        {
            throw new EFailure("Cannot initialize scheduler", e);
        }
    }

    private Properties loadProperties() throws EFailure
    {
        Properties objProperties = new Properties();
        try
        {
            InputStream objIns = CResourceLoader.getInstance().getResourceAsStream(CONF_FILE_NAME);
            // getResourceAsStream gives null rather than throwing when the resource is absent, so
            // this case needs its own check and message.
            if (objIns == null)
            {
                debug.failure("Cannot find schedule configuration file: " + CONF_FILE_NAME);
                throw new EFailure("Cannot find schedule configuration file: " + CONF_FILE_NAME);
            }
            objProperties.load(objIns);
        }
        catch (IOException e)
        {
            // The IOException is logged with its stack, while the thrown EFailure carries only the
            // message.
            debug.failure("Exception while reading schedule configuration file: " + CONF_FILE_NAME, e);
            throw new EFailure("Exception while reading schedule configuration file: " + CONF_FILE_NAME);
        }

        // When the galbetec data source names no driver, whether the key is absent or blank, the
        // driver, URL, user and password are all taken from CDataBase, overwriting any URL, user
        // or password given in the file.
        String strDriver = objProperties.getProperty("org.quartz.dataSource.galbetec.driver");
        if (strDriver == null || strDriver.equals(""))
        {
            CDataBase objDB = CDataBase.getInstance();
            objProperties.setProperty("org.quartz.dataSource.galbetec.driver", objDB.getDataBaseDriver());
            objProperties.setProperty("org.quartz.dataSource.galbetec.URL", objDB.getDataBaseUrl());
            objProperties.setProperty("org.quartz.dataSource.galbetec.user", objDB.getDefaultUserName());
            objProperties.setProperty("org.quartz.dataSource.galbetec.password", objDB.getDefaultPassword());
        }

        return objProperties;
    }
}
