package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.multilang.IResourceManager;
import com.cytenor.multilang.ITranslator;
import com.cytenor.multilang.ITranslatorManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CBaseTranslatorManager implements ITranslatorManager {

	static Class translatorManagerClass;

	/**
	 * class instance for logging
	 */
	private final static Debug debug;

	static {

		// Logger is tagged with the CTranslatorManager class name rather than this one.
		debug = Debug
				.getDebug(translatorManagerClass == null ? (translatorManagerClass = classForName("com.cytenor.multilang.impl.CTranslatorManager"))
						: translatorManagerClass);

	}

	private Map m_mapTranslators;

	private IResourceManager m_objResourceManager;

	public CBaseTranslatorManager(IResourceManager resourceManager) {

		super();

		initialize(resourceManager);

	}

	protected void initialize(IResourceManager resourceManager) {

		m_mapTranslators = new HashMap();
		m_objResourceManager = resourceManager;
	}

	/**
	 * Retrieve translator for the specified locale
	 * 
	 * @param objLocale
	 * @return translator
	 */
	public ITranslator getTranslator(Locale objLocale) {
		// HashMap without synchronization, so concurrent first calls for one locale may build two
		// translators and keep the last.
		CTranslator objTranslator = (CTranslator) m_mapTranslators.get(objLocale);

		if (objTranslator == null) {

			objTranslator = new CTranslator();
			objTranslator.init(m_objResourceManager, objLocale);

			m_mapTranslators.put(objLocale, objTranslator);
		}

		return objTranslator;
	}

	/**
	 * refresh translator for the specified locale
	 * 
	 * @param locale
	 */
	public void refreshTranslator(Locale locale) {

		// TODO create refresh interface for resource manager
		throw new RuntimeException("not implemented yet...");

	}

	/**
	 * refresh all translators
	 */
	public void refreshAllTranslators() {

		// TODO create refresh interface for resource manager
		throw new RuntimeException("not implemented yet...");
	}

	/**
	 * Get resource manager
	 * 
	 * @return resource manager
	 */
	protected IResourceManager getResourceManager() {
		return m_objResourceManager;
	}

	/**
	 * Reset initial state with a new dynamic resource manager
	 */
	public void reset() {
		// Replaces the resource manager and drops every cached translator; translators already
		// handed out keep the old manager.
		initialize(new CDynamicResourceManager());
	}

	static Class classForName(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
