package com.cytenor.helpman.data.logical;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Map;

/**
 * Data Transfer Object for storing all values created during calculations.
 * 
 */
public class CWGCalcValues implements ICloneable, Serializable {

	protected double m_nLiquidTempDiff;
	protected double m_nLiquidFlow;
	protected double m_nQVQT;
	protected double m_nVELO_circ1;
	protected int m_nNC_min;
	protected int m_nNC_max;
	protected double m_nGFLUX;
	protected double m_nREa;
	protected double m_nALFAU;
	protected double m_nCP;
	protected double m_nFau;
	protected double m_nREND;
	protected double m_nVEL_nc;
	protected double m_nREw;
	protected double m_nCIRC_L;

	protected double m_nDPVDI1984;
	protected double m_nDPVDI1988;
	protected double m_nDPLGM2006;

	protected double m_nNUW1, m_nFAC, m_nAF, m_nNUW2;
	protected double m_nNUw;
	protected double m_nALFAI;
	protected double m_nFAC_e;
	protected double m_nHTCI;
	protected double m_nHTC;
	protected double m_nDTLN;
	protected double m_nRatio;
	protected double m_nTa1;
	protected double m_nTa2;
	protected double m_nDTA;
	protected double m_nDTM;
	protected double m_nTempDiff;
	protected double m_nTempDiffOut;
	protected double m_nDT1;
	protected double m_nDT2;
	protected int m_nCIRC_POSS;
	
	protected double m_nPra, m_nVISa, m_nCONa, m_nRHOa, nALAB;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytenor.helpman.data.logical.ICloneable#cloneSelf()
	 */
	public Object cloneSelf() {
		// Builds a new instance and copies the values below through their setters or directly. The
		// fields are all primitives, so the clone shares no state with this object and later
		// changes to either side do not affect the other.
		CWGCalcValues objClone = new CWGCalcValues();

		objClone.setLiquidTempDiff(m_nLiquidTempDiff);
		objClone.setLiquidFlow(m_nLiquidFlow);
		objClone.setQVQT(m_nQVQT);
		objClone.setVELO_circ1(m_nVELO_circ1);
		objClone.setNC_min(m_nNC_min);
		objClone.setNC_max(m_nNC_max);
		objClone.setGFLUX(m_nGFLUX);
		objClone.setREa(m_nREa);
		objClone.setALFAU(m_nALFAU);
		objClone.setCP(m_nCP);
		objClone.setFau(m_nFau);
		objClone.setREND(m_nREND);
		objClone.setVEL_nc(m_nVEL_nc);
		objClone.setREw(m_nREw);
		objClone.setCIRC_L(m_nCIRC_L);

		// These three pressure-drop values have no setter call here and are assigned field to
		// field. That works because the clone is the same class.
		objClone.m_nDPVDI1984 = m_nDPVDI1984;
		objClone.m_nDPVDI1988 = m_nDPVDI1988;
		objClone.m_nDPLGM2006 = m_nDPLGM2006;

		objClone.setNUw(m_nNUw);
		objClone.setALFAI(m_nALFAI);
		objClone.setFAC_e(m_nFAC_e);
		objClone.setHTCI(m_nHTCI);
		objClone.setHTC(m_nHTC);
		objClone.setDTLN(m_nDTLN);
		objClone.setRatio(m_nRatio);
		objClone.setRHOa(m_nRHOa);
		objClone.setTa1(m_nTa1);
		objClone.setTa2(m_nTa2);
		objClone.setDTA(m_nDTA);
		objClone.setCIRC_POSS(m_nCIRC_POSS);
		objClone.setTempDiff(m_nTempDiff);
		objClone.setNUW1(m_nNUW1);
		objClone.setFAC(m_nFAC);
		objClone.setAF(m_nAF);
		objClone.setNUW2(m_nNUW2);
		objClone.setDTM(m_nDTM);
		objClone.setDT1(m_nDT1);
		objClone.setDT2(m_nDT2);
		objClone.setTempDiffOut(m_nTempDiffOut);
		objClone.setPra(m_nPra);
		objClone.setVISa(m_nVISa);
		objClone.setCONa(m_nCONa);
		objClone.setALAB(nALAB);

		return objClone;
	}

