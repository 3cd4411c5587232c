package com.cytenor.helpman.data.logical;

import com.galbetec.helpman.project.persist.CHPConTubeType;
import com.cytenor.helpman.data.persist.CFinSpecConst;
import com.cytenor.helpman.data.persist.CFinTypeConst;
import com.cytenor.helpman.data.persist.CProgConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;

/**
 * The contract a water glycol cooler result exposes to the calculation. Fin spec constants are the
 * only constants it can also set. Besides the three setters below, setFinSpecConst lets the caller
 * write fin spec constants, and the remaining methods only read. getCapSub and
 * getSubSecVertTubeCount are declared here, but CWGCoolerResultObject throws
 * UnsupportedOperationException from both.
 */
public interface IWGCoolerResultObject
{
	/**
	 * @return Returns the calcValues.
	 */
	public CWGCalcValues getCalcValues();
	
	/** Fin Type Constants */		
	public CFinTypeConst getFinTypeConst();
		
	/** Program Constants */		
	public CProgConst getProgConst();
	
	/** Get Fin Specification Constants */
	public CFinSpecConst getFinSpecConst();
	
	/** Set Fin Specification Constants */		
	public void setFinSpecConst(CFinSpecConst objFinSpecConst);
	
	/**Liquid Refrigerant Constants. */
	public ILiquidRefrConst getLequidRefrConst();
		
	/** Method that specifies if current cooler is valid */		
	public boolean isValidated();
	
	/** Return Capacity Subtraction */		
	public double getCapSub();
		
	/** Return sub section vertical tube count */		
	public int getSubSecVertTubeCount();
	
	/** Set the corrected capacity  */		
	public void setCorrectedCapacity(double nVal);	
	
	/** Set the real capacity  */		
	public void setRealCapacity(double nVal);		

	/** Set the capacity factor  */		
	public void setCapacityFactor(double nVal);
	
	/**
	 * Get Connection Tube Type.
	 */	
	public CHPConTubeType getConnTubeType();
	/**
	 * Get Head Tube Type.
	 */		
	public CHPConTubeType getHeadTubeType();			
}
