/*
 * Builds a spare-parts selection result for a query and sets its discount from the "spares" entry
 * of the environment's "Discounts" module.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.modules.CDiscounts;
import com.cytenor.helpman.application.modules.CDiscountsModule;

public class CSparePartsSelectionCalculator {

    private CEnvironment m_objEnvironment;

    public CSparePartsSelectionCalculator(CEnvironment objEnvironment) {
        this.m_objEnvironment = objEnvironment;
    }

    public CSparePartsSelectionResultObject calculate(CSparePartsSelectionQuery objQuery) {
        // The module is fetched by the name "Discounts" and cast, so the environment has to hold a
        // CDiscountsModule under that name.
        CDiscountsModule objDiscountsModule = (CDiscountsModule) m_objEnvironment.getModule("Discounts");
        CDiscounts objDiscounts = objDiscountsModule.getDiscounts();
        CSparePartsSelectionResultObject objResultObject = new CSparePartsSelectionResultObject(objQuery);
        Double objDiscount = objDiscounts.getDiscount("spares");
        if (objDiscount != null) {
            objResultObject.setDiscount(objDiscount);
        } else {
            objResultObject.setDiscount(1);
        }
        return objResultObject;
    }
}
