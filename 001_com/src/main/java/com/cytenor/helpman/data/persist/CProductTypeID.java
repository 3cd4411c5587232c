/*
 * Composite key pairing a product type string with an integer category. Equality and hashing both
 * use the two fields, so the object can serve as a hash key.
 */
package com.cytenor.helpman.data.persist;

public class CProductTypeID
{
	protected String m_strProductType;
	protected int m_nCategory;

	public CProductTypeID(String strProductType, int nCategory)
	{
		m_strProductType = strProductType;
		m_nCategory = nCategory;
	}

	public int hashCode() 
	{
		// Hashes the joined text, so type "HTD" with category 3 hashes as "HTD3". A null type
		// becomes "null".
		int nHashCode = (new StringBuffer(String.valueOf(m_strProductType)).append(m_nCategory).toString()).hashCode();
		return nHashCode;
	}

	/**
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(Object obj) 
	{
		if(!(obj instanceof CProductTypeID))
		{
			return false;
		}
		else
		{
			CProductTypeID objID = (CProductTypeID) obj;
			if(objID.getProductType().equals(m_strProductType) 
			   && objID.getCategory() == m_nCategory)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	public int getCategory()
	{
		return m_nCategory;
	}

	public String getProductType()
	{
		return m_strProductType;
	}

	/**
	 * Changing either field after the key is placed in a hash collection changes its hash.
	 */
	public void setCategory(int category)
	{
		m_nCategory = category;
	}

	public void setProductType(String productType)
	{
		m_strProductType = productType;
	}

}
