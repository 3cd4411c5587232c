package com.cytenor.dataobjects.properties;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.dataobjects.config.CDataobjectsConfigManager;

/**
 * <p>Title: CRegistryFactory</p>
 * <p>Description: Factory for validator registry.</p>
 */

public class CRegistryFactory implements IRegistryFactory
{
	/** Debug output for this class. */
	private static Debug debug = Debug.getDebug(CRegistryFactory.registryFactoryClass == null ?
											   (CRegistryFactory.registryFactoryClass = loadClass("com.cytenor.dataobjects.properties.CRegistryFactory")) : CRegistryFactory.registryFactoryClass);
	/** The class name of a validator registry. */
	private static final String REGISTRY_CLASS =
			"com.galbetec.components.matchedgiving.persist.CMGivingFormValidationRegistry";
	/** The class reference of this singleton class. */
	private static CRegistryFactory m_objRegistryFactory = null;
	/** This instance of a validator registry. */
	private IValidatorRegistry m_objValidatorRegistry;

	/**
	 * <p>Title: constructor CRegistryFactory</p>
	 * <p>Description: Initialize class instance(singleton).</p>
	 */
	private CRegistryFactory()
	{
	}

	/**
	 * <p>Title: getRegistryFactory</p>
	 * <p>Description: Returns instance of this factory class(singleton).</p>
	 */
	public static CRegistryFactory getRegistryFactory()
	{
		// Created on the first call and reused afterwards.
		if (m_objRegistryFactory == null)
			m_objRegistryFactory = new CRegistryFactory();
		return m_objRegistryFactory;
	}

	/**
	 * <p>Title: getValidatorRegistry</p>
	 * <p>Description: Returns instance of a validator registry.</p>
	 * @return IValidatorRegistry - instance of a validator registry.
	 */
	public IValidatorRegistry getValidatorRegistry()
	{
		// The registry comes from the fixed class name, not from configuration. If creation fails
		// before assignment, the field stays null and a later call tries again.
		if (m_objValidatorRegistry == null)
			createStaticRegistry();
		return m_objValidatorRegistry;
	}

	/**
	 * <p>Title: createRegistry</p>
	 * <p>Description: Creates instance of validator registry.</p>
	 */
	private void createRegistry()
	{
		// The class name is read from the configuration property "validator_registry_class".
		// Configuration and reflection failures are reported through debug.failure rather than
		// thrown.
		try
			{
				// Create instance.
				CDataobjectsConfigManager objDConfigManager = CDataobjectsConfigManager.getInstance();
				// Get validator registry class name from the DB.
				String strClassName = objDConfigManager.getProperty(
						"validator_registry_class");
				// Load object class.
				Class objRegistryClass = Class.forName(strClassName);
				// Create new instance of the class.
				Object objRegistry = objRegistryClass.newInstance();
				// Assert that object is instance of IValidatorRegistry.
				debug.assertTrue(objRegistry instanceof IValidatorRegistry,
								 "Object is not instance of IValidatorRegistry.");
				// Assign instance to member variable.
				m_objValidatorRegistry = (IValidatorRegistry)objRegistry;
			}
			catch (EDBFailure e)
			{
				debug.failure("Database failure. Configuration not available.");
			}
			catch (EFailure e)
			{
				debug.failure("Database failure. Configuration not available.");
			}
			catch (ClassNotFoundException e)
			{
				debug.failure("Configuration class is not found.");
			}
			catch (InstantiationException e)
			{
				debug.failure("New class instance is not created.");
			}
			catch (IllegalAccessException e)
			{
				debug.failure("New class instance is not created.");
			}
	}

	/**
	 * <p>Title: createStaticRegistry</p>
	 * <p>Description: Creates instance of validator registry.</p>
	 */
	private void createStaticRegistry()
	{
		// The class is loaded by name at run time, so it needs a public no-argument constructor
		// and must be on the classpath when this first runs.
		try
			{
				// Load object class.
				Class objRegistryClass = Class.forName(REGISTRY_CLASS);
				// Create new instance of the class.
				Object objRegistry = objRegistryClass.newInstance();
				// Assert that object is instance of IValidatorRegistry.
				debug.assertTrue(objRegistry instanceof IValidatorRegistry,
								 "Object is not instance of IValidatorRegistry.");
				// Assign instance to member variable.
				m_objValidatorRegistry = (IValidatorRegistry)objRegistry;
			}
			catch (ClassNotFoundException e)
			{
				debug.failure("Configuration class is not found.", e);
			}
			catch (InstantiationException e)
			{
				debug.failure("New class instance is not created.", e);
			}
			catch (IllegalAccessException e)
			{
				debug.failure("New class instance is not created.", e);
			}
	}
	
	
 /**
  * Wraps ClassNotFoundException in NoClassDefFoundError so it can run inside a static field
  * initializer.
  */
 static Class loadClass(String name)
{
	try
	{	return Class.forName(name);
	}
	 catch  (ClassNotFoundException e)
	{	throw new NoClassDefFoundError(e.getMessage());
	}
	
}

/**
 * This has no initializer, so the class reference stored while initializing the debug field above
 * is kept.
 */
static Class registryFactoryClass;
}
