/*
 * Holds one frost thickness entry: a short type, a description key and a numeric value. Equality
 * and hash code depend only on the type, so two entries with the same type but different values
 * count as equal and share a hash bucket.
 */
package com.cytenor.helpman.data.logical;

import java.io.Serializable;

/**
 * Contains frost thickness type information.
 */
public class CFrostThiknessData implements Serializable
{
	/**
	 * Frost type short type.
	 */
	private String m_strType = null;

	/**
	 * Frost type description key.
	 */
	private String m_strDescriptionKey = null;

	/**
	 * Frost type value.
	 */
	private double m_nValue = 0.0;

	public CFrostThiknessData(String strType, String strDescriptionKey, double nValue)
	{
		m_strType = strType;
		m_strDescriptionKey = strDescriptionKey;
		m_nValue = nValue;
	}

	public double getValue()
	{
		return m_nValue;
	}

	public String getDescriptionKey()
	{
		return m_strDescriptionKey;
	}

	public String getType()
	{
		return m_strType;
	}

	public boolean equals(Object objOther)
	{
		if (! (objOther instanceof CFrostThiknessData))
		{
			return false;
		}

		CFrostThiknessData objData = (CFrostThiknessData)objOther;
		// Only the type is compared. A null type on this side throws NullPointerException.
		return m_strType.equals(objData.getType());
	}

	public int hashCode()
	{
		return m_strType.hashCode();
	}

	public void setValue(double value)
	{
		m_nValue = value;
	}

	public void setDescriptionKey(String descriptionKey)
	{
		m_strDescriptionKey = descriptionKey;
	}

	/**
	 * Changing the type changes equality and hash code, so an entry already stored in a hash-based
	 * collection is no longer found there.
	 */
	public void setType(String type)
	{
		m_strType = type;
	}
}
