/*
 * Holds one cooling liquid's fouling factor, ID, translation key and default flag. The ID is both
 * the primary key and the only sort key, so two liquids with equal IDs compare as equal.
 */
package com.cytenor.helpman.data.persist;

public class CWCCCoolingLiquid implements IPersistentObject, Comparable, IDefaultValueObject
{
    /**
     * Plain double with no range check; it stays 0.0 until setFoulingFactor is called.
     */
    private double m_nFoulingFactor;
    private String m_strLiquidID;
    private String m_strTranslationKey;
    private boolean m_bDefaultValue;

    public Object getPrimaryKey()
    {
        return getLiquidID();
    }


    // --*****-- Getters --*****--

    public double getFoulingFactor()
    {
        return m_nFoulingFactor;
    }


    public String getLiquidID()
    {
        return m_strLiquidID;
    }


    public String getTranslationKey()
    {
        return m_strTranslationKey;
    }



    // --*****-- Setters --*****--

    public void setFoulingFactor(double foulingFactor)
    {
        m_nFoulingFactor = foulingFactor;
    }


    public void setLiquidID(String liquidID)
    {
        m_strLiquidID = liquidID;
    }


    public void setTranslationKey(String translationKey)
    {
        m_strTranslationKey = translationKey;
    }


    // --*****-- Comparable --*****--
    public int compareTo(Object o)
    {
        // Any other type, and null, makes this liquid compare as greater by returning 1.
        if (!(o instanceof CWCCCoolingLiquid))
            return 1;

        CWCCCoolingLiquid objLiquid = (CWCCCoolingLiquid)o;

        // Orders by String.compareTo on the IDs, e.g. A sorts before B; both IDs must be non-null
        // or this throws NullPointerException.
        return getLiquidID().compareTo(objLiquid.getLiquidID());
    }


    public boolean isDefaultValue()
    {
        return m_bDefaultValue;
    }


    public void setDefaultValue(boolean bDefaultValue)
    {
        m_bDefaultValue = bDefaultValue;
    }

}
