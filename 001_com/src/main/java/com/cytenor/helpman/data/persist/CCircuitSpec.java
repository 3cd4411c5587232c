/*
 * Persistent circuit specification identified by fin type, refrigerant system, number of circuits
 * and reference number of tubes. The remaining fields (inlet and outlet connection sizes, extra
 * price and circuit code) are data carried with that key.
 */
package com.cytenor.helpman.data.persist;

public class CCircuitSpec implements IPersistentObject
{
    protected String m_strFinType;
    protected String m_strRefrSystem;
    /**
     * Connection sizes are kept as strings, not numbers, and take no part in the key.
     */
    protected String m_strConnSizeOut;
    protected String m_strConnSizeIn;
    protected double m_nExtraPrice;
    protected int m_nNumberOfCircuits;
    protected int m_nReferenceNoOfTubes;
    protected String m_strCircuitCode;

    /**
     * A fresh CCircuitSpecID is built on each call from the four key fields. Changing any of them
     * through a setter changes the key, while connection sizes, price and circuit code never
     * affect it.
     */
    public Object getPrimaryKey()
    {
        return new CCircuitSpecID(m_strFinType, m_strRefrSystem, m_nNumberOfCircuits, m_nReferenceNoOfTubes);
    }

    public String getFinType()
    {
        return m_strFinType;
    }

    public String getRefrSystem()
    {
        return m_strRefrSystem;
    }

    public void setFinType(String string)
    {
        m_strFinType = string;
    }

    public void setRefrSystem(String string)
    {
        m_strRefrSystem = string;
    }

    public String getConnSizeOut()
    {
        return m_strConnSizeOut;
    }

    public void setConnSizeOut(String string)
    {
        m_strConnSizeOut = string;
    }

    public String getConnSizeIn()
    {
        return m_strConnSizeIn;
    }

    public void setConnSizeIn(String string)
    {
        m_strConnSizeIn = string;
    }

    public double getExtraPrice()
    {
        return m_nExtraPrice;
    }

    public void setExtraPrice(double d)
    {
        m_nExtraPrice = d;
    }

    public int getReferenceNoOfTubes()
    {
        return m_nReferenceNoOfTubes;
    }

    public void setReferenceNoOfTubes(int i)
    {
        m_nReferenceNoOfTubes = i;
    }

    public String getCircuitCode()
    {
        return m_strCircuitCode;
    }

    public void setCircuitCode(String i)
    {
        m_strCircuitCode = i;
    }

    /**
     * @return Returns the m_nNumberOfCircuits.
     */
    public int getNumberOfCircuits()
    {
        return m_nNumberOfCircuits;
    }
    
    /**
     * @param i	The value for m_nNumberOfCircuits to set.
     */
    public void setNumberOfCircuits(int i)
    {
        m_nNumberOfCircuits = i;
    }
}
