/*
 * Result of a spare-parts selection: it keeps its query and copies the query's product, fan and
 * fan voltage into the base result.
 */
package com.cytenor.helpman.data.logical;

public class CSparePartsSelectionResultObject extends CBaseResultObject {

    private CSparePartsSelectionQuery m_objQuery;
    private double m_nDiscount;

    public CSparePartsSelectionResultObject(CSparePartsSelectionQuery objQuery) {
        // The discount starts at 1, so the result holds a usable factor even if setDiscount is
        // never called.
        m_nDiscount = 1;
        this.m_objQuery = objQuery;
        this.setLogicalProduct(objQuery.getLogicalProduct());
        this.setSelectedFan(objQuery.getFan());
        this.setFanVoltage(objQuery.getFanVoltage());
    }

    public CSparePartsSelectionQuery getQuery() {
        return m_objQuery;
    }

    public double getDiscount() {
        return m_nDiscount;
    }

    public void setDiscount(double discount) {
        this.m_nDiscount = discount;
    }
}
