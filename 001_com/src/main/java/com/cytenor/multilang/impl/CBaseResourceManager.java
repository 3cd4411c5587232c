package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.multilang.IResourceManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

public abstract class CBaseResourceManager implements IResourceManager {

	static Class baseResourceManagerClass;

	private final static Debug debug;

	static {

		// Logger is bound to this class name, so subclass messages logged through it are tagged as
		// the base class.
		debug = Debug
				.getDebug(baseResourceManagerClass == null ? (baseResourceManagerClass = classForName("com.cytenor.multilang.impl.CBaseResourceManager"))
						: baseResourceManagerClass);

	}

	protected Hashtable m_objLocaleLanguages;

	public CBaseResourceManager() {
		super();
		// Called from the constructor, so a subclass override runs before the subclass's own field
		// initializers.
		initialize();
	}

	protected void initialize() {
		m_objLocaleLanguages = new Hashtable();
	}

	/**
	 * Load properties for the desired Language/Locale
	 * 
	 * @return properties
	 */
	public Properties load(Locale objLocale) {
		// Fallback order: exact locale, language plus country (dropping any variant), language
		// only, then the default locale. Example: de_DE_X, de_DE, de, then getDefaultLocale.
		Properties objCurrentLocaleProperties = getProperties(objLocale);

		// if not found, try to load using language and country of the locale
		if (objCurrentLocaleProperties == null) {

			Locale objNewLocale = new Locale(objLocale.getLanguage(),
					objLocale.getCountry());

			objCurrentLocaleProperties = getProperties(objNewLocale);

			if (objCurrentLocaleProperties == null) {
				// else use language only, then the default locale
				System.out.println("trying lang only locale");
				objNewLocale = new Locale(objLocale.getLanguage(), "");
				objCurrentLocaleProperties = getProperties(objNewLocale);
				if (objCurrentLocaleProperties == null) {
					System.out.println("trying default locale");
					Locale objDefaultLocale = getDefaultLocale();

					objCurrentLocaleProperties = getProperties(objDefaultLocale);
					if (objCurrentLocaleProperties == null) {
						debug.failure("Can't load any locale!!!");
						// Never returns null; when nothing loads, an empty set is returned and not
						// cached.
						objCurrentLocaleProperties = new Properties();
					}

				}

			}

		}

		return objCurrentLocaleProperties;

	}

	/**
	 * Refresh all cached locales
	 */
	public void refresh() {
		// Enumerates the cache while refresh(Locale) puts into it; replacing existing keys keeps
		// Hashtable's enumeration going.
		Enumeration enumKeys = m_objLocaleLanguages.keys();

		while (enumKeys.hasMoreElements()) {
			Locale objLocale = (Locale) enumKeys.nextElement();

			refresh(objLocale);
		}
	}

	/**
	 * force refresh for locale
	 */
	public void refresh(Locale objLocale) {
		debug.trace("Refresh " + objLocale.toString());

		Properties objCurrentLocale = internalLoad(objLocale);

		// Hashtable rejects null values, so the cached entry is kept when internalLoad returns null.
		if (objCurrentLocale != null) {
			m_objLocaleLanguages.put(objLocale, objCurrentLocale);
		}

	}

	/**
	 * Get the properties for the locale from the cache, loading them through
	 * internalLoad and caching them if not yet present
	 * 
	 * @return properties, or null if none could be loaded
	 */
	protected Properties getProperties(Locale objLocale) {

		Properties objCurrentLocaleProperties = null;

		// get locale properties
		objCurrentLocaleProperties = (Properties) m_objLocaleLanguages
				.get(objLocale);

		// if not found, load current locale using the properties loader
		if (objCurrentLocaleProperties == null) {

			objCurrentLocaleProperties = internalLoad(objLocale);

			// Only successful loads are cached, so a missing locale is retried through
			// internalLoad on every lookup.
			if (objCurrentLocaleProperties != null) {

				debug.trace("Put properties associated with locale "
						+ objLocale + " in cache.");

				// put load properties for the current locale in language cache
				m_objLocaleLanguages.put(objLocale, objCurrentLocaleProperties);

			}

		}

		return objCurrentLocaleProperties;

	}

	/**
	 * Get default locale.
	 */
	public abstract Locale getDefaultLocale();

	/**
	 * Retrieve properties using specific policy for current locale
	 */
	protected abstract Properties internalLoad(Locale l);

	static Class classForName(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
