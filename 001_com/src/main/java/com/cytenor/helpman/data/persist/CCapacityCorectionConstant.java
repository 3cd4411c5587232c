/*
 * Persistent set of seven double constants, C1 to C7, looked up by the combination of fin type,
 * refrigerant and system. getPrimaryKey and the static createID build the same kind of key from
 * those three strings. This lets a caller form a lookup key from raw values without first having
 * an instance. The constants are only stored and returned, with no further logic.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CCapacityCorectionConstant implements ICapCorConstants
{

    private static Debug debug = Debug.getDebug(CCapacityCorectionConstant.class);
    protected String m_strFinType;
    protected String m_strRefrigerant;
    protected String m_strSystem;
    /**
     * C1 to C7 default to 0.0 until their setters are called.
     */
    protected double m_nC1;
    protected double m_nC2;
    protected double m_nC3;
    protected double m_nC4;
    protected double m_nC5;
    protected double m_nC6;
    protected double m_nC7;

    /**
     * Starting the three key strings as empty rather than null lets getPrimaryKey build a key even
     * before any setter runs.
     */
    public CCapacityCorectionConstant()
    {
        m_strFinType = "";
        m_strRefrigerant = "";
        m_strSystem = "";
    }

    public Object getPrimaryKey()
    {
        return new CCorConstID(m_strFinType, m_strRefrigerant, m_strSystem);
    }

    /**
     * Passes its arguments in the same fin type, refrigerant, system order that getPrimaryKey
     * uses; callers must keep that order, or the key describes a different combination.
     */
    public static CCorConstID createID(String strFintype, String strRefrigerant, String strSytem)
    {
        CCorConstID objID = new CCorConstID(strFintype, strRefrigerant, strSytem);
        return objID;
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

    public double getC1()
    {
        return m_nC1;
    }

    public double getC2()
    {
        return m_nC2;
    }

    public double getC3()
    {
        return m_nC3;
    }

    public double getC4()
    {
        return m_nC4;
    }

    public double getC5()
    {
        return m_nC5;
    }

    public double getC6()
    {
        return m_nC6;
    }

    public double getC7()
    {
        return m_nC7;
    }

    public void setC1(double d)
    {
        m_nC1 = d;
    }

    public void setC2(double d)
    {
        m_nC2 = d;
    }

    public void setC3(double d)
    {
        m_nC3 = d;
    }

    public void setC4(double d)
    {
        m_nC4 = d;
    }

    public void setC5(double d)
    {
        m_nC5 = d;
    }

    public void setC6(double d)
    {
        m_nC6 = d;
    }

    public void setC7(double d)
    {
        m_nC7 = d;
    }
}
