/*
 * Holds the inputs for a spare-parts selection. The logical product, fan and fan voltage are given
 * at construction, and an optional defrost option and its electrical info can be set afterwards.
 * CSparePartsSelectionResultObject copies the product, fan and voltage from this query when it is
 * built, so they should be in place before the result is created.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CFan;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionsElectricalInfo;

public class CSparePartsSelectionQuery {

    private ILogicalProduct m_objLogicalProduct;
    private CFan m_objFan;
    private int m_nFanVoltage;
    private COption m_objDefrost;
    private COptionsElectricalInfo m_objDefrostInfo;

    public CSparePartsSelectionQuery(ILogicalProduct objProduct, CFan objFan, int nFanVoltage) {
        m_objLogicalProduct = objProduct;
        m_objFan = objFan;
        m_nFanVoltage = nFanVoltage;
        // Defrost starts as null, and so does the defrost info by Java default. Both stay null
        // until setDefrost and setDefrostInfo are called, so readers of either getter must allow
        // for null.
        m_objDefrost = null;
    }

    public ILogicalProduct getLogicalProduct() {
        return m_objLogicalProduct;
    }

    public CFan getFan() {
        return m_objFan;
    }

    public void setDefrost(COption objDefrost) {
        m_objDefrost = objDefrost;
    }

    public COption getDefrost() {
        return m_objDefrost;
    }
    
    public COptionsElectricalInfo getDefrostInfo() {
	return m_objDefrostInfo;
    }
    
    public void setDefrostInfo(COptionsElectricalInfo defrostInfo) {
	this.m_objDefrostInfo = defrostInfo;
    }

    public int getFanVoltage() {
	return m_nFanVoltage;
    }

    public void setFanVoltage(int fanVoltage) {
	this.m_nFanVoltage = fanVoltage;
    }
}
