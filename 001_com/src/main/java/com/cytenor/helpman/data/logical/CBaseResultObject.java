/*
 * Holds the common outcome of a product selection: the query it answers, the chosen fan and
 * logical product, and capacity, price and flag values set by callers. contructValuesMap merges
 * the query's, the fan's and the product data object's entries with its own figures into one
 * insertion-ordered map of formatted strings, which subclasses extend with their own keys.
 * cloneSelf gives a shallow copy that shares every referenced object with the original.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CFan;
import com.cytenor.helpman.data.persist.CProductCategory;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CBaseResultObject implements IResultObject, Cloneable, ICloneable
{
//**********************************************************************************************
//***************************** Class Variables
//**********************************************************************************************		    
    
    private CBaseQuery m_objBaseQuery;
    private ILogicalProduct m_objLogicalProduct;
    
    /**
     * Starts at 1, so a result counts as a single unit until setNumberOfUnits is called.
     */
    private int m_nNumberOfUnits = 1;    
    private double m_nCapacityFactor;
    private double m_nCorrectedCapacity;
    private double m_nRealCapacity;    
    private double m_nProductPrice;
    private double m_nFullPrice;
    private double m_nNetPrice;
    private double m_nExtraPrice;
    
    
    private boolean m_bOptionsAccept = false;
    /**
     * Created empty for each instance; a clone shares this same map until setOptionsResult
     * replaces it.
     */
    private Map m_mapOptionsResult = new HashMap();
    
    private CFan m_objSelectedFan;
    
    protected CProductCategory m_objProductCategory;
    
    /**
     * A primitive int despite its prefix, so it defaults to 0 and is always written to the output
     * map.
     */
    protected int m_objFanVoltage;
    
    /**
     * Starts true; only setValidated changes it.
     */
    protected boolean m_bValidated = true;
      	
