package com.cytenor.helpman.data.logical;

import com.galbetec.helpman.project.persist.CHPConTubeType;
import com.cytenor.helpman.data.persist.CCircuitSpec;
import com.cytenor.helpman.data.persist.CFinSpecConst;
import com.cytenor.helpman.data.persist.CFinTypeConst;
import com.cytenor.helpman.data.persist.CProgConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;

/**
 * Title:				Helpman project backend
 * Description:      Result object containing information about 
 * 					result of the quering process. Such object 
 * 					must be returned from appropriate ILogicalProduct.
 *  
 */

public class CWGCoolerResultObject extends CBaseResultObject implements IWGCoolerResultObject
{
	/**
	 * Circuit specification.
	 */
	private CCircuitSpec m_objCircuitSpec;
	
	/**
	 * Liquid refrigerant constants.
	 */
	private ILiquidRefrConst m_objLequidRefrConst;
	
	/**
	 * Fin type constants.
	 */
	private CFinTypeConst m_objFinTypeConst;
	
	/**
	 * Fin specification constants.
	 */
	private CFinSpecConst m_objFinSpecConst;
	
	/**
	 * Program constants.
	 */
	private CProgConst m_objProgConst;
	
	/**
	 * Calculation values object.
	 */
	private CWGCalcValues m_objCalcValues;
	
	/**
	 * Side of the connectors.
	 */
	private int m_nConnSide = 1;
	
	/**
	 * Possible number of circuits for this product.
	 */
	private int m_nPossibleNoOfCircuits;
	
	/*
	 *  Connectors to finned part size.
	 */
	private double m_nConnectionsSize;	
	
	/**
	 * Connection tube type. 
	 */
	protected CHPConTubeType m_objConnTubeType;

	/**
	 * Head tube type. 
	 */
	protected CHPConTubeType m_objHeadTubeType;

	/**
	 * Constructor.
	 */
	public CWGCoolerResultObject()
	{
		// Each result starts with its own calculation values object, so cloneSelf can always copy
		// it.
		m_objCalcValues = new CWGCalcValues();
	}
	
	/**
	 * @see com.cytenor.helpman.data.logical.ICloneable#cloneSelf()
	 */
	public Object cloneSelf() 
	{
		CWGCoolerResultObject objClone;
		try
		{
			// Object.clone copies the fields shallowly. Without the step below, the clone and the
			// original would share and change one CWGCalcValues.
			objClone = (CWGCoolerResultObject)clone();
		}
		catch(CloneNotSupportedException objExc)
		{
			// Turns the checked exception into an unchecked one, so callers do not have to declare
			// it.
			throw new RuntimeException("Cannot clone CWGCooler result object", objExc);
		}
		// Throws NullPointerException if setCalcValues was given null.
		CWGCalcValues objCloneValues = (CWGCalcValues)this.m_objCalcValues.cloneSelf();
		objClone.setCalcValues(objCloneValues);		
		return objClone;
	}
	
	/**
	 * @return Returns the finTypeConst.
	 */
	public CFinTypeConst getFinTypeConst()
	{
		return m_objFinTypeConst;
	}
	/**
	 * @param finTypeConst The finTypeConst to set.
	 */
	public void setFinTypeConst(CFinTypeConst finTypeConst)
	{
		m_objFinTypeConst = finTypeConst;
	}
	/**
	 * @return Returns the progConst.
	 */
	public CProgConst getProgConst()
	{
		return m_objProgConst;
	}
	/**
	 * @param progConst The progConst to set.
	 */
	public void setProgConst(CProgConst progConst)
	{
		m_objProgConst = progConst;
	}
	/**
	 * @return Returns the finSpecConst.
	 */
	public CFinSpecConst getFinSpecConst()
	{
		return m_objFinSpecConst;
	}
	/**
	 * @param finSpecConst The finSpecConst to set.
	 */
	public void setFinSpecConst(CFinSpecConst finSpecConst)
	{
		m_objFinSpecConst = finSpecConst;
	}
	/**
	 * @return Returns the lequidRefrConst.
	 */
	public ILiquidRefrConst getLequidRefrConst()
	{
		return m_objLequidRefrConst;
	}
	/**
	 * @param lequidRefrConst The lequidRefrConst to set.
	 */
	public void setLequidRefrConst(ILiquidRefrConst lequidRefrConst)
	{
		m_objLequidRefrConst = lequidRefrConst;
	}
	
	/**
	 * @return Returns the calcValues.
	 */
	public CWGCalcValues getCalcValues()
	{
		return m_objCalcValues;
	}
	/**
	 * @param calcValues The calcValues to set.
	 */
	public void setCalcValues(CWGCalcValues calcValues)
	{
		m_objCalcValues = calcValues;
	}

	/**
	 * @return Returns the possibleNoOfCircuits.
	 */
	public int getPossibleNoOfCircuits()
	{
		return m_nPossibleNoOfCircuits;
	}
	/**
	 * @param possibleNoOfCircuits The possibleNoOfCircuits to set.
	 */
	public void setPossibleNoOfCircuits(int possibleNoOfCircuits)
	{
		m_nPossibleNoOfCircuits = possibleNoOfCircuits;
	}
	/**
	 * @return Returns the connSide.
	 */
	public int getConnSide()
	{
		return m_nConnSide;
	}
	/**
	 * @param sideConn The connSide to set.
	 */
	public void setConnSide(int sideConn)
	{
		m_nConnSide = sideConn;
	}
	/**
	 * @return Returns the circuitSpec.
	 */
	public CCircuitSpec getCircuitSpec()
	{
		return m_objCircuitSpec;
	}
	/**
	 * @param circuitSpec The circuitSpec to set.
	 */
	public void setCircuitSpec(CCircuitSpec circuitSpec)
	{
		m_objCircuitSpec = circuitSpec;
	}
	/**
	 * @see com.cytenor.helpman.data.logical.IWGCoolerResultObject#getCapSub()
	 */
	public double getCapSub()
	{
		// Water glycol coolers have no subtraction capacity, so every call fails instead of
		// returning a value.
		throw new UnsupportedOperationException("Not possible value for WG coolers!");
	}
	/**
	 * @see com.cytenor.helpman.data.logical.IWGCoolerResultObject#getSubSecVertTubeCount()
	 */
	public int getSubSecVertTubeCount()
	{
		// Fails for the same reason; callers must not ask a water glycol result for this count.
		throw new UnsupportedOperationException("Not possible value for WG coolers!");
	}
	/**
	 * @return Returns the connectionsSize.
	 */
	public double getConnectionsSize()
	{
		return m_nConnectionsSize;
	}
	/**
	 * @param connectionsSize The connectionsSize to set.
	 */
	public void setConnectionsSize(double connectionsSize)
	{
		m_nConnectionsSize = connectionsSize;
	}
	/**
	 * @return Returns the connTubeType.
	 */
	public CHPConTubeType getConnTubeType()
	{
		return m_objConnTubeType;
	}
	/**
	 * @return Returns the headTubeType.
	 */
	public CHPConTubeType getHeadTubeType()
	{
		return m_objHeadTubeType;
	}
	/**
	 * @param connTubeType The connTubeType to set.
	 */
	public void setConnTubeType(CHPConTubeType connTubeType)
	{
		m_objConnTubeType = connTubeType;
	}
	/**
	 * @param headTubeType The headTubeType to set.
	 */
	public void setHeadTubeType(CHPConTubeType headTubeType)
	{
		m_objHeadTubeType = headTubeType;
	}
}
