/*
 * Persistent set of circuit constants A, B, C, Cl1, Cl2 and CDt, looked up by fin type,
 * refrigerant and system. getPrimaryKey wraps those three strings in a CCircuitsConstantID, whose
 * equals and hashCode use all three, so a record matches a lookup only on the exact triple. The
 * numeric constants are stored and returned without checks or computation.
 */
package com.cytenor.helpman.data.persist;

public class CCircuitsConstant implements IPersistentObject
{
    protected String m_strFinType;
    protected String m_strRefrigerant;
    protected String m_strSystem;
    /**
     * The constants default to 0.0 until set. Unlike CCapacityCorectionConstant, the key strings
     * start as null here, so their setters must run before a built key is passed to another key's
     * equals.
     */
    protected double m_nConstA;
    protected double m_nConstB;
    protected double m_nConstC;
    protected double m_nConstCl1;
    protected double m_nConstCl2;
    protected double m_nConstCDt;
    public Object getPrimaryKey()
    {
        return new CCircuitsConstantID(m_strFinType, m_strRefrigerant, m_strSystem);
    }

    public String getFinType()
    {
        return m_strFinType;
    }

    public void setFinType(String string)
    {
        m_strFinType = string;
    }

    public String getRefrigerant()
    {
        return m_strRefrigerant;
    }

    public void setRefrigerant(String string)
    {
        m_strRefrigerant = string;
    }

    public String getSystem()
    {
        return m_strSystem;
    }

    public void setSystem(String string)
    {
        m_strSystem = string;
    }

    public double getConstA()
    {
        return m_nConstA;
    }

    public double getConstB()
    {
        return m_nConstB;
    }

    public double getConstC()
    {
        return m_nConstC;
    }

    public double getConstCl1()
    {
        return m_nConstCl1;
    }

    public double getConstCl2()
    {
        return m_nConstCl2;
    }

    public void setConstA(double d)
    {
        m_nConstA = d;
    }

    public void setConstB(double d)
    {
        m_nConstB = d;
    }

    public void setConstC(double d)
    {
        m_nConstC = d;
    }

    public void setConstCl1(double d)
    {
        m_nConstCl1 = d;
    }

    public void setConstCl2(double d)
    {
        m_nConstCl2= d;
    }

    public double getConstCDt()
    {
        return m_nConstCDt;
    }

    public void setConstCDt(double d)
    {
        m_nConstCDt = d;
    }
}
