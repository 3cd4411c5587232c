/*
 * Same scheme for the -55 liquid: initialize sets the freezing temperature, computes RHOw, CPw,
 * VISw and CONw from m_nLequidTemp, and computes PRw last from three of them.
 */
package com.cytenor.helpman.data.persist.impl;

public class CAspenTempler55RefrConst extends CLiquidRefrConst
{
	public static final String LIQUID_UID = "Aspen Temper -55";

	public CAspenTempler55RefrConst(double nLequidTemp)
	{
		super(nLequidTemp);
	}
	
	protected void initialize()
	{
		m_nFreezTemp = -55;
		initRHO();
		initCP();
		initVIS();
		initCON();
		initPRw();
	}

	protected void initRHO()
	{
		m_nRHOw = 1249.7534665 - 0.47629615 * m_nLequidTemp - 0.00117189 * m_nLequidTemp * m_nLequidTemp + 0.0000198824 * m_nLequidTemp * m_nLequidTemp *
		m_nLequidTemp;
	}

	protected void initCP()
	{
		m_nCPw = 2.83985 + 0.00229 * m_nLequidTemp - 0.0000248618 * m_nLequidTemp * m_nLequidTemp;
		m_nCPw *= 1000;
	}

	protected void initVIS()
	{
		// Both exponentials equal 1 at -55, so VISw there is (317.40673 + 51.22151) times 0.001,
		// about 0.3686.
		m_nVISw = (317.40673 * Math.exp((-55 - m_nLequidTemp) / 7.24125) + 51.22151 * Math.exp((-55 - m_nLequidTemp) / 26.28052)) * 0.001;
	}

	protected void initCON()
	{
		// Quadratic in 273 plus the temperature; at 0 it gives 0.000002287 times 74529, minus
		// 0.0003108 times 273, plus 0.3402, about 0.4258.
		m_nCONw = 0.000002287 * (273 + m_nLequidTemp) * (273 + m_nLequidTemp) - 0.0003108 * (273 + m_nLequidTemp) + 0.3402;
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
