package com.cytenor.helpman.data.logical;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CEnvironment;

/**
 * This is class factory to get ILogicalProductManager.
 */
public class CLPManagerFactory
{
	/** The instance of the class factory. */
	static private CLPManagerFactory m_objInstance = null;

	/**
	 * Constructor. General contract for singleton class to prevent instantiation.
	 */
	private CLPManagerFactory()
	{
	}

	/**
	 * Get instance of the factory.
	 * 
	 * @return instance of the factory
	 */
	static public CLPManagerFactory createInstance()
	{
		// The instance is created lazily without synchronization, so concurrent first calls can
		// each create their own instance.
		if (m_objInstance == null)
		{
			m_objInstance = new CLPManagerFactory();
		}

		return m_objInstance;
	}

	/**
	 * Each call goes through CLogicalProductManager.createInstance; whether a new manager is built
	 * each time is decided there.
	 */
	public ILogicalProductManager getProductManager(CEnvironment objEnvironment)
		throws EFailure, EDBFailure
	{
		return CLogicalProductManager.createInstance(objEnvironment);
	}
}
