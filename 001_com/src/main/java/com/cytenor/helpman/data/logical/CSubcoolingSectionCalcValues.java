/*
 * Holds the calculation state for a subcooling section by extending the CWGCalcValues state with
 * subcooling values. These are FSub, Cap_sub, the section's corrected air volume, capacity factor,
 * corrected capacity and real capacity, and the fin-type, liquid-refrigerant, program, fin-spec
 * and air-condenser circuit constant objects. All of them are stored values with plain getters and
 * setters. cloneSelf is the only method that does more, and it makes a partial copy.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CAirCondPossibleCirc;
import com.cytenor.helpman.data.persist.CFinSpecConst;
import com.cytenor.helpman.data.persist.CFinTypeConst;
import com.cytenor.helpman.data.persist.CProgConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;

public class CSubcoolingSectionCalcValues extends CWGCalcValues {

    protected double m_nFSub;
    protected double m_nCap_sub;
    protected CFinTypeConst m_objFinTypeConst;
    protected ILiquidRefrConst m_objLequidRefrConst;
    protected CProgConst m_objProgConst;
    protected CFinSpecConst m_objFinSpecConst;
    /**
     * Set to null explicitly, which is also the Java default. It stays null until
     * setAirCondPossibleCirc is called and is never carried into a clone.
     */
    protected CAirCondPossibleCirc m_objAirCondPossibleCirc = null;
    private double m_nSectionCorAirVolume;
    private double m_nSectionCapacityFactor;
    private double m_nSectionCorrectedCapacity;
    private double m_nSectionRealCapacity;

    /**
     * Builds a new instance and copies the inherited CWGCalcValues fields listed below plus FSub.
     * Cap_sub, the four section values and every constant object are not copied, so in the clone
     * they keep Java defaults (0 or null). A caller that needs them on the copy has to set them
     * itself.
     */
    public Object cloneSelf() {
        CSubcoolingSectionCalcValues objClone = new CSubcoolingSectionCalcValues();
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
        // These three pressure-drop values are assigned directly to the clone's fields instead of
        // through setters.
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
        // FSub is the only field declared in this class that the clone receives.
        objClone.setFSub(m_nFSub);
        return objClone;
    }

    public double getFSub() {
        return m_nFSub;
    }

    public void setFSub(double m_nFSub) {
        this.m_nFSub = m_nFSub;
    }

    public CFinTypeConst getFinTypeConst() {
        return m_objFinTypeConst;
    }

    public void setFinTypeConst(CFinTypeConst finTypeConst) {
        this.m_objFinTypeConst = finTypeConst;
    }

    public ILiquidRefrConst getLequidRefrConst() {
        return m_objLequidRefrConst;
    }

    public void setLequidRefrConst(ILiquidRefrConst objLiquidRefrConst) {
        this.m_objLequidRefrConst = objLiquidRefrConst;
    }

    public CProgConst getProgConst() {
        return m_objProgConst;
    }

    public void setProgConst(CProgConst objProgConst) {
        this.m_objProgConst = objProgConst;
    }

    public CFinSpecConst getFinSpecConst() {
        return m_objFinSpecConst;
    }

    public void setFinSpecConst(CFinSpecConst objFinSpecConst) {
        this.m_objFinSpecConst = objFinSpecConst;
    }

    public double getSectionCapacityFactor() {
        return m_nSectionCapacityFactor;
    }

    public double getSectionCorrectedCapacity() {
        return m_nSectionCorrectedCapacity;
    }

    public double getSectionRealCapacity() {
        return m_nSectionRealCapacity;
    }

    public void setSectionCapacityFactor(double sectionCapacityFactor) {
        this.m_nSectionCapacityFactor = sectionCapacityFactor;
    }

    public void setSectionCorrectedCapacity(double sectionCorrectedCapacity) {
        this.m_nSectionCorrectedCapacity = sectionCorrectedCapacity;
    }

    public void setSectionRealCapacity(double sectionRealCapacity) {
        this.m_nSectionRealCapacity = sectionRealCapacity;
    }

    public double getCap_sub() {
        return m_nCap_sub;
    }

    public void setCap_sub(double cap_sub) {
        this.m_nCap_sub = cap_sub;
    }

    public CAirCondPossibleCirc getAirCondPossibleCirc() {
        return m_objAirCondPossibleCirc;
    }

    /**
     * Replaces any earlier circuit object; passing null puts the field back in its initial state.
     */
    public void setAirCondPossibleCirc(CAirCondPossibleCirc airCondPossibleCirc) {
        m_objAirCondPossibleCirc = airCondPossibleCirc;
    }

    public double getSectionCorAirVolume() {
        return m_nSectionCorAirVolume;
    }

    public void setSectionCorAirVolume(double sectionCorAirVolume) {
        this.m_nSectionCorAirVolume = sectionCorAirVolume;
    }

}