//**********************************************************************************************
//***************************** Methods
//**********************************************************************************************	    
 	    public Map contructValuesMap()
 	    {
 	        // A LinkedHashMap keeps the put order: query entries come first, then fan, then
 	        // product data, then the figures below. A later put of an existing key replaces its
 	        // value without moving it.
 	        HashMap mapResult = new LinkedHashMap();
 	        NumberFormat objFormat = NumberFormat.getInstance();
 	        
 	        // The three collaborators are dereferenced without a check, so the base query,
 	        // selected fan and logical product must be set before this call or it throws a
 	        // NullPointerException.
 	        m_objBaseQuery.fillValues(mapResult,objFormat);
 	        m_objSelectedFan.fillMap(mapResult,objFormat);
 	        m_objLogicalProduct.getDataObject().fillMap(mapResult,objFormat);
 	        
 	        mapResult.put("NumberOfUnits",objFormat.format(m_nNumberOfUnits));
 	        mapResult.put("CorrectedCapacity",objFormat.format(m_nCorrectedCapacity));
 	        mapResult.put("CapacityFactor",objFormat.format(m_nCapacityFactor));
 	        mapResult.put("RealCapacity",objFormat.format(m_nRealCapacity));
 	        mapResult.put("ProductPrice",objFormat.format(m_nProductPrice));
 	        mapResult.put("FullPrice",objFormat.format(m_nFullPrice));
 	        mapResult.put("NetPrice",objFormat.format(m_nNetPrice));
 	       mapResult.put("ExtraPrice",objFormat.format(m_nExtraPrice));
 	        
 	         // Put after the query's optional FanVoltage entry, so this int value remains under
 	         // that key, and is 0 if it was never set.
 	         mapResult.put("FanVoltage",objFormat.format(m_objFanVoltage));
 	        		
 	        return mapResult;
 	    }
 
  public Object cloneSelf()
  {
	  try
	  {
		  // Since the class implements Cloneable, this copies each field. The query, product, fan,
		  // category and options-result map are shared with the original, not duplicated.
		  return this.clone();
	  }
	  catch (CloneNotSupportedException objEx)
      {
          // Wrapping the checked exception in an unchecked one lets cloneSelf callers skip a catch
          // block.
          throw new RuntimeException("Cannot clone base result object", objEx);
      }
  }
 //**********************************************************************************************
 //***************************** Get-Set Methods
 //**********************************************************************************************      

    public int getNumberOfUnits()
    {
        return m_nNumberOfUnits;
    }

    /**
     * No range check is made; zero or negative counts are stored and printed as given.
     */
    public void setNumberOfUnits(int p_nNumberOfUnits)
    {
        m_nNumberOfUnits = p_nNumberOfUnits;
    }
    
    public double getCorrectedCapacity()
    {
        return m_nCorrectedCapacity;
    }

    public void setCorrectedCapacity(double p_nCorrectedCapacity)
    {
        this.m_nCorrectedCapacity = p_nCorrectedCapacity;
    }



    public CBaseQuery getBaseQuery()
    {
        return m_objBaseQuery;
    }

    public void setBaseQuery(CBaseQuery baseQuery)
    {
        m_objBaseQuery = baseQuery;
    }

    public double getCapacityFactor()
    {
        return m_nCapacityFactor;
    }

    public void setCapacityFactor(double p_nCapacityFactor)
    {
        this.m_nCapacityFactor = p_nCapacityFactor;
    }

    public double getRealCapacity()
    {
        return m_nRealCapacity;
    }

    public void setRealCapacity(double p_nRealCapacity)
    {
        this.m_nRealCapacity = p_nRealCapacity;
    }

    public double getFullPrice()
    {
        return m_nFullPrice;
    }

    public void setFullPrice(double p_nFullPrice)
    {
        m_nFullPrice = p_nFullPrice;
    }
    
    public boolean isOptionsAccept()
    {
    	return m_bOptionsAccept;
    }
    
    public void setOptionsAccept(final boolean p_bAccept)
    {
    	m_bOptionsAccept = p_bAccept;
    }

    public Map getOptionsResult()
    {
        return m_mapOptionsResult;
    }

    /**
     * Stores the given reference, replacing the map created at construction.
     */
    public void setOptionsResult(Map optionsResult)
    {
        m_mapOptionsResult = optionsResult;
    }

    public double getNetPrice()
    {
        return m_nNetPrice;
    }

    public void setNetPrice(double netPrice)
    {
        m_nNetPrice = netPrice;
    }

    public ILogicalProduct getLogicalProduct()
    {
        return m_objLogicalProduct;
    }

    public void setLogicalProduct(ILogicalProduct logicalProduct)
    {
        m_objLogicalProduct = logicalProduct;
    }

    public CFan getSelectedFan()
    {
        return m_objSelectedFan;
    }

    public void setSelectedFan(CFan selectedFan)
    {
        m_objSelectedFan = selectedFan;
    }
    
    public CProductCategory getProductCategory()
    {
    	return m_objProductCategory;
    }
    
    public void setProductCategory(CProductCategory p_objProductCategory)
    {
    	m_objProductCategory = p_objProductCategory;
    }

    

	public int getFanVoltage()
	{
		return m_objFanVoltage;
	}
	
	public void setFanVoltage(final int p_objFanVoltage)
	{
		m_objFanVoltage = p_objFanVoltage;
	}
	
	public boolean isValidated()
	{
		return m_bValidated;
	}
	
	public void setValidated(final boolean p_bIsValidated)
	{
		m_bValidated = p_bIsValidated;
	}
	
	public double getExtraPrice()
	{
		return this.m_nExtraPrice;
	}
	
	public void setExtraPrice(double p_nExtraPrice)
	{
		this.m_nExtraPrice = p_nExtraPrice;
	}

    public double getProductPrice()
    {
        return m_nProductPrice;
    }

    public void setProductPrice( double p_nProductPrice )
    {
        m_nProductPrice = p_nProductPrice;
    }
}
