/*
 * Plain holder for one localized value of a key. CDigesterKey.addKeyValue copies the owning key's
 * current name into it, so that key's name must be set before values are added.
 */
package com.cytenor.multilang.digester;

public class CDigesterKeyValue
{
	private String m_strKey;
	private String m_strLocale;
	private String m_strValue;
	
	public String getKey()
	{
		return m_strKey;
	}
	
	public String getLocale()
	{
		return m_strLocale;
	}
	
	public String getValue()
	{
		return m_strValue;
	}

	public void setKey(String strKey)
	{
		m_strKey = strKey;
	}

	public void setLocale(String strLocale)
	{
		m_strLocale = strLocale;
	}

	public void setValue(String strValue)
	{
		m_strValue = strValue;
	}


// EOF CDigesterKeyValue.java
}