	/**
	 * @return Returns the gFLUX.
	 */
	public double getGFLUX() {
		return m_nGFLUX;
	}

	/**
	 * @param gflux
	 *            The gFLUX to set.
	 */
	public void setGFLUX(double gflux) {
		m_nGFLUX = gflux;
	}

	/**
	 * @return Returns the rEa.
	 */
	public double getREa() {
		return m_nREa;
	}

	/**
	 * @param rea
	 *            The rEa to set.
	 */
	public void setREa(double rea) {
		m_nREa = rea;
	}

	/**
	 * @return Returns the aLFAU.
	 */
	public double getALFAU() {
		return m_nALFAU;
	}

	/**
	 * @param alfau
	 *            The aLFAU to set.
	 */
	public void setALFAU(double alfau) {
		m_nALFAU = alfau;
	}

	/**
	 * @return Returns the cP.
	 */
	public double getCP() {
		return m_nCP;
	}

	/**
	 * @param cp
	 *            The CP to set.
	 */
	public void setCP(double cp) {
		m_nCP = cp;
	}

	/**
	 * @return Returns the fau.
	 */
	public double getFau() {
		return m_nFau;
	}

	/**
	 * @param fau
	 *            The fau to set.
	 */
	public void setFau(double fau) {
		m_nFau = fau;
	}

	/**
	 * @return Returns the rEND.
	 */
	public double getREND() {
		return m_nREND;
	}

	/**
	 * @param rend
	 *            The rEND to set.
	 */
	public void setREND(double rend) {
		m_nREND = rend;
	}

	/**
	 * @return Returns the vEL_nc.
	 */
	public double getVEL_nc() {
		return m_nVEL_nc;
	}

	/**
	 * @param vel_nc
	 *            The vEL_nc to set.
	 */
	public void setVEL_nc(double vel_nc) {
		m_nVEL_nc = vel_nc;
	}

	/**
	 * @return Returns the rEw.
	 */
	public double getREw() {
		return m_nREw;
	}

	/**
	 * @param rew
	 *            The rEw to set.
	 */
	public void setREw(double rew) {
		m_nREw = rew;
	}

	/**
	 * @return Returns the cIRC_L.
	 */
	public double getCIRC_L() {
		return m_nCIRC_L;
	}

	/**
	 * @param circ_l
	 *            The cIRC_L to set.
	 */
	public void setCIRC_L(double circ_l) {
		m_nCIRC_L = circ_l;
	}

	/**
	 * @return Returns the rHOa.
	 */
	public double getRHOa() {
		return m_nRHOa;
	}

	/**
	 * @param rhoa
	 *            The rHOa to set.
	 */
	public void setRHOa(double rhoa) {
		m_nRHOa = rhoa;
	}

	/**
	 * @return Returns the ta1.
	 */
	public double getTa1() {
		return m_nTa1;
	}

	/**
	 * @param ta1
	 *            The ta1 to set.
	 */
	public void setTa1(double ta1) {
		m_nTa1 = ta1;
	}

	/**
	 * @return Returns the nUw.
	 */
	public double getNUw() {
		return m_nNUw;
	}

	/**
	 * @param nuw
	 *            The nUw to set.
	 */
	public void setNUw(double nuw) {
		m_nNUw = nuw;
	}

	/**
	 * @return Returns the aLFAI.
	 */
	public double getALFAI() {
		return m_nALFAI;
	}

	/**
	 * @param alfai
	 *            The aLFAI to set.
	 */
	public void setALFAI(double alfai) {
		m_nALFAI = alfai;
	}

	/**
	 * @return Returns the fAC_e.
	 */
	public double getFAC_e() {
		return m_nFAC_e;
	}

	/**
	 * @param fac_e
	 *            The fAC_e to set.
	 */
	public void setFAC_e(double fac_e) {
		m_nFAC_e = fac_e;
	}

	/**
	 * @return Returns the hTCI.
	 */
	public double getHTCI() {
		return m_nHTCI;
	}

	/**
	 * @param htci
	 *            The hTCI to set.
	 */
	public void setHTCI(double htci) {
		m_nHTCI = htci;
	}

