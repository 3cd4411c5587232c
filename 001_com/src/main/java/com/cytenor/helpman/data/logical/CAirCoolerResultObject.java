/*
 * Holds the computed figures of one air-cooler selection on top of the common result fields and
 * turns them into a map of display strings. contructValuesMap first lets the parent build the base
 * map, then appends this class's own entries, each formatted by a default-locale NumberFormat. The
 * model string and the circuit spec are reached only through their accessors; neither is written
 * into the map.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CCircuitSpec;

import java.text.NumberFormat;
import java.util.Map;

public class CAirCoolerResultObject extends CBaseResultObject
{
		
	/**
	 * Whole-number count, formatted with grouping, so 1200 shows as "1,200" in an English locale.
	 */
	private int m_nCircuitsNumber;

	private int m_nReferanceNumberOfTubes;
	
    private CCircuitSpec m_objCircuitSpec;
    
    private double m_nCap_c1;
    
	private double m_nCor_dt;
	
	private double m_nCor_len;
	
	private double m_nRealCircuitCapacity;
	
	private double m_nCap_distr5;
	
	/**
	 * Held as an int, so its map entry never shows a fraction.
	 */
	private int m_nDistr_diam;
	
	private double m_nTempOn;
	
	private double m_nTempOff;
	
	private double m_nDTA;
	
	private double m_nTempDiff;
	
	private double m_nTempDiffOut;
	
	private double m_nOverHeating;
	
	private double m_nF1;
	
	private double m_nF3;
	
	private double m_nF2;
	
	private String m_strModel;
	

	
	
	
//	**********************************************************************************************
//	***************************** Methods
//	**********************************************************************************************
	public Map contructValuesMap()
	{
		// The parent call runs first, so the query, fan, product and pricing entries come before
		// the ones below in the map's insertion order. It dereferences the base query, selected
		// fan and logical product, so all three must be set or this throws a NullPointerException.
		Map mapValues = super.contructValuesMap();
		// The default-locale formatter keeps at most three fraction digits and rounds half-even,
		// so 12.34567 becomes "12.346" and 1234.5 becomes "1,234.5" in an English locale. A new
		// instance is made on each call.
		NumberFormat objFormat = NumberFormat.getInstance();
		
		// Keys are the field names without the m_n prefix. A key equal to one of the parent's
		// would replace that value in its original position.
		mapValues.put("CircuitsNumber",objFormat.format(m_nCircuitsNumber));
		
		mapValues.put("ReferanceNumberOfTubes",objFormat.format(m_nReferanceNumberOfTubes));
		
		mapValues.put("Cap_c1",objFormat.format(m_nCap_c1));
		
		mapValues.put("Cor_dt",objFormat.format(m_nCor_dt));
		
		mapValues.put("Cor_len",objFormat.format(m_nCor_len));
		
		mapValues.put("RealCircuitCapacity",objFormat.format(m_nRealCircuitCapacity));
		
		mapValues.put("Cap_distr5",objFormat.format(m_nCap_distr5));
		
		mapValues.put("Distr_diam",objFormat.format(m_nDistr_diam));
		
		mapValues.put("TempOn",objFormat.format(m_nTempOn));
		
		mapValues.put("TempOff",objFormat.format(m_nTempOff));
		
		mapValues.put("DTA",objFormat.format(m_nDTA));
		
		mapValues.put("TempDiff",objFormat.format(m_nTempDiff));
		mapValues.put("TempDiffOut",objFormat.format(m_nTempDiffOut));
		mapValues.put("OverHeating",objFormat.format(m_nOverHeating));
		
		// F2 is put before F3 although the fields are declared F1, F3, F2, so the map order
		// follows the key numbers.
		mapValues.put("F1",objFormat.format(m_nF1));
		mapValues.put("F2",objFormat.format(m_nF2));
		mapValues.put("F3",objFormat.format(m_nF3));

		
		
		// This is the parent's LinkedHashMap, so iteration yields the base entries first and then
		// these in the order put.
		return mapValues;
	}
	
	
	
