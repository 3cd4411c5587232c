/*
 * Holds a liquid property set supplied by the caller under the fixed name "Custom". The derived
 * PRw value is computed once in the constructor, and the getters return stored values or
 * constants.
 */
package com.cytenor.helpman.data.persist;

public class CCustomRefrigeranConstant implements ILiquidRefrConst {
	public static final String CONSTANT_ID = "Custom";
	protected double m_nFreezTemp;
	protected double m_nRHOw;
	protected double m_nCPw;
	protected double m_nCONw;
	protected double m_nVISw;
	protected double m_nPRw;
	
	public CCustomRefrigeranConstant(double nFreezTemp, double nRHOw, double nCPw, double nCONw, double nVISw) {
		m_nFreezTemp = nFreezTemp;
		m_nRHOw = nRHOw;
		m_nCPw = nCPw;
		m_nCONw = nCONw;
		m_nVISw = nVISw;
		// This is double division, so a CONw of zero gives Infinity or NaN rather than an
		// exception. Example: 4 * 0.001 / 0.5 = 0.008.
		m_nPRw = (m_nCPw*m_nVISw)/m_nCONw;
	}
	
	public String getLiquidName() {
		return CONSTANT_ID;
	}

	public double getFreezTemp() {
		return m_nFreezTemp;
	}

	public double getRHOw() {
		return m_nRHOw;
	}

	public double getCPw() {
		return m_nCPw;
	}

	public double getCONw() {
		return m_nCONw;
	}

	public double getVISw() {
		return m_nVISw;
	}

	public double getPRw() {
		return m_nPRw;
	}

	/**
	 * Returns a constant -1, whatever values the constructor received.
	 */
	public double getLiquidTemp() {
		return -1;
	}

	/**
	 * Returns a constant 100, whatever values the constructor received.
	 */
	public double getFixedConcentration() {
		return 100;
	}	
}
