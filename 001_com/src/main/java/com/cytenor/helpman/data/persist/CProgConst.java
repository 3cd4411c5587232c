package com.cytenor.helpman.data.persist;

/**
 * @hibernate.class table="PROG_CONST"
 * local-read="com.cytenor.helpman.data.persist.CPersistentObjectProxy"
 * distributed-read="com.cytenor.helpman.data.persist.CProgConst"
 * @hibernate.cache usage="read-only"
 */
public class CProgConst implements IPersistentObject
{
	/**
	 * Tolerance and limit values read from PROG_CONST. The class carries no id column, so it is
	 * treated as a single set of program-wide values.
	 */
	protected double m_nDP_TOL;
	protected double m_nQVQT_max;
	protected double m_nQVQT_min;
	protected double m_nVEL_wmax;
	protected double m_nVEL_wmin;
	protected double m_nVEL_smax;
	/**
	 * Not mapped as a column by any tag shown here.
	 */
	protected String m_strDatabaseVersion;

	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey()
	{
		// There is no key column, so the object itself serves as its own primary key. Because
		// equals and hashCode are not overridden, two loaded instances never match as keys.
		return this;
	}
	/**
	 * @return double
	 * @hibernate.property not-null="true" column="DP_TOL"
	 */
	public double getDP_TOL()
	{
		return m_nDP_TOL;
	}

	/**
	 * @return double
	 * @hibernate.property not-null="true" column="QVQT_max"
	 */
	public double getQVQT_max()
	{
		return m_nQVQT_max;
	}

	/**
	 * @return double
	 * @hibernate.property not-null="true" column="QVQT_min"
	 */
	public double getQVQT_min()
	{
		return m_nQVQT_min;
	}

	/**
	 * @return double
	 * @hibernate.property not-null="true" column="VEL_wmax"
	 */
	public double getVEL_wmax()
	{
		return m_nVEL_wmax;
	}

	/**
	 * @return double
	 * @hibernate.property not-null="true" column="VEL_wmin"
	 */
	public double getVEL_wmin()
	{
		return m_nVEL_wmin;
	}

	/**
	 * @return double
	 * @hibernate.property not-null="true" column="VEL_smax"
	 */
	public double getVEL_smax()
	{
		return m_nVEL_smax;
	}


	/**
	 * Sets the dP_TOL.
	 * @param dP_TOL The dP_TOL to set
	 */
	public void setDP_TOL(double dP_TOL)
	{
		m_nDP_TOL = dP_TOL;
	}

	/**
	 * Sets the qVQT_max.
	 * @param qVQT_max The qVQT_max to set
	 */
	public void setQVQT_max(double qVQT_max)
	{
		m_nQVQT_max = qVQT_max;
	}

	/**
	 * Sets the qVQT_min.
	 * @param qVQT_min The qVQT_min to set
	 */
	public void setQVQT_min(double qVQT_min)
	{
		m_nQVQT_min = qVQT_min;
	}

	/**
	 * Sets the vEL_wmax.
	 * @param vEL_wmax The vEL_wmax to set
	 */
	public void setVEL_wmax(double vEL_wmax)
	{
		m_nVEL_wmax = vEL_wmax;
	}

	/**
	 * Sets the vEL_wmin.
	 * @param vEL_wmin The vEL_wmin to set
	 */
	public void setVEL_wmin(double vEL_wmin)
	{
		m_nVEL_wmin = vEL_wmin;
	}

	/**
	 * Sets the vEL_smax.
	 * @param vEL_smax The vEL_smax to set
	 */
	public void setVEL_smax(double vEL_smax)
	{
		m_nVEL_smax = vEL_smax;
	}

	/**
	 * No persistence tag is attached to this property.
	 */
	public String getDatabaseVersion()
	{
		return m_strDatabaseVersion;
	}

	public void setDatabaseVersion(String databaseVersion)
	{
		m_strDatabaseVersion = databaseVersion;
	}

}
