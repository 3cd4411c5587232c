package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

/**
 * @hibernate.class table="REFRIGERANT_CONSTANT"
 * local-read="com.cytenor.helpman.data.persist.CPersistentObjectProxy"
 * distributed-read="com.cytenor.helpman.data.persist.CRefrigerantConstant"
 * @hibernate.cache usage="read-only"
 */
public class CRefrigerantConstant implements IPersistentObject, IRefrigerantConstant
{
	/**
	 * Logger for this class.
	 */
	private static Debug debug = Debug.getDebug(CRefrigerantConstant.class);

	/**
	 * Defaults are the empty string and zero, so an object that has not been filled in never
	 * returns null from these getters.
	 */
	protected String m_strRefrigerant = ""; 
	protected double m_nGlide = 0; 
	protected double m_nCorrectionConstA = 0;
	protected double m_nCorrectionConstB = 0;
	protected double m_nCorrectionConstC = 0;
	/**
	 * Implements IRefrigerantConstant. This value and the DLL name carry no persistence tags here,
	 * so when the object is loaded they keep their defaults unless set elsewhere.
	 */
	protected double m_nDt_Sup = 0;
	protected String m_strDllName = "";

	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey()
	{
		// Keyed by refrigerant code, the same id column used by CRefrigerant.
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
	 * @return double
	 * @hibernate.property not-null="true" column="GLIDE"
	 */
	public double getGlide()
	{
		return m_nGlide;
	}

	/**
	 * These setters are what the persistence layer uses to fill in each mapped column.
	 */
	public void setGlide(double glide)
	{
		m_nGlide = glide;
	}

	/**
	 * Returns the correctionConstA.
	 * @return double
	 * @hibernate.property not-null="true" column="CORRECTION_CONST_A"
	 */
	public double getCorrectionConstA()
	{
		return m_nCorrectionConstA;
	}

	/**
	 * Returns the correctionConstB.
	 * @return double
	 * @hibernate.property not-null="true" column="CORRECTION_CONST_B"
	 */
	public double getCorrectionConstB()
	{
		return m_nCorrectionConstB;
	}

	/**
	 * Returns the correctionConstC.
	 * @return double
	 * @hibernate.property not-null="true" column="CORRECTION_CONST_C"
	 */
	public double getCorrectionConstC()
	{
		return m_nCorrectionConstC;
	}

	/**
	 * @see IRefrigerantConstant#getDt_Sup()
	 */
	public double getDt_Sup()
	{
		return m_nDt_Sup;
	}

	/**
	 * @see IRefrigerantConstant#getDllName()
	 */
	public String getDllName()
	{
		return m_strDllName;
	}

	/**
	 * Sets the correctionConstA.
	 * @param correctionConstA The correctionConstA to set
	 */
	public void setCorrectionConstA(double correctionConstA)
	{
		m_nCorrectionConstA = correctionConstA;
	}

	/**
	 * Sets the correctionConstB.
	 * @param correctionConstB The correctionConstB to set
	 */
	public void setCorrectionConstB(double correctionConstB)
	{
		m_nCorrectionConstB = correctionConstB;
	}

	/**
	 * Sets the correctionConstC.
	 * @param correctionConstC The correctionConstC to set
	 */
	public void setCorrectionConstC(double correctionConstC)
	{
		m_nCorrectionConstC = correctionConstC;
	}

	public void setDt_Sup(double dt_Sup)
	{
		m_nDt_Sup = dt_Sup;
	}

	public void setDllName(String string)
	{
		m_strDllName = string;
	}
}
