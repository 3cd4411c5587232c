/*
 * Carries the inputs of a cold-room heat-load calculation as single-letter numeric fields plus a
 * stored product and an isolation material. CColdRoomCalculator.calculate reads them through the
 * getters and returns a CColdRoomResulObject. Every member is a plain get or set with no
 * validation, so the calculator's divisions see whatever values were set.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CRoomIsolationMaterial;
import com.cytenor.helpman.data.persist.CStoredProduct;

public class CColdRoomQuery
{
	private String m_strReferenceNumber;
	
	private CStoredProduct m_objStoredProduct;
	private CRoomIsolationMaterial m_objRoomIsolationMaterial;
	
	/**
	 * calculate compares A with the stored product's freezing point to choose one of three
	 * product-heat formulas, and uses B minus A as a temperature difference.
	 */
	private double m_nA;
	private double m_nB;
	private int m_nC;
	/**
	 * D feeds the divisor (0.001 + D) in calculate, so D = 0 divides by 0.001 rather than by zero.
	 */
	private int m_nD;	
	private int m_nE;
	/**
	 * calculate multiplies F, G and H into AA, which later divides KK. Because the arithmetic is
	 * double, a zero factor yields an infinite or NaN KK instead of an exception.
	 */
	private double m_nF;
	private double m_nG;
	private double m_nH;
	private double m_nI;
	private double m_nJ;
	private double m_nK;
	private int m_nL;
	private double m_nM;
	private int m_nN;
	private int m_nO;
	private int m_nP;
	private double m_nQ;
	private int m_nR;
	private double m_nS;
	private double m_nT;
	private double m_nU;
	private double m_nV;
	private double m_nW;
	/**
	 * calculate uses X as X * 3600 in the product-heat divisor, so X = 0 gives an infinite or NaN
	 * GG.
	 */
	private int m_nX;
	
	
	
	public double getA()
	{
		return m_nA;
	}
	public double getB()
	{
		return m_nB;
	}
	public int getC()
	{
		return m_nC;
	}
	public int getD()
	{
		return m_nD;
	}
	public int getE()
	{
		return m_nE;
	}
	public double getF()
	{
		return m_nF;
	}
	public double getG()
	{
		return m_nG;
	}
	public double getH()
	{
		return m_nH;
	}
	public double getI()
	{
		return m_nI;
	}
	public double getJ()
	{
		return m_nJ;
	}
	public double getK()
	{
		return m_nK;
	}
	public int getL()
	{
		return m_nL;
	}
	public double getM()
	{
		return m_nM;
	}
	public int getN()
	{
		return m_nN;
	}
	public int getO()
	{
		return m_nO;
	}
	public int getP()
	{
		return m_nP;
	}
	public double getQ()
	{
		return m_nQ;
	}
	public int getR()
	{
		return m_nR;
	}
	public double getS()
	{
		return m_nS;
	}
	public double getT()
	{
		return m_nT;
	}
	public double getU()
	{
		return m_nU;
	}
	public double getV()
	{
		return m_nV;
	}
	public double getW()
	{
		return m_nW;
	}
	public int getX()
	{
		return m_nX;
	}
	/**
	 * calculate calls methods on both the isolation material and the stored product without a null
	 * check, so both must be set before it runs.
	 */
	public CRoomIsolationMaterial getRoomIsolationMaterial()
	{
		return m_objRoomIsolationMaterial;
	}
	public CStoredProduct getStoredProduct()
	{
		return m_objStoredProduct;
	}
	/**
	 * Each setter parameter has the same name as its field, so "this." is needed to reach the
	 * field.
	 */
	public void setA(double m_nA)
	{
		this.m_nA = m_nA;
	}
	public void setB(double m_nB)
	{
		this.m_nB = m_nB;
	}
	public void setC(int m_nC)
	{
		this.m_nC = m_nC;
	}
	public void setD(int m_nD)
	{
		this.m_nD = m_nD;
	}
	public void setE(int m_nE)
	{
		this.m_nE = m_nE;
	}
	public void setF(double m_nF)
	{
		this.m_nF = m_nF;
	}
	public void setG(double m_nG)
	{
		this.m_nG = m_nG;
	}
	public void setH(double m_nH)
	{
		this.m_nH = m_nH;
	}
	public void setI(double m_nI)
	{
		this.m_nI = m_nI;
	}
	public void setJ(double m_nJ)
	{
		this.m_nJ = m_nJ;
	}
	public void setK(double m_nK)
	{
		this.m_nK = m_nK;
	}
	public void setL(int m_nL)
	{
		this.m_nL = m_nL;
	}
	public void setM(double m_nM)
	{
		this.m_nM = m_nM;
	}
	public void setN(int m_nN)
	{
		this.m_nN = m_nN;
	}
	public void setO(int m_nO)
	{
		this.m_nO = m_nO;
	}
	public void setP(int m_nP)
	{
		this.m_nP = m_nP;
	}
	public void setQ(double m_nQ)
	{
		this.m_nQ = m_nQ;
	}
	public void setR(int m_nR)
	{
		this.m_nR = m_nR;
	}
	public void setS(double m_nS)
	{
		this.m_nS = m_nS;
	}
	public void setT(double m_nT)
	{
		this.m_nT = m_nT;
	}
	public void setU(double m_nU)
	{
		this.m_nU = m_nU;
	}
	public void setV(double m_nV)
	{
		this.m_nV = m_nV;
	}
	public void setW(double m_nW)
	{
		this.m_nW = m_nW;
	}
	public void setX(int m_nX)
	{
		this.m_nX = m_nX;
	}
	public void setRoomIsolationMaterial(CRoomIsolationMaterial m_objRoomIsolationMaterial)
	{
		this.m_objRoomIsolationMaterial = m_objRoomIsolationMaterial;
	}
	public void setStoredProduct(CStoredProduct m_objStoredProduct)
	{
		this.m_objStoredProduct = m_objStoredProduct;
	}
	
	public String getReferenceNumber()
	{
		return this.m_strReferenceNumber;
	}
	
	public void setReferenceNumber(final String p_strReferanceNumber)
	{
		this.m_strReferenceNumber = p_strReferanceNumber;
	}
}
