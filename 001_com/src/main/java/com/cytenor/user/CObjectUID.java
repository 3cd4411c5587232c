/*
 * Serializable pair of strings used as a composite identifier; two instances are equal only when
 * both parts are equal.
 */
package com.cytenor.user;

import java.io.Serializable;

public class CObjectUID implements Serializable
{
	/**
	 * Constructor for CObjectUID.
	 */
	public CObjectUID(String strUID1, String strUID2)
	{
		super();
		m_strUID1 = strUID1;
		m_strUID2 = strUID2;
	}

	public String getUID1()
	{
		return m_strUID1;
	}
	
	public String getUID2()
	{
		return m_strUID2;
	}
	
	public boolean equals(Object obj)
	{
		if (obj instanceof CObjectUID)
		{
			CObjectUID objObjectUID = (CObjectUID)obj;
			if ((m_strUID1.equals(objObjectUID.getUID1())) &&
				(m_strUID2.equals(objObjectUID.getUID2())))
				return true;
		}
		return false;
	}
	
	public int hashCode()
	{
		// String.valueOf and append turn a null part into the text "null"; ("ab","c") and
		// ("a","bc") hash alike, though equals tells them apart.
		return (new StringBuffer(String.valueOf(m_strUID1)).append(m_strUID2)).toString().hashCode();
	}
	
	private String 					m_strUID1;	
	private String					m_strUID2;
	
	public static final long 		serialVersionUID = 1L;
}
