/*
 * For the liquid with freezing temperature -20, fills RHOw, CPw, VISw and CONw from fitted
 * formulas in m_nLequidTemp, then sets PRw to CPw times VISw divided by CONw.
 */
package com.cytenor.helpman.data.persist.impl;

public class CAspenTempler20RefrConst extends CLiquidRefrConst
{
	public static final String LIQUID_UID = "Aspen Temper -20";

	public CAspenTempler20RefrConst(double nLequidTemp)
	{
		super(nLequidTemp);
	}
	
	/**
	 * initPRw must run last because it reads the three values set before it. At temperature 0,
	 * RHOw is 1147, CPw 3262.52, VISw about 0.00341 and CONw about 0.4808, so PRw is about 23.1.
	 */
	protected void initialize()
	{
		m_nFreezTemp = -20;
		initRHO();
		initCP();
		initVIS();
		initCON();
		initPRw();
	}

	protected void initRHO()
	{
		m_nRHOw = 1147 - 0.22142857 * m_nLequidTemp - 0.00142857 * m_nLequidTemp * m_nLequidTemp + 2.98156E-19 * m_nLequidTemp * m_nLequidTemp *
		m_nLequidTemp;
	}

	protected void initCP()
	{
		m_nCPw = 3.26252 + 0.00286 * m_nLequidTemp - 0.0000122673 * m_nLequidTemp * m_nLequidTemp;
		m_nCPw *= 1000;
	}

	protected void initVIS()
	{
		m_nVISw = (0.97244 + 7.14199 * Math.exp((-20 - m_nLequidTemp) / 18.6014)) * 0.001;
	}

	protected void initCON()
	{
		m_nCONw = 0.001342 * (273 + m_nLequidTemp) + 0.1144;	
	}

	protected void initPRw()
	{
		m_nPRw = m_nCPw * m_nVISw / m_nCONw;	
	}

	public String getLiquidName()
	{
		return LIQUID_UID;
	}

	public double getFixedConcentration()
	{
		return 100;
	}
}
