package com.cytenor.helpman.application;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.config.xml.CBaseConfigManager;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IModule;

/**
 * Module getting basic information about the application from
 * configuration.
 */
public class CSystemConfigManager implements IModule
{

	/**
	 * Logger shared by all instances; used to report configuration failures.
	 */
	private static Debug debug = Debug.getDebug(CSystemConfigManager.class);
	
	/**
	 * Name of configuration section for this module.
	 */
	public static final String CONFIG_SECTION_NAME = "system";

	/**
	 * Name of param - version of software.
	 */
	public static final String Version = "version";

	/**
	 * Name of param - type of distribution.
	 */
	public static final String Package = "package";

	/**
	 * Name of param - type of distribution value - comercial.
	 */
	public static final String Comercial = "comercial";

	/**
	 * Name of param - type of distribution value - development.
	 */
	public static final String Development = "development";

	private CXMLConfigManager m_objXMLConfigManager;

	private CBaseConfigManager m_objBaseConfigManager;

	private CEnvironment m_objEnvironment;
	
	
	/**
	 * General constructor;
	 */
	public CSystemConfigManager(CEnvironment objEnvironment)
	{
		super();

		m_objEnvironment = objEnvironment;
		
		initialize();
		
	}
	
	/**
	 * Initialization of internal state after creation.
	 */
	protected void initialize()
	{
		// A failure is only logged, so the base config manager can stay null and later property
		// reads would then fail.
		try {
			m_objXMLConfigManager = m_objEnvironment.getXMLConfigManager();
			
			m_objBaseConfigManager = new CBaseConfigManager(
					m_objXMLConfigManager, CSystemConfigManager.CONFIG_SECTION_NAME);
		} catch ( EFailure e ) {
			debug.failure("Cannot load system configuration...", e);
		}
	}

	/**
	 * @returns ID of this module.
	 */
	public String getModuleID()
	{
		// The section name is the module ID, so getInstance finds this module under "system".
		return CSystemConfigManager.CONFIG_SECTION_NAME;
	}
	
	/**
	 * Gives a version of the software.
	 * 
	 * @return the version of the software or null if is not specified in the
	 *         configuration
	 */
	public String getVersion()
	{
		return m_objBaseConfigManager.getProperty(Version);
	}

	/**
	 * Gives a software package type.
	 * 
	 * @return the software package type or default value if propertyis not
	 *         specified in the configuration
	 */
	public String getPackage()
	{
		// If the package entry is missing, the package type is reported as commercial.
		return m_objBaseConfigManager.getProperty(Package, Comercial);
	}

	/**
	 * Checks if the package type is development package
	 * 
	 * @return true if the package is development version
	 */
	public boolean isDevelopmentVersion()
	{
		boolean bDevelopment = false;

		String strPackage = getPackage();
		// Compared ignoring case, so "Development" and "DEVELOPMENT" both count. A missing entry
		// falls back to commercial, which is not development.
		if (Development.equalsIgnoreCase(strPackage)) {
			bDevelopment = true;
		}

		return bDevelopment;
	}

	/**
	 * Retrieves an application name.
	 * 
	 * @return A name of the application
	 */
	public String getApplicationName()
	{
		String strApplication = "HS";

		// A development package gets no application name, so callers must accept a null result.
		if (isDevelopmentVersion()) {
			strApplication = null;
		}

		return strApplication;
	}
	
	/**
	 * Utility method, returns instance of this module from environment.
	 * @param objEnvironment environment
	 * @return instance of this module
	 */
	public static CSystemConfigManager getInstance(CEnvironment objEnvironment)
	{
		return (CSystemConfigManager) objEnvironment.getModule(CSystemConfigManager.CONFIG_SECTION_NAME);
	}
	
}