	/**
	 * @return Returns the hTC.
	 */
	public double getHTC() {
		return m_nHTC;
	}

	/**
	 * @param htc
	 *            The hTC to set.
	 */
	public void setHTC(double htc) {
		m_nHTC = htc;
	}

	/**
	 * @return Returns the dTLN.
	 */
	public double getDTLN() {
		return m_nDTLN;
	}

	/**
	 * @param dtln
	 *            The dTLN to set.
	 */
	public void setDTLN(double dtln) {
		m_nDTLN = dtln;
	}

	/**
	 * @return Returns the ratio.
	 */
	public double getRatio() {
		return m_nRatio;
	}

	/**
	 * @param ratio
	 *            The ratio to set.
	 */
	public void setRatio(double ratio) {
		m_nRatio = ratio;
	}

	/**
	 * @return Returns the ta2.
	 */
	public double getTa2() {
		return m_nTa2;
	}

	/**
	 * @param ta2
	 *            The ta2 to set.
	 */
	public void setTa2(double ta2) {
		m_nTa2 = ta2;
	}

	/**
	 * @return Returns the dTA.
	 */
	public double getDTA() {
		return m_nDTA;
	}

	/**
	 * @param dta
	 *            The dTA to set.
	 */
	public void setDTA(double dta) {
		m_nDTA = dta;
	}

	/**
	 * @return Returns the liquidTempDiff.
	 */
	public double getLiquidTempDiff() {
		return m_nLiquidTempDiff;
	}

	/**
	 * @param liquidTempDiff
	 *            The liquidTempDiff to set.
	 */
	public void setLiquidTempDiff(double liquidTempDiff) {
		m_nLiquidTempDiff = liquidTempDiff;
	}

	/**
	 * @return Returns the liquidFlow.
	 */
	public double getLiquidFlow() {
		return m_nLiquidFlow;
	}

	/**
	 * @param liquidFlow
	 *            The liquidFlow to set.
	 */
	public void setLiquidFlow(double liquidFlow) {
		m_nLiquidFlow = liquidFlow;
	}

	/**
	 * @return Returns the qVQT.
	 */
	public double getQVQT() {
		return m_nQVQT;
	}

	/**
	 * @param qvqt
	 *            The qVQT to set.
	 */
	public void setQVQT(double qvqt) {
		m_nQVQT = qvqt;
	}

	/**
	 * @return Returns the vELO_circ1.
	 */
	public double getVELO_circ1() {
		return m_nVELO_circ1;
	}

	/**
	 * @param velo_circ1
	 *            The vELO_circ1 to set.
	 */
	public void setVELO_circ1(double velo_circ1) {
		m_nVELO_circ1 = velo_circ1;
	}

	/**
	 * @return Returns the nC_min.
	 */
	public int getNC_min() {
		return m_nNC_min;
	}

	/**
	 * @param nc_min
	 *            The nC_min to set.
	 */
	public void setNC_min(int nc_min) {
		m_nNC_min = nc_min;
	}

	/**
	 * @return Returns the nC_max.
	 */
	public int getNC_max() {
		return m_nNC_max;
	}

	/**
	 * @param nc_max
	 *            The nC_max to set.
	 */
	public void setNC_max(int nc_max) {
		m_nNC_max = nc_max;
	}

	/**
	 * @return Returns the tempDiff.
	 */
	public double getTempDiff() {
		return m_nTempDiff;
	}

	/**
	 * @param tempDiff
	 *            The tempDiff to set.
	 */
	public void setTempDiff(double tempDiff) {
		m_nTempDiff = tempDiff;
	}

	/**
	 * @return Returns the dT1.
	 */
	public double getDT1() {
		return m_nDT1;
	}

	/**
	 * @return Returns the dT2.
	 */
	public double getDT2() {
		return m_nDT2;
	}

	/**
	 * @param dt1
	 *            The dT1 to set.
	 */
	public void setDT1(double dt1) {
		m_nDT1 = dt1;
	}

	/**
	 * @param dt2
	 *            The dT2 to set.
	 */
	public void setDT2(double dt2) {
		m_nDT2 = dt2;
	}

