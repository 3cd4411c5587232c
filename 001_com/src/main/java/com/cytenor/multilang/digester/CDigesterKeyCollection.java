/*
 * Holds CDigesterKey objects in insertion order and can sort them by key name on demand. The sort
 * runs on the first getSortedKeys call, and after that only when addKey has added a key since the
 * last sort.
 */
package com.cytenor.multilang.digester;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CDigesterKeyCollection
{
	private ArrayList m_arrKeys;
	private boolean m_bSorted = false;


	public CDigesterKeyCollection()
	{
		super();
		m_arrKeys = new ArrayList();				
	}
	
	public ArrayList getKeys()
	{
		return m_arrKeys; 
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// This will sort the digester keys ascending
	//
	public ArrayList getSortedKeys()
	{
		if (!m_bSorted)
		{
			Collections.sort( this.m_arrKeys, 
							  new Comparator()
							  {
								public int compare(Object pObj0, Object pObj1) 
								{
									CDigesterKey objKey0 = (CDigesterKey)pObj0;
									CDigesterKey objKey1 = (CDigesterKey)pObj1;
									// Sorts the list in place with String.compareTo, so getKeys
									// also sees the sorted order afterwards; for example the keys
									// b, A, a become A, a, b.
									return objKey0.getKey().compareTo(objKey1.getKey());
								}						    
							  });
			m_bSorted = true;
		}
		
		return m_arrKeys;
	}
		
	public void addKey(CDigesterKey objKey)
	{
		getKeys().add(objKey);		
		m_bSorted = false;
	}


// EOF CDigesterKeyCollection.java
}
