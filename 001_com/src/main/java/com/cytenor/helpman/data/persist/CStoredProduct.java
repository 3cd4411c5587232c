package com.cytenor.helpman.data.persist;

/**
 * @hibernate.class table="STORED_PRODUCT"
 * local-read="com.cytenor.helpman.data.persist.CStoredProduct"
 * distributed-read="com.cytenor.helpman.data.persist.CStoredProduct"
 * @hibernate.cache usage="read-only"
 */
public class CStoredProduct implements IPersistentObject
{
	/**
	 * Stored product row keyed by product name. equals and hashCode both go through getPrimaryKey,
	 * so changing the key must keep them in step.
	 */
	protected String m_strProductName;
	protected double m_nSwK;
	protected double m_nSwV;
	protected double m_nCongelationHeat;
	protected double m_nFreezingPoint;
	protected double m_nRespirationheat;
	protected double m_nRecStorageTemp;
	protected double m_nStorageQuantity;
	protected String m_strDescriptionKey;

	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey()
	{
		return getProductName();
	}

	/**
	 * @return double
	 * @hibernate.property name="CongelationHeat" column="CONGELATION_HEAT" unique="false" not-null="true"
	 */
	public double getCongelationHeat()
	{
		return m_nCongelationHeat;
	}

	/**
	 * @return double
	 * @hibernate.property name="FreezingPoint" column="FREEZING_POINT" unique="false" not-null="true"
	 */
	public double getFreezingPoint()
	{
		return m_nFreezingPoint;
	}

	/**
	 * @return double
	 * @hibernate.property name="RecStorageTemp" column="REC_STORAGE_TEMP" unique="false" not-null="true"
	 */
	public double getRecStorageTemp()
	{
		return m_nRecStorageTemp;
	}

	/**
	 * @return double
	 * @hibernate.property name="Respirationheat" column="RESPIRATION_HEAT" unique="false" not-null="true"
	 */
	public double getRespirationheat()
	{
		return m_nRespirationheat;
	}

	/**
	 * @return double
	 * @hibernate.property name="StorageQuantity" column="STORAGE_QUANTITY" unique="false" not-null="true"
	 */
	public double getStorageQuantity()
	{
		return m_nStorageQuantity;
	}

	/**
	 * @return double
	 * @hibernate.property name="SwK" column="SW_K" unique="false" not-null="true"
	 */
	public double getSwK()
	{
		return m_nSwK;
	}

	/**
	 * @return double
	 * @hibernate.property name="SwV" column="SW_V" unique="false" not-null="true"
	 */
	public double getSwV()
	{
		return m_nSwV;
	}

	/**
	 * @return String
	 * @hibernate.id column="PRODUCT_NAME" type="java.lang.String"
	 */
	public String getProductName()
	{
		return m_strProductName;
	}

	public void setCongelationHeat(double congelationHeat)
	{
		m_nCongelationHeat = congelationHeat;
	}

	public void setFreezingPoint(double freezingPoint)
	{
		m_nFreezingPoint = freezingPoint;
	}

	public void setRecStorageTemp(double recStorageTemp)
	{
		m_nRecStorageTemp = recStorageTemp;
	}

	public void setRespirationheat(double respirationheat)
	{
		m_nRespirationheat = respirationheat;
	}

	public void setStorageQuantity(double storageQuantity)
	{
		m_nStorageQuantity = storageQuantity;
	}

	public void setSwK(double swK)
	{
		m_nSwK = swK;
	}

	public void setSwV(double swV)
	{
		m_nSwV = swV;
	}

	public void setProductName(String productName)
	{
		m_strProductName = productName;
	}

	/**
	 * @hibernate.property not-null="true" column="DESCRIPTION_KEY"
	 */
	public String getDescriptionKey()
	{
		return m_strDescriptionKey;
	}

	public void setDescriptionKey(String descriptionKey)
	{
		m_strDescriptionKey = descriptionKey;
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) 
	{
		// Only objects of this class or a subclass compare equal, and only by product name.
		if(!(obj instanceof CStoredProduct))
		{
			return false;
		}
		else
		{
			CStoredProduct objTarget = (CStoredProduct) obj;
			
			// Throws NullPointerException when this product's name is null, even if the other name
			// is null too.
			return getPrimaryKey().equals(objTarget.getPrimaryKey());	
		}	
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() 
	{
		// A product whose name is not yet set cannot be hashed, because this throws
		// NullPointerException.
		return getPrimaryKey().hashCode();
	}

}
