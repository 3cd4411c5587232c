package com.cytenor.helpman.data.logical;

/**
 * Water glycol cooler query interface.
 *  
 */
public interface IWGCoolerQuery
{
	/**
	 * Returns query type for specific cooler.
	 */
	public int getQueryType();
	
	/** Coil Execution. */
	public int getCoilExecution();	
	
	/** Air Temperature */		
	public double getAirTemperature();
	
	/** Max Pressure Drop. */
	public double getMaxLiquidPressureDrop();
	
	/** CFrostThiknessData */		
	public CFrostThiknessData getFrostThiknessData();
	
	/** Liquid Temperature out */		
	public double getLiquidTempOut();

	/** Liquid Temperature in */		
	public double getLiquidTempIn();
		
	/** Capacity */		
	public double getCapacity();
		
	/** minus Capacity Tolerance */		
	public double getMinCapacityTolerance();
		
	/** plus Capacity Tolerance */		
	public double getMaxCapacityTolerance();
	
	/** 
	 * Returnes height of the place that chiller will be used.
	 */		
	public double getHeightAboveSealevel();
}
