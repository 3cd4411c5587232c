package com.cytenor.helpman.data.persist.impl;

import com.cytenor.helpman.data.persist.ILiquidRefrConst;

/**
 * The abstract parent for ILiquidRefrConst concrete implementations
 *   e.g. CWaterRefrConst, CEthylene30RefrConst, CEthylene45RefrConst
 */
public abstract class CLiquidRefrConst implements
        ILiquidRefrConst
{
    protected double m_nFreezTemp;
    protected double m_nRHOw;
    protected double m_nCPw;
    protected double m_nCONw;
    protected double m_nVISw;
    protected double m_nPRw;
    protected double m_nLequidTemp;

    /**
     * initialize() is called from the constructor, before the subclass's own field initializers
     * run, so it must depend only on m_nLequidTemp.
     */
    public CLiquidRefrConst(double nLequidTemp)
    {
        this.m_nLequidTemp = nLequidTemp;
        initialize();
    }

    /**
     * This method initializes the m_nFreezTemp, m_nRHOw, m_nCPw, m_nCONw,
     * m_nVISw and m_nPRw members
     *
     */
    protected abstract void initialize();

    /**
     * Returns @param nX to the power of @param nY
     * <tt>nY</tt> should be a non-negative integer
     *
     * @param nX double
     * @param nY int
     * @return double
     */
    protected double xPowerY(double nX, int nY)
    {
        // When nY is zero or negative the loop never runs and the result is 1.0, e.g. xPowerY(3,
        // 0) = 1.0.
        double nRes = 1.0;
        for (int i = 0; i < nY; i++)
        {
            nRes *= nX;
        }
        return nRes;
    }

    public double getFreezTemp()
    {
        return m_nFreezTemp;
    }

    public double getRHOw()
    {
        return m_nRHOw;
    }

    public double getCPw()
    {
        return m_nCPw;
    }

    public double getCONw()
    {
        return m_nCONw;
    }

    public double getVISw()
    {
        return m_nVISw;
    }

    public double getPRw()
    {
        return m_nPRw;
    }

    public double getLiquidTemp()
    {
        return m_nLequidTemp;
    }

    /**
     * -1.0 means there is no fixed concentration; the library manager sets m_nFixedConcentration
     * on its own results instead.
     */
    public double getFixedConcentration()
    {
        return -1.0;
    }
}
