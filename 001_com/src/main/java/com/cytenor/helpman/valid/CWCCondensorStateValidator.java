/*
 * Checks a water-cooled condensor query for values that may each be in range on their own but
 * don't fit together. validate reads the temperatures from the query and runs four independent
 * checks. Each failed check adds one EInvalidParameter to a single EInvalidParameters. That
 * collection is thrown only if it holds at least one error, so the caller sees every failure from
 * one call. Each error carries a constraint key, a map of message parameters such as the allowed
 * bounds, a label and the rejected value.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CWCCondensorQuery;
import com.cytenor.multilang.impl.CTranslatorKey;

import java.util.HashMap;
import java.util.Map;

public class CWCCondensorStateValidator
    implements IStateValidator
{

    private CWCCondensorQuery m_objQuery;

    public CWCCondensorStateValidator(CWCCondensorQuery objQuery)
    {
        m_objQuery = objQuery;
    }

    public void validate()
        throws EInvalidParameters
    {
        EInvalidParameters objErrors = new EInvalidParameters();

        double nTC = m_objQuery.getCondTemp();
        double nTW1 = m_objQuery.getWaterInTemp();
        double nTW2 = m_objQuery.getWaterOutTemp();
        double nMassFlow = m_objQuery.getWaterFlow();
        double nTSC = m_objQuery.getSubcooling();

        // The inlet water must be more than 5 and at most 20 below the condensing temperature:
        // with TC 40, TW1 30 passes (gap 10) while TW1 36 fails (gap 4), and the reported bounds
        // are 20 and 35.
        if (nTC - nTW1 <= 5 || nTC - nTW1 > 20)
        {
            Map objParams = new HashMap();
            objParams.put(
                "min_value",
                new Double(nTC - 20));
            objParams.put(
                "max_value",
                new Double(nTC - 5));
            EInvalidParameter objError = new EInvalidParameter(
                CValidationConstraint.WC_CONDENSOR_INVALID_WATER_IN_TEMP,
                objParams,
                "Water inlet Temperature",
                new Double(nTW1));
            objErrors.addInvalidParameter(objError);
        }

        // The outlet water must be at least 0.5 above the inlet and at least 0.5 below the
        // condensing temperature, so TW1 30 with TC 40 allows 30.5 to 39.5.
        if (nTW2 - nTW1 < 0.5 || nTC - nTW2 < 0.5)
        {
            Map objParams = new HashMap();
            objParams.put(
                "min_value",
                new Double(nTW1 + 0.5));
            objParams.put(
                "max_value",
                new Double(nTC - 0.5));
            EInvalidParameter objError = new EInvalidParameter(
                CValidationConstraint.WC_CONDENSOR_INVALID_WATER_OUT_TEMP,
                objParams,
                "Water outlet Temperature",
                new Double(nTW2));
            objErrors.addInvalidParameter(objError);
        }
        
        // Subcooling may be at most the gap between condensing and outlet temperature less 1. The
        // value is clamped at zero so the reported maximum is never negative: TC 40 and TW2 39.5
        // give -0.5, which becomes 0, and then any positive subcooling fails.
        double nMaxSubcooling = nTC - nTW2 - 1.0;
        
        if (nMaxSubcooling < 0)
        {
            nMaxSubcooling = 0;
        }
        
        if (nTSC > nMaxSubcooling)
        {
            Map objParams = new HashMap();
            objParams.put(
                "min_value",
                new Double(0));
            objParams.put(
                "max_value",
                new Double(nMaxSubcooling));
            EInvalidParameter objError = new EInvalidParameter(
                CValidationConstraint.WC_CONDENSOR_INVALID_SUBCOOLING_TEMP,
                objParams,
                "Subcooling Temperature",
                new Double(nTSC));
            objErrors.addInvalidParameter(objError);
        }

        // At least one product type must be selected; the property name travels as a translator
        // key so the message can name the field, and the rejected value is an empty string.
        if (m_objQuery.getProductTypes().size() == 0)
        {
            Map objParams = new HashMap();
            objParams.put(
                "property_name",
                new CTranslatorKey("helpman|application|views|product_types"));
            EInvalidParameter objError = new EInvalidParameter(
                CValidationConstraint.NO_CHOICE,
                objParams,
                "Product types",
                "");
            objErrors.addInvalidParameter(objError);
        }
        
        // Returning normally means the query passed all four checks.
        if (objErrors.getInvalidParameters().size() == 0)
        {
            return;
        }
        else
        {
            throw objErrors;
        }
    }

}
