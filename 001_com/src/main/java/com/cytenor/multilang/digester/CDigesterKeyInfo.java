/*
 * Plain holder for one key's type and access categories as built by the digester;
 * CDigesterKey.setKeyInfo copies its own key name into it when it is attached.
 */
package com.cytenor.multilang.digester;

public class CDigesterKeyInfo
{
	private String m_strKey;
	private String m_strTypeCategory;
	private String m_strAccessCategory;
	
	
	public String getAccessCategory()
	{
		return m_strAccessCategory;
	}
	
	public String getKey()
	{
		return m_strKey;
	}
	
	public String getTypeCategory()
	{
		return m_strTypeCategory;
	}
	
	public void setAccessCategory(String accessCategory)
	{
		m_strAccessCategory = accessCategory;
	}
	
	public void setKey(String key)
	{
		m_strKey = key;
	}
	
	public void setTypeCategory(String typeCategory)
	{
		m_strTypeCategory = typeCategory;
	}


// EOF CDigesterKeyInfo.java
}
