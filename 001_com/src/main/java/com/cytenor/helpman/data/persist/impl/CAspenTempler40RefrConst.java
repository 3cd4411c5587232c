/*
 * Same scheme for the -40 liquid: initialize sets the freezing temperature, fills RHOw, CPw, VISw
 * and CONw from fitted formulas in m_nLequidTemp, and then derives PRw from them.
 */
package com.cytenor.helpman.data.persist.impl;

public class CAspenTempler40RefrConst extends CLiquidRefrConst
{
	public static final String LIQUID_UID = "Aspen Temper -40";

	public CAspenTempler40RefrConst(double nLequidTemp)
	{
		super(nLequidTemp);
	}
	
	protected void initialize()
	{
		m_nFreezTemp = -40;
		initRHO();
		initCP();
		initVIS();
		initCON();
		initPRw();
	}

	protected void initRHO()
	{
		m_nRHOw = 1214.83982684 - 0.37819865 * m_nLequidTemp - 0.00109307 * m_nLequidTemp * m_nLequidTemp + 0.0000168350 * m_nLequidTemp * m_nLequidTemp *
		m_nLequidTemp;
	}

	protected void initCP()
	{
		m_nCPw = 2.97788 + 0.00228 * m_nLequidTemp - 0.0000387227 * m_nLequidTemp * m_nLequidTemp;
		m_nCPw *= 1000;
	}

	protected void initVIS()
	{
		// Sum of two exponential terms, each equal to its coefficient at temperature -40 and
		// shrinking as the temperature rises; the sum is then multiplied by 0.001.
		m_nVISw = (39.11536 * Math.exp((-40 - m_nLequidTemp) / 9.99495) + 12.41564 * Math.exp((-40 - m_nLequidTemp) / 38.45577)) * 0.001;
	}

	protected void initCON()
	{
		// At temperature 0 this gives 0.001099 times 273 plus 0.1433, about 0.4433.
		m_nCONw = 0.001099 * (273 + m_nLequidTemp) + 0.1433;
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