//	**********************************************************************************************
//	***************************** Get-Set Methods
//	**********************************************************************************************	
	
	public int getCircuitsNumber()
	{
		return m_nCircuitsNumber;
	}
	public void setCircuitsNumber(int p_nCircuitsNumber)
	{
		m_nCircuitsNumber = p_nCircuitsNumber;
	}
			
	public CCircuitSpec getCircuitSpec()
	 {
		 return m_objCircuitSpec;
	 }
	 public void setCircuitSpec(final CCircuitSpec p_objCircuitSpec)
	 {
		 m_objCircuitSpec = p_objCircuitSpec;
	 }
	 
	 public int getReferanceNumberOfTubes()
	 {
	 	return m_nReferanceNumberOfTubes;
	 }
	 public void setReferanceNumberOfTubes(int p_nReferanceNumberOfTubes)
	 {
	 	m_nReferanceNumberOfTubes = p_nReferanceNumberOfTubes;
	 }
	 
	 
	 public int getDistr_diam()
	{
		return m_nDistr_diam;
	}
	public void setDistr_diam(int p_nDistr_diam)
	{
		m_nDistr_diam = p_nDistr_diam;
	}
	
	
	 public double getDTA()
	{
		return m_nDTA;
	}
	public void setDTA(double p_nDTA)
	{
		m_nDTA = p_nDTA;
	}
	
	public double getTempOff()
	{
	    return m_nTempOff;
	}
	
	public double getTempOn()
	{
	    return m_nTempOn;
	}
	
	public void setTempOff( final double p_nTempOff )
	{
	    m_nTempOff = p_nTempOff;
	}
	
	public void setTempOn( final double p_nTempOn )
	{
	    m_nTempOn = p_nTempOn;
	}
	
	public double getTempDiff()
	{
	    return m_nTempDiff;
	}
	
	public void setTempDiff( final double p_nTempDiff )
	{
	    m_nTempDiff = p_nTempDiff;
	}
	
	public double getF1()
	{
	    return m_nF1;
	}
	
	public double getF3()
	{
	    return m_nF3 ;
	}
	
	public void setF1(final double p_nF1)
	{
	    m_nF1 = p_nF1;
	}
	
	public void setF3(final double p_nF3)
	{
	    m_nF3 = p_nF3;
	}
	
	public String getModel()
	{
	    return m_strModel;
	}
	
	public void setModel( final String p_strModel )
	{
	    m_strModel = p_strModel;
	}
	
	
	public double getCap_c1()
	{
		return m_nCap_c1;
	}
	
	public double getCor_dt()
	{
		return m_nCor_dt;
	}
	
	public void setCap_c1( final double p_nCap_c1 )
	{
		m_nCap_c1 = p_nCap_c1;
	}
	
	public void setCor_dt( final double p_nCor_dt )
	{
		m_nCor_dt = p_nCor_dt;
	}
	
	
	public double getRealCircuitCapacity()
	{
		return m_nRealCircuitCapacity;
	}
	
	public void setRealCircuitCapacity( final double p_nRealCircuitCapacity )
	{
		m_nRealCircuitCapacity = p_nRealCircuitCapacity;
	}
	
	public double getCap_distr5()
	{
		return m_nCap_distr5;
	}
	
	public void setCap_distr5( final double p_nCap_distr5)
	{
		m_nCap_distr5 = p_nCap_distr5;
	}
	
	public double getOverHeating()
	{
	    return m_nOverHeating;
	}
	
	public void setOverHeating ( final double p_nOverHeating )
	{
	    m_nOverHeating = p_nOverHeating;
	}
	
	
	
	public double getCor_len()
	{
		return m_nCor_len;
	}
	
	
	public void setCor_len( final double p_nCor_len )
	{
		m_nCor_len = p_nCor_len;
	}
	
	public double getF2()
	{
	    return m_nF2;
	}
	
	public void setF2(final double p_nF2)
	{
	    m_nF2 = p_nF2;
	}
	
	public double getTempDiffOut()
	{
	    return m_nTempDiffOut;
	}
	
	public void setTempDiffOut(final double p_nTempDiffOut)
	{
	    m_nTempDiffOut = p_nTempDiffOut;
	}
	
	
}
