/*
 * Holds one persistent row of distributor constants: fin type, refrigerant and system strings, a
 * temperature, and seven numeric coefficients. Every field is read and written through plain
 * getters and setters.
 */
package com.cytenor.helpman.data.persist;

public class CDistributorConst implements IPersistentObject {
	protected String m_strFinType;
	protected String m_strRefrigerant;
	protected String m_strSystem;
	protected double m_nTemp;
	/**
	 * The numeric fields default to 0.0 until their setters run.
	 */
	protected double m_nA;
	protected double m_nB;
	protected double m_nC;
	protected double m_nD;
	protected double m_nE;
	protected double m_nF;
	protected double m_nC6;

	/**
	 * A new key is built on each call from fin type and refrigerant only. Two records that differ
	 * only in system therefore give equal keys.
	 */
	public Object getPrimaryKey() {
		return new CDistributorConstID(m_strFinType, m_strRefrigerant);
	}

	public String getFinType() {
		return m_strFinType;
	}

	public void setFinType(String finType) {
		m_strFinType = finType;
	}

	public String getRefrigerant() {
		return m_strRefrigerant;
	}

	public void setRefrigerant(String refrigerant) {
		m_strRefrigerant = refrigerant;
	}

	public double getC6() {
		return m_nC6;
	}

	public void setC6(double c6) {
		m_nC6 = c6;
	}

	public double getF() {
		return m_nF;
	}

	public void setF(double f) {
		m_nF = f;
	}

	public double getE() {
		return m_nE;
	}

	public void setE(double e) {
		m_nE = e;
	}

	public double getD() {
		return m_nD;
	}

	public void setD(double d) {
		m_nD = d;
	}

	public double getC() {
		return m_nC;
	}

	public void setC(double c) {
		m_nC = c;
	}

	public double getB() {
		return m_nB;
	}

	public void setB(double b) {
		m_nB = b;
	}

	public double getA() {
		return m_nA;
	}

	public void setA(double a) {
		m_nA = a;
	}

	public double getTemp() {
		return m_nTemp;
	}

	public void setTemp(double temp) {
		m_nTemp = temp;
	}

	public String getSystem() {
		return m_strSystem;
	}

	public void setSystem(String system) {
		m_strSystem = system;
	}
}
