/*
 * Binds the base translator manager to a CDynamicResourceManager, so the translators it creates
 * read their properties from the database-backed resource manager. One shared instance is
 * available through CSingletonManager.
 */
package com.cytenor.multilang.impl;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;

public class CDynamicTranslatorManager extends CBaseTranslatorManager {

	static Class translatorManagerClass;

	static Class dynamicTranslatorManagerClass;

	/**
	 * class instance for logging
	 */
	private final static Debug debug;

	static {

		// The logger is looked up by the CTranslatorManager class name, not by this class.
		debug = Debug
				.getDebug(translatorManagerClass == null ? (translatorManagerClass = classForName("com.cytenor.multilang.impl.CTranslatorManager"))
						: translatorManagerClass);

	}

	public CDynamicTranslatorManager() {
		super(new CDynamicResourceManager());
	}

	/**
	 * Retrieve the dynamic resource manager
	 * 
	 * @return dynamic resource manager
	 */
	public CDynamicResourceManager getDynamicResourceMgr() {
		// The cast holds because both the constructor and reset supply a CDynamicResourceManager.
		return (CDynamicResourceManager)getResourceManager();
	}

	/**
	 * Caches the Class object on first use and asks CSingletonManager for the instance bound to
	 * it; synchronized, so the cache fill happens one thread at a time.
	 */
	public synchronized static CDynamicTranslatorManager getInstance() {
		return (CDynamicTranslatorManager) CSingletonManager
				.getSingletonInstance(dynamicTranslatorManagerClass == null ? (dynamicTranslatorManagerClass = classForName("com.cytenor.multilang.impl.CDynamicTranslatorManager"))
						: dynamicTranslatorManagerClass);
	}

	public static void main(String[] arrArgs) {
	}

	static Class classForName(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