	/**
	 * @return Returns the cIRC_POSS.
	 */
	public int getCIRC_POSS() {
		return m_nCIRC_POSS;
	}

	/**
	 * @param circ_poss
	 *            The cIRC_POSS to set.
	 */
	public void setCIRC_POSS(int circ_poss) {
		m_nCIRC_POSS = circ_poss;
	}

	/**
	 * @return Returns the dTM.
	 */
	public double getDTM() {
		return m_nDTM;
	}

	/**
	 * @param dtm
	 *            The dTM to set.
	 */
	public void setDTM(double dtm) {
		m_nDTM = dtm;
	}

	/**
	 * @return Returns the tempDiffOut.
	 */
	public double getTempDiffOut() {
		return m_nTempDiffOut;
	}

	/**
	 * @param tempDiffOut
	 *            The tempDiffOut to set.
	 */
	public void setTempDiffOut(double tempDiffOut) {
		m_nTempDiffOut = tempDiffOut;
	}

	/**
	 * Puts all values, formatted with the default number format, into the given map.
	 */
	public void fillMap(Map mapValues) {
		// The format comes from the default locale, so decimal and grouping separators in the map
		// depend on where the JVM runs. For example, 1234.5 may appear as "1,234.5" or "1.234,5".
		// The default format also rounds to a few fraction digits, so these strings are for
		// display only and not for parsing back exact values.
		NumberFormat objFormat = NumberFormat.getInstance();

		// Keys match the field names without the "m_n" prefix. Existing entries with the same key
		// in the caller's map are overwritten.
		mapValues.put("LiquidTempDiff", objFormat.format(m_nLiquidTempDiff));
		mapValues.put("LiquidFlow", objFormat.format(m_nLiquidFlow));
		mapValues.put("QVQT", objFormat.format(m_nQVQT));
		mapValues.put("VELO_circ1", objFormat.format(m_nVELO_circ1));
		// The int fields are widened to long by format(), so they print without a fraction part.
		mapValues.put("NC_min", objFormat.format(m_nNC_min));
		mapValues.put("NC_max", objFormat.format(m_nNC_max));
		mapValues.put("GFLUX", objFormat.format(m_nGFLUX));
		mapValues.put("REa", objFormat.format(m_nREa));
		mapValues.put("ALFAU", objFormat.format(m_nALFAU));
		mapValues.put("CP", objFormat.format(m_nCP));
		mapValues.put("Fau", objFormat.format(m_nFau));
		mapValues.put("REND", objFormat.format(m_nREND));
		mapValues.put("VEL_nc", objFormat.format(m_nVEL_nc));
		mapValues.put("REw", objFormat.format(m_nREw));
		mapValues.put("CIRC_L", objFormat.format(m_nCIRC_L));

		mapValues.put("DPVDI1984", objFormat.format(m_nDPVDI1984));
		mapValues.put("DPVDI1988", objFormat.format(m_nDPVDI1988));
		mapValues.put("DPLGM2006", objFormat.format(m_nDPLGM2006));

		mapValues.put("NUW1", objFormat.format(m_nNUW1));
		mapValues.put("FAC", objFormat.format(m_nFAC));
		mapValues.put("AF", objFormat.format(m_nAF));
		mapValues.put("NUW2", objFormat.format(m_nNUW2));

		mapValues.put("NUw", objFormat.format(m_nNUw));
		mapValues.put("ALFAI", objFormat.format(m_nALFAI));
		mapValues.put("FAC_e", objFormat.format(m_nFAC_e));
		mapValues.put("HTCI", objFormat.format(m_nHTCI));
		mapValues.put("HTC", objFormat.format(m_nHTC));
		mapValues.put("DTLN", objFormat.format(m_nDTLN));
		mapValues.put("Ratio", objFormat.format(m_nRatio));
		mapValues.put("RHOa", objFormat.format(m_nRHOa));
		mapValues.put("Ta1", objFormat.format(m_nTa1));
		mapValues.put("Ta2", objFormat.format(m_nTa2));
		mapValues.put("DTA", objFormat.format(m_nDTA));
		mapValues.put("DTM", objFormat.format(m_nDTM));
		mapValues.put("TempDiff", objFormat.format(m_nTempDiff));
		mapValues.put("TempDiffOut", objFormat.format(m_nTempDiffOut));
		mapValues.put("DT1", objFormat.format(m_nDT1));
		mapValues.put("DT2", objFormat.format(m_nDT2));
		mapValues.put("CIRC_POSS", objFormat.format(m_nCIRC_POSS));
		mapValues.put("Pra", objFormat.format(m_nPra));
		mapValues.put("VISa", objFormat.format(m_nVISa));
		mapValues.put("CONa", objFormat.format(m_nCONa));
		// "RHOa" is also put a few lines above with the same value, so this second put leaves the
		// entry unchanged.
		mapValues.put("RHOa", objFormat.format(m_nRHOa));
		// The key is "ALAB" even though the field is nALAB, and the same value is reached through
		// both getALAB() and getNALAB().
		mapValues.put("ALAB", objFormat.format(nALAB));
		
	}

