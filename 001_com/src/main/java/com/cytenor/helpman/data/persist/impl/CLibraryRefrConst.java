package com.cytenor.helpman.data.persist.impl;

import com.cytenor.helpman.data.persist.ILibraryRefrConst;

/**
 * The object used by the external refrigerants library
 *
 */
public class CLibraryRefrConst implements ILibraryRefrConst {

    private String m_strName;
    private double m_nEntVsup;
    private double m_nEntLsat;
    private double m_nCpL;
    private double m_nSVL;

    public double getCpL()
    {
        return m_nCpL;
    }

    public double getEntLsat()
    {
        return m_nEntLsat;
    }

    public double getEntVsup()
    {
        return m_nEntVsup;
    }

    public double getSVL()
    {
        return m_nSVL;
    }

    public void setCpL(double nCpL)
    {
        this.m_nCpL = nCpL;
    }

    public void setEntLsat(double nEntLsat)
    {
        this.m_nEntLsat = nEntLsat;
    }

    /**
     * @param nEntVsup the m_nEntVsup to set
     */
    public void setEntVsup(double nEntVsup)
    {
        this.m_nEntVsup = nEntVsup;
    }

    /**
     * @param nSVL the m_nSVL to set
     */
    public void setSVL(double nSVL)
    {
        this.m_nSVL = nSVL;
    }

    /**
     * @return the m_strName
     */
    public String getName()
    {
        return m_strName;
    }

    /**
     * @param strName the m_strName to set
     */
    public void setName(String strName)
    {
        this.m_strName = strName;
    }
}
