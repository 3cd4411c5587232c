/*
 * Read-only Hibernate-mapped refrigerant system row keyed by its system code. It carries a display
 * description and a description key, both mapped as non-null columns. Equality and hashing use
 * only the system code, matching the primary key returned to callers.
 */
package com.cytenor.helpman.data.persist;

/**
 * @hibernate.class table="REFRIGERANT_SYSTEM"
 * local-read="com.cytenor.helpman.data.persist.CRefrigerantSystem"
 * distributed-read="com.cytenor.helpman.data.persist.CRefrigerantSystem"
 * @hibernate.cache usage="read-only"
 */
public class CRefrigerantSystem implements IPersistentObject
{
	protected String m_strRefrigerantSystem;
	protected String m_strDescription;
	protected String m_strDescriptionKey; 


	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey()
	{
		return m_strRefrigerantSystem;
	}

	/**
	 * @return String
	 * @hibernate.id column="SYSTEM" type="java.lang.String"
	 */
	public String getRefrigerantSystem()
	{
		return m_strRefrigerantSystem;
	}

	public void setRefrigerantSystem(String refrigerantSystem)
	{
		m_strRefrigerantSystem = refrigerantSystem;
	}

	/**
	 * @return String
	 * @hibernate.property not-null="true" column="DESCRIPTION"
	 */
	public String getDescripton()
	{
		return m_strDescription;
	}

	/**
	 * Keep the getter and setter names paired as written, since Hibernate binds the description
	 * column through this property name.
	 */
	public void setDescripton(String description)
	{
		m_strDescription = description;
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
		boolean bResult = false;

		if(obj instanceof CRefrigerantSystem)
		{
			CRefrigerantSystem objTarget = (CRefrigerantSystem) obj;
			
			// Systems with the same code compare equal even if their descriptions differ, which
			// keeps equals consistent with hashCode below.
			bResult = m_strRefrigerantSystem.equals(objTarget.getRefrigerantSystem());
		}
		
		return bResult;	
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Requires a non-null system code, as this hashes that field directly.
		return m_strRefrigerantSystem.hashCode();
	}
}
