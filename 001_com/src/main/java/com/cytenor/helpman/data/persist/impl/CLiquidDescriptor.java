package com.cytenor.helpman.data.persist.impl;

/**
 * Maps a displayed liquid name to the name the native library uses, together with a fixed
 * concentration that overrides library results in CLibraryLiquidRefrConstManager.getConstant.
 */
public class CLiquidDescriptor
{
    public CLiquidDescriptor(String strName,
                             String strDllName,
                             double nConcentration,
                             String strUserType
                            )
    {
        m_strName = strName;
        m_strDllName = strDllName;
        m_nConcentration = nConcentration;
        m_strUserType = strUserType;
    }

    /**
     * @return the m_nConcentration
     */
    public double getConcentration()
    {
        return m_nConcentration;
    }

    /**
     * @return the m_strDllName
     */
    public String getDllName()
    {
        return m_strDllName;
    }

    /**
     * @return the m_strName
     */
    public String getName()
    {
        return m_strName;
    }

    /**
     * @param nConcentration the m_nConcentration to set
     */
    public void setConcentration(double nConcentration)
    {
        this.m_nConcentration = nConcentration;
    }

    /**
     * @param strDllName the m_strDllName to set
     */
    public void setDllName(String strDllName)
    {
        this.m_strDllName = strDllName;
    }

    /**
     * @param strName the m_strName to set
     */
    public void setName(String strName)
    {
        this.m_strName = strName;
    }
    
    /**
     * The user type is only stored here; nothing shown reads it.
     */
    public String getUserType()
    {
        return m_strUserType;
    }

    public void setUserType(String userType)
    {
        m_strUserType = userType;
    }

    /**
     * The name, as a combo box shows it.
     */
    public String toString()
    {
        return m_strName;
    }

    private String m_strName;

    private String m_strDllName;

    private double m_nConcentration;
    
    private String m_strUserType;
            
}