	/**
	 * @return Returns the nALAB.
	 */
	public double getALAB() {
		// Shares the field with getNALAB(), so both accessor pairs read and write one value.
		return nALAB;
	}
	
	/**
	 * @param nalab The nALAB to set.
	 */
	public void setALAB(double nalab) {
		nALAB = nalab;
	}
	
	/**
	 * @return Returns the cONa.
	 */
	public double getCONa() {
		return m_nCONa;
	}
	
	/**
	 * @param nona The cONa to set.
	 */
	public void setCONa(double nona) {
		m_nCONa = nona;
	}
	
	/**
	 * @return Returns the pra.
	 */
	public double getPra() {
		return m_nPra;
	}
	
	/**
	 * @param pra The pra to set.
	 */
	public void setPra(double pra) {
		m_nPra = pra;
	}
	
	/**
	 * @return Returns the vISa.
	 */
	public double getVISa() {
		return m_nVISa;
	}
	
	/**
	 * @param visa The vISa to set.
	 */
	public void setVISa(double visa) {
		m_nVISa = visa;
	}
	
	/**
	 * AF, FAC, NUW1 and NUW2 are declared together and reach the map under keys of the same names.
	 */
	public double getAF() {
		return m_nAF;
	}
	
	public void setAF(double af) {
		m_nAF = af;
	}
	
	public double getFAC() {
		return m_nFAC;
	}
	
	public void setFAC(double fac) {
		m_nFAC = fac;
	}
	
	public double getNUW1() {
		return m_nNUW1;
	}
	
	public void setNUW1(double nuw1) {
		m_nNUW1 = nuw1;
	}
	
	public double getNUW2() {
		return m_nNUW2;
	}
	
	public void setNUW2(double nuw2) {
		m_nNUW2 = nuw2;
	}
	
	/**
	 * @return Returns the nALAB.
	 */
	public double getNALAB() {
		// Same field as getALAB() and setALAB(), so a value set through one pair is returned by
		// the other.
		return nALAB;
	}
	
	/**
	 * @param nalab The nALAB to set.
	 */
	public void setNALAB(double nalab) {
		nALAB = nalab;
	}

	/**
	 * @return Returns the dPLGM2006.
	 */
	public double getDPLGM2006() {
		return m_nDPLGM2006;
	}
	
	/**
	 * @param dplgm2006 The dPLGM2006 to set.
	 */
	public void setDPLGM2006(double dplgm2006) {
		m_nDPLGM2006 = dplgm2006;
	}

	/**
	 * @return Returns the dPVDI1984.
	 */
	public double getDPVDI1984() {
		return m_nDPVDI1984;
	}
	
	/**
	 * @param dpvdi1984 The dPVDI1984 to set.
	 */
	public void setDPVDI1984(double dpvdi1984) {
		m_nDPVDI1984 = dpvdi1984;
	}
	
	/**
	 * @return Returns the dPVDI1988.
	 */
	public double getDPVDI1988() {
		return m_nDPVDI1988;
	}
	
	/**
	 * @param dpvdi1988 The dPVDI1988 to set.
	 */
	public void setDPVDI1988(double dpvdi1988) {
		m_nDPVDI1988 = dpvdi1988;
	}
}
