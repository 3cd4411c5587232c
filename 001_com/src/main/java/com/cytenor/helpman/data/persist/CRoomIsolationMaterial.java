package com.cytenor.helpman.data.persist;

/**
 * @hibernate.class table="ROOM_ISOLATION_MATERIAL"
 * local-read="com.cytenor.helpman.data.persist.CRoomIsolationMaterial"
 * distributed-read="com.cytenor.helpman.data.persist.CRoomIsolationMaterial"
 * @hibernate.cache usage="read-only"
 */
public class CRoomIsolationMaterial implements IPersistentObject
{
	/**
	 * Material id with two coefficients taken from the ISOLATION_LAMBDA columns. Equality is not
	 * overridden, so it is by identity.
	 */
	protected String m_strMaterial;
	protected double m_nA;
	protected double m_nB;
	protected String m_strDescriptionKey;


	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey()
	{
		// The material string is the key.
		return getMaterial();
	}

	/**
	 * @return double
	 * @hibernate.property name="A" column="ISOLATION_LAMBDA_A" unique="false" not-null="true"
	 */
	public double getA()
	{
		return m_nA;
	}

	/**
	 * @return double
	 * @hibernate.property name="B" column="ISOLATION_LAMBDA_B" unique="false" not-null="true"
	 */
	public double getB()
	{
		return m_nB;
	}

	/**
	 * @hibernate.property not-null="true" column="DESCRIPTION_KEY"
	 */
	public String getDescriptionKey()
	{
		return m_strDescriptionKey;
	}

	/**
	 * @hibernate.id column="MATERIAL" type="java.lang.String"
	 */
	public String getMaterial()
	{
		return m_strMaterial;
	}

	public void setA(double a)
	{
		m_nA = a;
	}

	public void setB(double b)
	{
		m_nB = b;
	}

	public void setDescriptionKey(String descriptionKey)
	{
		m_strDescriptionKey = descriptionKey;
	}

	public void setMaterial(String material)
	{
		m_strMaterial = material;
	}

}
