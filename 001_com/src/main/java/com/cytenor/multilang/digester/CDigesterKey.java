package com.cytenor.multilang.digester;

import java.util.ArrayList;

public class CDigesterKey
{
	private String m_strKey;
	private String m_strAccessRole;
	private String m_strDescription;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// KeyValues collected through the add method
	//
	private ArrayList m_arrKeyValues = new ArrayList();
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Key Information part of the Key Structure
	//
	private CDigesterKeyInfo m_objKeyInfo;


	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Constructor for initialisation of Access Role because the default value of
	// Access Role is "public"
	//
	public CDigesterKey()
	{
		super();
		
		// Access role defaults to "public" until a setter overrides it.
		m_strAccessRole = "public";
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// This is the way we can create a data structure of Key Values
	//
	public ArrayList getKeyValues()
	{
		// Returns the live list, so callers that add to it bypass addKeyValue and its key
		// stamping.
		return m_arrKeyValues; 
	}
	
	public void addKeyValue(CDigesterKeyValue objKeyValue)
	{
		// The key is copied from this object at add time, so setKey must run before values are
		// added; a later setKey does not update values already stored.
		objKeyValue.setKey(getKey());
		getKeyValues().add(objKeyValue);		
	}

	public CDigesterKeyInfo getKeyInfo()
	{
		return m_objKeyInfo;
	}
	
	public void setKeyInfo(CDigesterKeyInfo keyInfo)
	{
		// Same ordering rule as addKeyValue: the info keeps the key current at this call. A null
		// keyInfo throws NullPointerException here before the field changes.
		keyInfo.setKey( getKey() );
		m_objKeyInfo = keyInfo;
	}

	public String getKey()
	{
		return m_strKey;
	}
	
	public void setKey(String key)
	{
		m_strKey = key;
	}

	public String getAccessRole()
	{
		return m_strAccessRole;
	}
	
	public String getDescription()
	{
		return m_strDescription;
	}
	
	public void setAccessRole(String accessRole)
	{
		m_strAccessRole = accessRole;
	}
	
	public void setDescription(String description)
	{
		m_strDescription = description;
	}


// EOF CDigesterKey.java
}
