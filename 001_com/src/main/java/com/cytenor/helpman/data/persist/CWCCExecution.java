/*
 * Holds one execution's ID, label, translation key, default flag, minimum and maximum water
 * velocity, CapCorr value and assembly key. The execution ID is both the primary key and the
 * toString text. CWCCExecutionOption, CWCCExecutionProduct and CWCCExecutionTubePlate hold this
 * object itself, while the liquid, refrigerant and price classes refer to an execution only by a
 * string.
 */
package com.cytenor.helpman.data.persist;

public class CWCCExecution implements IPersistentObject, IDefaultValueObject
{
    private String m_strExecutionID;
    private String m_strLabel;
    private String m_strTranslationKey;
    private boolean m_bDefaultValue;
    /**
     * Set independently of the minimum below; nothing in this class ties the two together, and
     * both start at 0.0.
     */
    private double m_nMaxWaterVel;
    private double m_nMinWaterVel;
    /**
     * Stored as given with no range check; it is 0.0 until setCapCorr is called.
     */
    private double m_nCapCorr;
    /**
     * Held as a plain string; no method in this class reads it.
     */
    private String m_strAssemblyKey;

    @Override
    public boolean isDefaultValue()
    {
        return m_bDefaultValue;
    }


    public double getCapCorr()
    {
        return m_nCapCorr;
    }


    public double getMaxWaterVel()
    {
        return m_nMaxWaterVel;
    }


    public double getMinWaterVel()
    {
        return m_nMinWaterVel;
    }


    public String getExecutionID()
    {
        return m_strExecutionID;
    }


    public String getLabel()
    {
        return m_strLabel;
    }


    public String getTranslationKey()
    {
        return m_strTranslationKey;
    }


    public void setDefaultValue(boolean bDefaultValue)
    {
        m_bDefaultValue = bDefaultValue;
    }


    public void setCapCorr(double nCapCorr)
    {
        m_nCapCorr = nCapCorr;
    }


    public void setMaxWaterVel(double nMaxWaterVel)
    {
        m_nMaxWaterVel = nMaxWaterVel;
    }


    public void setMinWaterVel(double nMinWaterVel)
    {
        m_nMinWaterVel = nMinWaterVel;
    }


    public void setExecutionID(String executionID)
    {
        m_strExecutionID = executionID;
    }


    public void setLabel(String label)
    {
        m_strLabel = label;
    }


    public void setTranslationKey(String translationKey)
    {
        m_strTranslationKey = translationKey;
    }

    public Object getPrimaryKey()
    {
        return getExecutionID();
    }

    public String toString()
    {
        // Returns the ID directly rather than going through getPrimaryKey().toString(), so it
        // yields null instead of throwing when no ID is set.
        return getExecutionID();
    }


    public String getAssemblyKey()
    {
        return m_strAssemblyKey;
    }


    public void setAssemblyKey(String strAssemblyKey)
    {
        m_strAssemblyKey = strAssemblyKey;
    }
}
