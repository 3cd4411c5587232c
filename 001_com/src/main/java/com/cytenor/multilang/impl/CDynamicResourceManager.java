/*
 * Supplies translation properties per locale from database-backed managers. On a cache miss the
 * base class calls internalLoad, which finds the language for the locale, reads all of its key
 * values and maps each key's name to its value. It also registers for key value changes, so the
 * cached properties of the affected locale are updated, or lose the key, without a full reload.
 * All of the managers are built from one context that holds the CDataBase instance.
 */
package com.cytenor.multilang.impl;

import com.cytenor.common.CContext;
import com.cytenor.common.CDataBase;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.IContext;
import com.cytenor.multilang.ENoSuchLanguage;
import com.cytenor.multilang.IKey;
import com.cytenor.multilang.IKeyValue;
import com.cytenor.multilang.IKeyValueListener;
import com.cytenor.multilang.ILanguage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

public class CDynamicResourceManager extends CBaseResourceManager implements
		IKeyValueListener {

	static Class dynamicResourceManagerClass;

	/**
	 * class instance for logging
	 */
	private final static Debug debug;

	static {

		debug = Debug
				.getDebug(dynamicResourceManagerClass == null ? (dynamicResourceManagerClass = classForName("com.cytenor.multilang.impl.CDynamicResourceManager"))
						: dynamicResourceManagerClass);

	}

	/**
	 * Fallback locale returned by getDefaultLocale; the base load uses it last, after the exact,
	 * language-and-country and language-only lookups.
	 */
	public static final Locale DEFAULT_LOCALE = new Locale("en", "UK");

	private CLanguageManager m_objLangMgr = null;

	private CKeyManager m_objKeyMgr = null;

	private CKeyValueManager m_objKeyValueMgr = null;

	private CKeyInfoManager m_objKeyInfoManager = null;

	public CDynamicResourceManager() {
		super();
		// super() already ran initialize, but the null field initializers above run after super()
		// returns and clear the managers, so this second call is what leaves them set; it also
		// replaces the locale cache from the first run.
		initialize();
	}

	protected void initialize() {
		super.initialize();
		try {

			IContext objContext = createContext();

			m_objLangMgr = new CLanguageManager(objContext);
			m_objKeyMgr = new CKeyManager(objContext);
			m_objKeyValueMgr = new CKeyValueManager(objContext);

			// Registering here sends value updates and deletes from the key value manager to
			// valueChanged and valueDeleted.
			m_objKeyValueMgr.addKeyValueListener(this);
			m_objKeyInfoManager = new CKeyInfoManager(objContext);
		} catch (EFailure e) {

			// The failure is logged, not rethrown, so construction still succeeds; if it happened
			// before m_objLangMgr was set, internalLoad returns null for every locale.
			debug.failure("Cannot initialize Translation Resource Manager", e);

		}
	}

	private IContext createContext() throws EFailure {
		CContext objContext = new CContext();
		CDataBase objDataBase = CDataBase.getInstance();
		objContext.setProperty("DataBase", objDataBase);
		return objContext;
	}

	/**
	 * Get default locale
	 * 
	 * @return locale
	 */
	public Locale getDefaultLocale() {
		return DEFAULT_LOCALE;
	}

	/**
	 * Retrieve properties using specific policy for current locale
	 */
	protected Properties internalLoad(Locale objLocale) {

		// Returning null tells the base class that nothing was loaded, so it caches nothing and
		// moves on to the next fallback locale.
		if (m_objLangMgr == null) {
			return null;
		}

		try {

			Properties mapKeyVals = new Properties();

			ILanguage objLang = m_objLangMgr.getLocale(objLocale);
			if (objLang == null) {
				return null;
			}

			// Values are fetched by the language's locale ID, and each one is then joined to its
			// key record by key ID.
			Collection arrKeyVals = m_objKeyValueMgr.getKeyValues(objLang
					.getLocaleID());

			for (Iterator objIter = arrKeyVals.iterator(); objIter.hasNext();) {

				IKeyValue objKeyVal = (IKeyValue) objIter.next();

				if (objKeyVal == null) {
					continue;
				}

				IKey objKey = m_objKeyMgr.getKeyByID(objKeyVal.getKeyID());

				// A value whose key record is missing is logged and skipped, and the remaining
				// values still load.
				if (objKey == null) {
					debug
							.failure("key_id has no record: "
									+ objKeyVal.getKeyID());
					continue;
				}

				// Properties is a Hashtable and rejects null values, so a null value becomes the
				// empty string, which is also written back to the key value object.
				if (objKeyVal.getValue() == null) {
					objKeyVal.setValue("");
				}

				// Example: a key record named greeting with the value Hello becomes the property
				// greeting=Hello.
				mapKeyVals.put(objKey.getKey(), objKeyVal.getValue());
			}

			return mapKeyVals;
		}

		catch (EDBFailure efhe) {
			// A database error is logged and gives null, the same result as an unknown language.
			debug.failure(efhe);
		} catch (ENoSuchLanguage e) {
			// unknown language: nothing to load
		}

		return null;
	}

	public CKeyManager getKeyMgr() {
		return m_objKeyMgr;
	}

	public CKeyValueManager getKeyValueMgr() {
		return m_objKeyValueMgr;
	}

	public CLanguageManager getLangMgr() {
		return m_objLangMgr;
	}

	public CKeyInfoManager getKeyInfoMgr() {
		return m_objKeyInfoManager;
	}

	/**
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.cytenor.multilang.IKeyValueListener#valueChanged(com.cytenor.multilang.IKeyValue)
	 */
	public void valueChanged(IKeyValue objKeyValue) {
		try {

			Locale objLocale = getLangMgr().getLocale(
					objKeyValue.getLocaleID()).getLocale();

			String strKey = getKeyMgr().getKeyByID(objKeyValue.getKeyID())
					.getKey();

			// getProperties loads and caches the locale if it is not cached yet, so the update
			// goes into the same cached Properties that later load calls return.
			Properties objProp = this.getProperties(objLocale);

			objProp.setProperty(strKey, objKeyValue.getValue());

		} catch (ENoSuchLanguage e) {

			debug.failure(e);
		}
	}

	/**
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.cytenor.multilang.IKeyValueListener#valueDeleted(com.cytenor.multilang.IKeyValue)
	 */
	public void valueDeleted(IKeyValue objKeyValue) {
		try {

			Locale objLocale = getLangMgr().getLocale(
					objKeyValue.getLocaleID()).getLocale();

			String strKey = getKeyMgr().getKeyByID(objKeyValue.getKeyID())
					.getKey();

			Properties objProp = this.getProperties(objLocale);

			// Removing the key from the cached Properties makes later lookups miss it without
			// reloading the locale.
			objProp.remove(strKey);

		} catch (ENoSuchLanguage e) {

			debug.failure(e);
		}
	}

	static Class classForName(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
