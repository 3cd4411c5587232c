/*
 * Holds one connection tube type: its code, material code, size label, external and internal
 * diameters, wall, weight, art and price values, and a link to its material object. The code is
 * the primary key and the only field that equals and hashCode look at, so two objects with the
 * same code are equal whatever their other values. The impl subclass fills these fields from a
 * database row and resolves the material link, and the manager groups instances by material code.
 */
package com.galbetec.helpman.project.persist;

import com.cytenor.helpman.data.persist.IPersistentObject;

public class CHPConTubeType implements IPersistentObject
{
	/**
	 * Starts as the standard type until setObjectType replaces it.
	 */
	protected String m_strObjectType = CHPDataConstants.Standard;
	
	protected String m_strCode;
	
	protected String m_strMatCode;
		
	protected String m_strSize;
	
	protected double m_nExtDiam;
	
	protected double m_nIntDiam;	
	
	protected double m_nWall;	
	
	protected double m_nWieght;	
	
	protected double m_nArt;	
	
	protected double m_nPrice;	
	
	/**
	 * Set apart from m_strMatCode; neither setter updates the other field, so a caller changing
	 * one must keep the other in step.
	 */
	protected CHPMaterial m_objTubeMaterial;	
	
	public Object getPrimaryKey()
	{
		return m_strCode;
	}
	
	public boolean equals(Object object)
	{
		boolean bResult = false;		
		if(object instanceof CHPConTubeType)
		{
			CHPConTubeType objTarget = (CHPConTubeType)object;							
			// This object's code must be set before the call; a null code on the other object just
			// gives false.
			bResult = m_strCode.equals(objTarget.getCode());
		}
		
		return bResult;
	}

	public int hashCode()
	{
		// Agrees with equals, since both use only the code.
		return getCode().hashCode();
	}
		
	public double getExtDiam()
	{
		return m_nExtDiam;
	}
	
	public void setExtDiam(double extDiam)
	{
		m_nExtDiam = extDiam;
	}
	
	public double getIntDiam()
	{
		return m_nIntDiam;
	}
	
	public void setIntDiam(double intDiam)
	{
		m_nIntDiam = intDiam;
	}
	
	public double getPrice()
	{
		return m_nPrice;
	}
	
	public void setPrice(double price)
	{
		m_nPrice = price;
	}
	
	public double getWall()
	{
		return m_nWall;
	}
	
	public void setWall(double wall)
	{
		m_nWall = wall;
	}
	
	public double getWieght()
	{
		return m_nWieght;
	}
	
	public void setWieght(double wieght)
	{
		m_nWieght = wieght;
	}	
	
	public double getArt()
	{
		return m_nArt;
	}
	
	public void setArt(double art)
	{
		m_nArt = art;
	}	
	
	public String getCode()
	{
		return m_strCode;
	}
	
	public void setCode(String code)
	{
		m_strCode = code;
	}
	
	public String getMatCode()
	{
		return m_strMatCode;
	}
	
	public void setMatCode(String matCode)
	{
		m_strMatCode = matCode;
	}
	
	public String getSize()
	{
		return m_strSize;
	}
	
	public void setSize(String size)
	{
		m_strSize = size;
	}
	
	public CHPMaterial getTubeMaterial()
	{
		return m_objTubeMaterial;
	}
	
	public void setTubeMaterial(CHPMaterial tubeMaterial)
	{
		m_objTubeMaterial = tubeMaterial;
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
