/*
 * Holds the shared, serializable input of a product selection, with the query type fixed at
 * construction and everything else set through accessors. fillValues writes a formatted,
 * displayable subset into a caller's map; CBaseResultObject uses this as the first block of its
 * own output map. cloneSelf returns a shallow copy, so scalar fields become independent while the
 * collections, discounts and coil material stay shared with the original.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.application.modules.CDiscounts;
import com.cytenor.helpman.data.persist.CCoilMaterial;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class CBaseQuery implements Serializable, Cloneable
{
//**********************************************************************************************
//***************************** Class Variables
//**********************************************************************************************		    
    
    protected int m_nQueryType;
    /**
     * Starts false; only setMultipleUnits changes it.
     */
    protected boolean m_bMultipleUnits = false;
    protected double m_nMinCapacityTolerance;
    protected double m_nMaxCapacityTolerance;
    protected double m_nSoundLevelTolerance;
    protected double m_nCapacity;
    protected double m_nAirTemperature;
    protected int m_nHumidity;
    protected int m_nCoilExecution;
    /**
     * Text written under the CoilExecution key. It is kept apart from the numeric m_nCoilExecution
     * code, which fillValues does not output.
     */
    protected String m_strCoilExecutionMaterialDesc;
    /**
     * Boxed so that an unset voltage stays null; fillValues then leaves the FanVoltage key out
     * entirely.
     */
    protected Integer m_objFanVoltage;
    protected CCoilMaterial m_objCoilMaterial;

    /**
     * Raw collections with no element type. The constructor creates empty ones, so the getters
     * return non-null until a setter is given null.
     */
    protected Set m_setProductTypes;
    protected ArrayList m_arrOptions;
    protected CDiscounts m_objDiscounts;
    
    

//**********************************************************************************************
//***************************** Constructors
//**********************************************************************************************

    public CBaseQuery(int p_nQueryType)
    {
        // The query type has no setter, so it stays fixed for the object's life and is copied
        // unchanged by cloneSelf.
        m_nQueryType = p_nQueryType;
        m_arrOptions = new ArrayList();
        m_setProductTypes = new HashSet();
        m_objDiscounts = new CDiscounts();
    }

//**********************************************************************************************
//***************************** Methods
//**********************************************************************************************
	public void fillValues(final Map mapPropValues, final NumberFormat objFormat )
	{
		// Each value goes through the caller's formatter, so locale and fraction digits are the
		// caller's choice. With a default English-locale instance, 0.05 prints as "0.05" and 1500
		// as "1,500".
		mapPropValues.put("MinCapacityTolerance",objFormat.format(m_nMinCapacityTolerance));
		mapPropValues.put("MaxCapacityTolerance",objFormat.format(m_nMaxCapacityTolerance));
		mapPropValues.put("SoundLevelTolerance",objFormat.format(m_nSoundLevelTolerance));
		mapPropValues.put("Capacity",objFormat.format(m_nCapacity));
		mapPropValues.put("AirTemperature",objFormat.format(m_nAirTemperature));
		mapPropValues.put("Humidity",objFormat.format(m_nHumidity));
		
		// The description is stored as is, so one that was never set puts a null value, which
		// HashMap and LinkedHashMap both accept.
		mapPropValues.put("CoilExecution",m_strCoilExecutionMaterialDesc);
		
		// Only a set voltage is written. CBaseResultObject then puts its own FanVoltage entry into
		// the same map, which replaces this value.
		if(m_objFanVoltage!=null)
			mapPropValues.put("FanVoltage",objFormat.format(m_objFanVoltage));
	}	
	
//**********************************************************************************************
//***************************** Get-Set Methods
//**********************************************************************************************

    public int getQueryType()
    {
        return m_nQueryType;
    }

    public double getAirTemperature()
    {
        return m_nAirTemperature;
    }

    public void setAirTemperature(double airTemperature)
    {
        m_nAirTemperature = airTemperature;
    }

    public double getMinCapacityTolerance()
    {
        return m_nMinCapacityTolerance;
    }

    public void setMinCapacityTolerance(double minCapacityTolerance)
    {
        m_nMinCapacityTolerance = minCapacityTolerance;
    }

    public double getMaxCapacityTolerance()
    {
        return m_nMaxCapacityTolerance;
    }

    public void setMaxCapacityTolerance(double maxCapacityTolerance)
    {
        m_nMaxCapacityTolerance = maxCapacityTolerance;
    }

    public double getSoundLevelTolerance()
    {
        return m_nSoundLevelTolerance;
    }

    public void setSoundLevelTolerance(double soundLevelTolerance)
    {
        m_nSoundLevelTolerance = soundLevelTolerance;
    }
    
    public double getCapacity()
    {
        return m_nCapacity;
    }
    
    public void setCapacity(final double p_nCapacity)
    {
        m_nCapacity  = p_nCapacity;
    }
    

    public int getHumidity()
    {
        return m_nHumidity;
    }

    public void setHumidity(int humidity)
    {
        m_nHumidity = humidity;
    }

    public boolean isMultipleUnits()
    {
        return m_bMultipleUnits;
    }

    public void setMultipleUnits(boolean p_bMultipleUnits)
    {
        this.m_bMultipleUnits = p_bMultipleUnits;
    }

    public Set getProductTypes()
    {
        return m_setProductTypes;
    }

    /**
     * Stores the given reference without copying; passing null makes getProductTypes return null.
     */
    public void setProductTypes(Set productSubclasses)
    {
        this.m_setProductTypes = productSubclasses;
    }

    public int getCoilExecution()
    {
        return m_nCoilExecution;
    }

    public void setCoilExecution(int coilExecution)
    {
        m_nCoilExecution = coilExecution;
    }

    public ArrayList getOptions()
    {
        return m_arrOptions;
    }

    /**
     * Replaces the list created by the constructor; later changes to the passed list show through
     * getOptions.
     */
    public void setOptions(ArrayList options)
    {
        m_arrOptions = options;
    }

    public CDiscounts getDiscounts()
    {
        return m_objDiscounts;
    }

    public void setDiscounts(CDiscounts discounts)
    {
        m_objDiscounts = discounts;
    }
    
    public Integer getFanVoltage()
    {
    	return this.m_objFanVoltage;
    }
    
    public void setFanVoltage(final Integer p_objFanVoltage)
    {
    	m_objFanVoltage = p_objFanVoltage;
    }
    
    
   // **********************************************************************************************
     //***************************** Clone Methods
     //**********************************************************************************************
     
      
       /**
        * Returns a shallow copy of this query, or null if cloning fails.
        */
       public CBaseQuery cloneSelf()
       {
           try
           {
               // The class implements Cloneable, so Object.clone copies every field. The options
               // list, product-type set, discounts and coil material are shared with the copy, so
               // adding an option to one shows in both.
               return ( CBaseQuery ) clone();
           }
           catch (CloneNotSupportedException objEx)
           {
               objEx.printStackTrace();
               return null;
           }
                   
       }

       public String getCoilExecutionMaterialDesc()
       {
           return m_strCoilExecutionMaterialDesc;
       }

       public void setCoilExecutionMaterialDesc(String string)
       {
           m_strCoilExecutionMaterialDesc = string;
       }

	/**
	 * @return Returns the m_objCoilMaterial.
	 */
	public CCoilMaterial getCoilMaterial()
	{
		return this.m_objCoilMaterial;
	}
	/**
	 * @param m_objCoilMaterial The m_objCoilMaterial to set.
	 */
	public void setCoilMaterial(CCoilMaterial m_objCoilMaterial)
	{
		this.m_objCoilMaterial = m_objCoilMaterial;
	}

}
