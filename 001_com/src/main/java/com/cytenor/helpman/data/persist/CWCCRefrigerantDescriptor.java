/*
 * Holds a refrigerant's name, which is both its primary key and its toString text, plus SupDiff,
 * the correction factor, gas and liquid velocities, shell design pressure, a default flag and a
 * DllName string. getTranslationKey always returns null, unlike the other default-value classes
 * here. CWCCRefrigerant holds one of these descriptors next to its enthalpy and density values.
 */
package com.cytenor.helpman.data.persist;

public class CWCCRefrigerantDescriptor implements IPersistentObject, IDefaultValueObject
{
    private String m_strName;
    /**
     * These numeric values are kept as given, with no range or unit checks, and each is 0.0 until
     * its setter runs.
     */
    private double m_nSupDiff;
    private double m_nCorrFactor;
    private double m_nVelGas;
    private double m_nVelLiquid;
    private double m_nDesignPressureShell;
    private boolean m_bDefaultValue;
    /**
     * Stored as given; nothing in this class loads or checks it.
     */
    private String m_strDllName;

    @Override
    public Object getPrimaryKey()
    {
        return getName();
    }


    public String toString()
    {
        // Throws NullPointerException if no name has been set, because the key is then null.
        return getPrimaryKey().toString();
    }

    @Override
    public String getTranslationKey()
    {
        // Always null, since this class has no translation key field; the name is the only text it
        // carries apart from the DllName string.
        return null;
    }


    // --*****-- Getters --*****--

    @Override
    public boolean isDefaultValue()
    {
        return m_bDefaultValue;
    }


    public double getSupDiff()
    {
        return m_nSupDiff;
    }


    public double getCorrFactor()
    {
        return m_nCorrFactor;
    }


    public double getVelGas()
    {
        return m_nVelGas;
    }


    public double getVelLiquid()
    {
        return m_nVelLiquid;
    }


    public double getDesignPressureShell()
    {
        return m_nDesignPressureShell;
    }


    public String getName()
    {
        return m_strName;
    }


    // --*****-- Setters --*****--

    public void setDefaultValue(boolean bDefaultValue)
    {
        m_bDefaultValue = bDefaultValue;
    }


    public void setSupDiff(double nSupDiff)
    {
        m_nSupDiff = nSupDiff;
    }


    public void setCorrFactor(double nCorrFactor)
    {
        m_nCorrFactor = nCorrFactor;
    }


    public void setVelGas(double nVelGas)
    {
        m_nVelGas = nVelGas;
    }


    public void setVelLiquid(double nVelLiquid)
    {
        m_nVelLiquid = nVelLiquid;
    }


    public void setDesignPressureShell(double nDesignPressureShell)
    {
        m_nDesignPressureShell = nDesignPressureShell;
    }


    public void setName(String name)
    {
        m_strName = name;
    }


    public String getDllName()
    {
        return m_strDllName;
    }


    public void setDllName(String strDllName)
    {
        m_strDllName = strDllName;
    }
}
