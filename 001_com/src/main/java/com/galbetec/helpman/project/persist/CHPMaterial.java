/*
 * Holds one material record: code, reference, application, chemistry, abbreviation, quality text,
 * conductivity, density, specific heat and a user type string. The code is the primary key and the
 * only field that equals compares and hashCode hashes, so any two materials with equal codes are
 * equal and hash alike. The impl subclass fills the fields from a database row, and the materials
 * manager groups instances by application text.
 */
package com.galbetec.helpman.project.persist;

import com.cytenor.helpman.data.persist.IPersistentObject;

public class CHPMaterial implements IPersistentObject
{	
	/**
	 * Starts as the standard type until setObjectType replaces it.
	 */
	protected String m_strObjectType = CHPDataConstants.Standard;
	
	protected String m_strCode;
	
	protected String m_strRef;
	
	protected String m_strAppl;
	
	protected String m_strChem;
	
	protected String m_strAbb;
	
	protected String m_strQuality;
	
	protected double m_nConduct;
	
	protected double m_nDensity;	
	
	protected double m_nSpecHeat;
	
	/**
	 * Read from its own column and separate from m_strObjectType; this class does not link the
	 * two.
	 */
	protected String m_strUserType;
	
	public void initCode()
	{
							
	}
		
	public Object getPrimaryKey()
	{
		return m_strCode;
	}
	
	public double getConduct()
	{
		return m_nConduct;
	}
	
	public void setConduct(double conduct)
	{
		m_nConduct = conduct;
	}
	
	public double getDensity()
	{
		return m_nDensity;
	}
	
	public void setDensity(double density)
	{
		m_nDensity = density;
	}
	
	public double getSpecHeat()
	{
		return m_nSpecHeat;
	}
	
	public void setSpecHeat(double specHeat)
	{
		m_nSpecHeat = specHeat;
	}	
	
	public String getAbb()
	{
		return m_strAbb;
	}
	
	public void setAbb(String abb)
	{
		m_strAbb = abb;
	}
	
	public String getAppl()
	{
		return m_strAppl;
	}
	
	public void setAppl(String appl)
	{
		m_strAppl = appl;
	}
	
	public String getChem()
	{
		return m_strChem;
	}
	
	public void setChem(String chem)
	{
		m_strChem = chem;
	}
	
	public String getCode()
	{
		return m_strCode;
	}
	
	public void setCode(String code)
	{
		m_strCode = code;
	}
	
	public String getQuality()
	{
		return m_strQuality;
	}
	
	public void setQuality(String quality)
	{
		m_strQuality = quality;
	}
	
	public String getRef()
	{
		return m_strRef;
	}
	
	public void setRef(String ref)
	{
		m_strRef = ref;
	}
	
	public boolean equals(Object object)
	{
		boolean bResult = false;		
		if(object instanceof CHPMaterial)
		{
			CHPMaterial objTarget = (CHPMaterial)object;							
			// This object's code must be set before the call; a null code on the other object just
			// gives false.
			bResult = m_strCode.equals(objTarget.getCode());
		}
		
		return bResult;
	}

	public int hashCode()
	{
		// Matches equals, which also uses only the code, so materials can serve as hash keys once
		// their code is set.
		return getCode().hashCode();
	}
	
	public String getUserType()
	{
		return m_strUserType;
	}
	
	public void setUserType(String userType)
	{
		m_strUserType = userType;
	}
	
	public String getObjectType()
	{
		return m_strObjectType;
	}
	
	public void setObjectType(String objectType)
	{
		m_strObjectType = objectType;
	}

}
