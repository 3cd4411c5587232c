/*
 * Read-only Hibernate-mapped refrigerant row. Its code is both the primary key and the only basis
 * of equals and hashCode, so the description is carried along but ignored when comparing.
 */
package com.cytenor.helpman.data.persist;

/**
 * @hibernate.class table="REFRIGERANT"
 * local-read="com.cytenor.helpman.data.persist.CRefrigerant"
 * distributed-read="com.cytenor.helpman.data.persist.CRefrigerant"
 * @hibernate.cache usage="read-only"
 */
public class CRefrigerant implements IPersistentObject
{
	protected String m_strRefrigerant; 
	protected String m_strDescription;

	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey()
	{
		return m_strRefrigerant;
	}

	/**
	 * @return String
	 * @hibernate.id column="REFRIGERANT" type="java.lang.String"
	 */
	public String getRefrigerant()
	{
		return m_strRefrigerant;
	}

	public void setRefrigerant(String refrigerant)
	{
		m_strRefrigerant = refrigerant;
	}

	/**
	 * @return String
	 * @hibernate.property not-null="true" column="REFRIGERANT_DESCRIPTION"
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
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		boolean bResult = false;

		if(obj instanceof CRefrigerant)
		{
			CRefrigerant objTarget = (CRefrigerant) obj;
			
			// Two refrigerants are equal when their codes match, whatever their descriptions. This
			// object's code must be set, as it is dereferenced here.
			bResult = m_strRefrigerant.equals(objTarget.getRefrigerant());
		}
		
		return bResult;	
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		return m_strRefrigerant.hashCode();
	}


	public String toString()
	{
		// Renders the description, then the code in parentheses, for example "Desc(ABC)". A null
		// description prints as "null".
		return new StringBuffer(String.valueOf(m_strDescription)).append("(").append(m_strRefrigerant).append(")").toString();
	}
}
