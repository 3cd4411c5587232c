package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/*
 * Class containing discounts to be used in quote calculation.
 */
public class CDiscounts implements Serializable
{
	/**
	 * Instance of Debug for the class.
	 */
	private static final Debug debug = Debug.getDebug(CDiscounts.class);
    
    /**
     * map containing pairs <key, "discount" (Double)>.
     */
    private Map m_mapDiscounts;
    
    /**
     * Standard constructor.
     */
    public CDiscounts()
    {
        m_mapDiscounts = new HashMap();
    }
    
    /**
     * Copy constructor.
     */
    protected CDiscounts(CDiscounts objDiscounts)
    {
        // Copies the map so that later setDiscount calls on either object do not affect the other.
        // The Double values themselves are immutable and can be shared.
        m_mapDiscounts = new HashMap(objDiscounts.m_mapDiscounts);
    }

    /**
     * Set <key, "discount">
     * @param strKey    key.
     * @param objValue  corresponding discount (between 0 and 1).
     */
    public void setDiscount(String strKey, Double objValue)
    {
        // The 0 to 1 range is checked through the debug assertion, and the value is stored either
        // way. A null value throws a NullPointerException here.
        debug.assertTrue((objValue.doubleValue() >= 0.0) && (objValue.doubleValue() <= 1.0),
                "Invalid discount value for key " + strKey);
        m_mapDiscounts.put(strKey, objValue);
    }
    
    /**
     * Get discount by key (if key was not set the method returns 1).
     */
    public Double getDiscount(String strKey)
    {
        // Keys never set, or stored with a null value, yield 1.0.
        Double objValue = (Double)m_mapDiscounts.get(strKey);
        if (objValue == null)
            objValue = new Double(1.0);
        return objValue;
    }
    
    /**
     * Get set of defined key.
     */
    public Set getDiscountKeys()
    {
        // Returns the map's live key set, so it reflects later changes to this object.
        return m_mapDiscounts.keySet();
    }
    
    /**
     * Clone the objects.
     */
    public CDiscounts cloneDiscounts()
    {
        return new CDiscounts(this);
    }
}
