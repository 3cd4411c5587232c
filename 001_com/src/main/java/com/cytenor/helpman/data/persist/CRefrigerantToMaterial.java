/*
 * Read-only Hibernate-mapped row linking a refrigerant code to a material ID, with the pair acting
 * as its composite key.
 */
package com.cytenor.helpman.data.persist;

/**
 * @hibernate.class table="REFRIGERANT_TO_MATERIAL"
 * local-read="com.cytenor.helpman.data.persist.CRefrigerantToMaterial"
 * distributed-read="com.cytenor.helpman.data.persist.CRefrigerantToMaterial"
 * @hibernate.cache usage="read-only"
 */
public class CRefrigerantToMaterial implements IPersistentObject
{
	protected int m_nMaterialID; 
	protected String m_strRefrigerant;

	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey()
	{
		// Builds a new key object from both fields on each call. Two calls give distinct objects
		// that compare equal and hash alike.
		return new CRefrigerantToMaterialID(m_strRefrigerant, m_nMaterialID);
	}

	/**
	 * @return int
	 * @hibernate.property not-null="true" column="MATERIAL_ID"
	 */
	public int getMaterialID()
	{
		return m_nMaterialID;
	}

	public void setMaterialID(int materialID)
	{
		m_nMaterialID = materialID;
	}

	/**
	 * @return String
	 * @hibernate.property not-null="true" column="REFRIGERANT"
	 */
	public String getRefrigerant()
	{
		return m_strRefrigerant;
	}

	public void setRefrigerant(String refrigerant)
	{
		m_strRefrigerant = refrigerant;
	}

}
