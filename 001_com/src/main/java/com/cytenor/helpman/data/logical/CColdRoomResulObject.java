/*
 * Holds eleven double values, with a getter and setter for each, plus a reference to a
 * CColdRoomQuery. No setter checks or converts its argument. Each double stays 0.0 and the query
 * stays null until its setter is called.
 */
package com.cytenor.helpman.data.logical;

public class CColdRoomResulObject {

	private double m_nAA;
	private double m_nBB;
	private double m_nCC;
	private double m_nDD;
	private double m_nEE;
	private double m_nFF;
	private double m_nGG;
	private double m_nHH;
	private double m_nII;
	private double m_nJJ;
	private double m_nKK;
	
	/**
	 * Links this result to a cold room query. It is stored and returned as given and may be null.
	 */
	private CColdRoomQuery m_objColdRoomQuery;
	
	public double getAA() {
		return m_nAA;
	}

	public double getBB() {
		return m_nBB;
	}

	public double getCC() {
		return m_nCC;
	}

	public double getDD() {
		return m_nDD;
	}

	public double getEE() {
		return m_nEE;
	}

	public double getFF() {
		return m_nFF;
	}

	public double getGG() {
		return m_nGG;
	}

	public double getHH() {
		return m_nHH;
	}

	public double getII() {
		return m_nII;
	}

	public double getJJ() {
		return m_nJJ;
	}

	public double getKK() {
		return m_nKK;
	}


	public CColdRoomQuery getColdRoomQuery() {
		return m_objColdRoomQuery;
	}

	public void setAA(double aA) {
		m_nAA = aA;
	}

	public void setBB(double bB) {
		m_nBB = bB;
	}

	public void setCC(double cC) {
		m_nCC = cC;
	}

	public void setDD(double dD) {
		m_nDD = dD;
	}

	public void setEE(double eE) {
		m_nEE = eE;
	}

	public void setFF(double fF) {
		m_nFF = fF;
	}

	public void setGG(double gG) {
		m_nGG = gG;
	}

	public void setHH(double hH) {
		m_nHH = hH;
	}

	public void setII(double iI) {
		m_nII = iI;
	}

	public void setJJ(double jJ) {
		m_nJJ = jJ;
	}

	public void setKK(double kK) {
		m_nKK = kK;
	}


	public void setColdRoomQuery(CColdRoomQuery coldRoomQuery) {
		m_objColdRoomQuery = coldRoomQuery;
	}
}
