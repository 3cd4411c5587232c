/*
 * Pairs a value with an optional translation key, so the value can be shown in the current
 * language while equality, hashing and ordering use only the value. The translation module is
 * looked up once in the constructor, so "resource_module" must already be registered as a
 * CTranslationModule when a wrapper is created.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;

/**
 * The class CLocalizedObjectWrapper.
 */
public class CLocalizedObjectWrapper implements Comparable
{
	private CEnvironment m_objEnv;
	private Object m_objValue;
	private String m_strTranslationKey;
	private CTranslationModule m_objTranslModule;

	/**
	 * CLocalizedObjectWrapper constructor comment.
	 */
	public CLocalizedObjectWrapper(CEnvironment objEnv, Object objValue, String strTranslationKey)
	{
		m_objEnv = objEnv;
		m_objValue = objValue;
		m_strTranslationKey = strTranslationKey;
		m_objTranslModule = (CTranslationModule) m_objEnv.getModule("resource_module");
	}

	/**
	 * For localized equals method is very important return correct access method and its value
	 */
	public String toString()
	{
		// if there is no translation getValue().toString() value will be used
		if (m_strTranslationKey == null)
		{
			return getValue().toString();
		}
		// The key is translated on every call, so the text follows the translator's current
		// language.
		String strText = m_objTranslModule.getTranslator().translate(m_strTranslationKey);
		return strText;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof CLocalizedObjectWrapper))
		{
			return false;
		}
		CLocalizedObjectWrapper objOther = (CLocalizedObjectWrapper) obj;
		// The key is ignored, so wrappers of one value with different keys are equal; the value
		// must be non-null, or this method and hashCode throw NullPointerException.
		return getValue().equals(objOther.getValue());
	}

	public int hashCode()
	{
		return getValue().hashCode();
	}

	public String getTranslationKey()
	{
		return m_strTranslationKey;
	}
	public Object getValue()
	{
		return m_objValue;
	}
	public void setTranslationKey(String strTranslationKey)
	{
		m_strTranslationKey = strTranslationKey;
	}
	/**
	 * Changing the value changes hashCode, so a wrapper must not be changed while it is stored in
	 * a hash-based collection.
	 */
	public void setValue(Object objValue)
	{
		m_objValue = objValue;
	}

	public int compareTo(Object o)
	{
		if (!(o instanceof CLocalizedObjectWrapper))
		{
			return 1;
		}
		CLocalizedObjectWrapper objOther = (CLocalizedObjectWrapper) o;
		// Ordering uses the value's toString, not the translated text, so 10 sorts before 9
		// because "10" is less than "9".
		return getValue().toString().compareTo(objOther.getValue().toString());
	}
}
