/*
 * Holds liquid property values passed in directly instead of computing them from formulas. Only
 * PRw is derived, as CPw times VISw divided by CONw, at construction; every getter returns a
 * stored value.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.helpman.data.persist.ILiquidRefrConst;

public class CBaseLiquidRefrConst implements ILiquidRefrConst 
{
	protected String m_strName = "";
	protected double m_nLiquidTemp = 0;
	protected double m_nFreezeTemp = 0;
	protected double m_nRHOw = 0;
	protected double m_nCPw = 0;
	protected double m_nCONw  = 0;
	protected double m_nVISw = 0;
	protected double m_nPRw = 0;
	protected double m_nFixedConcentration = 0;

	public CBaseLiquidRefrConst(String strName, double nTemp, double nFreezing, double nRHOw, double nCPw, double nVISw, double nCONw)
	{
		m_strName = strName;
		m_nLiquidTemp = nTemp;
		m_nFreezeTemp = nFreezing;
		m_nRHOw = nRHOw;
		m_nCPw = nCPw;
		m_nVISw = nVISw;
		m_nCONw = nCONw;

		// Computed once from the constructor values. For example, CPw 4180, VISw 0.001 and CONw
		// 0.6 give about 6.97. A CONw of 0 gives an infinite or NaN double, not an exception.
		m_nPRw = m_nCPw * m_nVISw / m_nCONw;
		
		// Every instance reports -1, replacing the field's initial 0.
		m_nFixedConcentration = -1d;
	}

	public double getCONw()
	{
		return m_nCONw;
	}

	public double getCPw()
	{
		return m_nCPw;
	}

	public double getFreezTemp()
	{
		return m_nFreezeTemp;
	}

	public String getLiquidName()
	{
		return m_strName;
	}

	public double getLiquidTemp()
	{
		return m_nLiquidTemp;
	}

	public double getPRw()
	{
		return m_nPRw;
	}

	public double getRHOw()
	{
		return m_nRHOw;
	}

	public double getVISw()
	{
		return m_nVISw;
	}

	public double getFixedConcentration()
	{
		return m_nFixedConcentration;
	}
}
