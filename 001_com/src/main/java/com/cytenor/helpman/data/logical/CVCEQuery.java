/*
 * Holds the inputs for one search as plain fields, seeded with defaults in the constructor and
 * changed only through the setters, none of which checks its argument. Refrigerant, liquid
 * descriptor, execution, tube plate type, end covers and liquid constants start as null and stay
 * null until a caller sets them, so code reading the query must allow for null there. The numeric
 * defaults describe a case with capacity 200.0 and liquid entering at 32.0 and leaving at 36.0.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CWCCEndcoverType;
import com.cytenor.helpman.data.persist.CWCCExecution;
import com.cytenor.helpman.data.persist.CWCCRefrigerant;
import com.cytenor.helpman.data.persist.CWCCTubePlateType;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.impl.CLiquidDescriptor;

public class CVCEQuery extends CBaseQuery
{
	private CWCCRefrigerant m_objRefrigerant = null;
	/**
	 * Not assigned in the constructor, so by Java field rules it starts as null.
	 */
	private ILiquidRefrConst m_objLiquidConstants;

	/**
	 * Protected, unlike most fields here, so subclasses and classes in this package can read these
	 * values directly without the getters.
	 */
	protected String m_strRefrigerantSystem = null;
	protected int m_nNumberOfCircuits;
	protected double m_nEvanporatingTemp;
	protected double m_nLiquilTempBefTEV;
	protected double m_nSuperheating;
	protected int m_nOilPercentage;

	private CLiquidDescriptor m_objLiquidDescriptor = null;
	private double m_nLiquidInTemp;
	private double m_nLiquidOutTemp;
	private double m_nLiquidFlow;
	private double m_nFoulingFactor;
	protected int m_nLiquidConcentration;
	private CWCCExecution m_objExecution;
	private CWCCTubePlateType m_objTubePlateType;
	private CWCCEndcoverType m_objEndCovers;

	public CVCEQuery()
	{
		// Passes 16 to CBaseQuery before any field here is seeded; the capacity assignment that
		// follows replaces whatever value the base constructor left in m_nCapacity with 200.0.
		super(16);
		m_nCapacity = 200.0;
		m_objRefrigerant = null;
		m_strRefrigerantSystem = "dx";
		m_nNumberOfCircuits = 1;
		m_nEvanporatingTemp = 1.0;
		m_nLiquilTempBefTEV = 35.0;
		m_nSuperheating = 6.6;
		m_nOilPercentage = 1;
		m_objLiquidDescriptor = null;
		// In and out temperatures differ by 4.0 (32.0 to 36.0); the setters accept any pair,
		// including equal in and out values, with no check.
		m_nLiquidInTemp = 32.0;
		m_nLiquidOutTemp = 36.0;
		m_nLiquidFlow = 10.0;
		m_nFoulingFactor = 0.43;
		// Stored as an int, so only whole concentration values such as 100 can be held.
		m_nLiquidConcentration = 100;
		m_objExecution = null;
		m_objTubePlateType = null;
		m_objEndCovers = null;
	}

	public double getFoulingFactor()
	{
		return m_nFoulingFactor;
	}

	public double getLiquidFlow()
	{
		return m_nLiquidFlow;
	}

	public double getLiquidInTemp()
	{
		return m_nLiquidInTemp;
	}

	public double getLiquidOutTemp()
	{
		return m_nLiquidOutTemp;
	}

	/**
	 * Returns null until setEndCovers has been called with a value.
	 */
	public CWCCEndcoverType getEndCovers()
	{
		return m_objEndCovers;
	}
	
	public CWCCRefrigerant getRefrigerant()
	{
		return m_objRefrigerant;
	}

	public void setFoulingFactor(double d)
	{
		m_nFoulingFactor = d;
	}

	public void setLiquidFlow(double d)
	{
		m_nLiquidFlow = d;
	}

	public void setLiquidInTemp(double d)
	{
		m_nLiquidInTemp = d;
	}

	public void setLiquidOutTemp(double d)
	{
		m_nLiquidOutTemp = d;
	}

	public void setEndCovers(CWCCEndcoverType objEndcoverType)
	{
		m_objEndCovers = objEndcoverType;
	}


	public CWCCExecution getExecution()
	{
		return m_objExecution;
	}


	public CWCCTubePlateType getTubePlateType()
	{
		return m_objTubePlateType;
	}

	public void setExecution(CWCCExecution execution)
	{
		m_objExecution = execution;
	}

	public void setTubePlateType(CWCCTubePlateType type)
	{
		m_objTubePlateType = type;
	}

	/**
	 * Returns the liquidConstants.
	 * @return ILiquidRefrConst
	 */
	public ILiquidRefrConst getLiquidConstants()
	{
		return m_objLiquidConstants;
	}

	/**
	 * Sets the liquidConstants.
	 * @param liquidConstants The liquidConstants to set
	 */
	public void setLiquidConstants(ILiquidRefrConst liquidConstants)
	{
		m_objLiquidConstants = liquidConstants;
	}

	public String getRefrigerantSystem()
	{
		return m_strRefrigerantSystem;
	}

	public void setRefrigerantSystem(String refrigerantSystem)
	{
		m_strRefrigerantSystem = refrigerantSystem;
	}

	public double getEvanporatingTemp()
	{
		return m_nEvanporatingTemp;
	}

	public void setEvanporatingTemp(double d)
	{
		m_nEvanporatingTemp = d;
	}

	public int getLiquidConcentration()
	{
		return m_nLiquidConcentration;
	}

	public void setLiquidConcentration(int i)
	{
		m_nLiquidConcentration = i;
	}

	public double getLiquilTempBefTEV()
	{
		return m_nLiquilTempBefTEV;
	}

	public void setLiquilTempBefTEV(double d)
	{
		m_nLiquilTempBefTEV = d;
	}

	public int getNumberOfCircuits()
	{
		return m_nNumberOfCircuits;
	}

	public void setNumberOfCircuits(int i)
	{
		m_nNumberOfCircuits = i;
	}

	public int getOilPercentage()
	{
		return m_nOilPercentage;
	}

	public void setOilPercentage(int i)
	{
		m_nOilPercentage = i;
	}

	public double getSuperheating()
	{
		return m_nSuperheating;
	}

	public void setSuperheating(double d)
	{
		m_nSuperheating = d;
	}

	public CLiquidDescriptor getLiquidDescriptor()
	{
		return m_objLiquidDescriptor;
	}

	public void setLiquidDescriptor(CLiquidDescriptor ld)
	{
		m_objLiquidDescriptor = ld;
	}

	/**
	 * Accepts null, which returns the query to its constructor default.
	 */
	public void setRefrigerant(CWCCRefrigerant refr)
	{
		m_objRefrigerant = refr;
	}

}
