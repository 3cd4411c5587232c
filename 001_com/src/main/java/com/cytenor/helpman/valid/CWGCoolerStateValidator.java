/*
 * Checks a water glycol cooler query for combinations of inputs that don't fit together. validate
 * runs three independent checks: the outlet liquid temperature against the inlet liquid
 * temperature and the air temperature, a non-empty product type selection, and a non-empty fin
 * spacing selection. Each failure adds one EInvalidParameter to a shared EInvalidParameters. That
 * collection is thrown once at the end if any check failed, so one call reports all problems
 * together.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CWGCoolerQuery;
import com.cytenor.multilang.impl.CTranslatorKey;

import java.util.HashMap;
import java.util.Map;

public class CWGCoolerStateValidator
    implements IStateValidator
{

    private CWGCoolerQuery m_objQuery;

    public CWGCoolerStateValidator(CWGCoolerQuery objQuery)
    {
        m_objQuery = objQuery;
    }

    public void validate()
        throws EInvalidParameters
    {
        EInvalidParameters objErrors = new EInvalidParameters();

        double nAirTemp = m_objQuery.getAirTemperature();
        double nLiquidTempIn = m_objQuery.getLiquidTempIn();
        double nLiquidTempOut = m_objQuery.getLiquidTempOut();

        // The outlet liquid must be at least 1 above the inlet and at most 2 below the air
        // temperature. With air 0 and inlet -10, the allowed range is -9 to -2. If the inlet is
        // within 3 of the air temperature the range is empty and every outlet fails: air 0 and
        // inlet -2 give min -1 and max -2.
        if (nLiquidTempOut < nLiquidTempIn + 1 ||
            nLiquidTempOut > nAirTemp - 2)
        {
            Map objParams = new HashMap();
            objParams.put(
                "min_value",
                new Double(nLiquidTempIn + 1));
            objParams.put(
                "max_value",
                new Double(nAirTemp - 2));
            EInvalidParameter objError = new EInvalidParameter(
                CValidationConstraint.INVALID_LIQUID_TEMPERATURE_OUT,
                objParams,
                "Liquid Temperature Out",
                new Double(nLiquidTempOut));
            objErrors.addInvalidParameter(objError);
        }

        // Product types and fin spacing are both selection lists; an empty list yields a NO_CHOICE
        // error naming the field through a translator key.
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

        if (m_objQuery.getFinSpacing().size() == 0)
        {
            Map objParams = new HashMap();
            objParams.put(
                "property_name",
                new CTranslatorKey("helpman|application|views|fin_spacing"));
            EInvalidParameter objError = new EInvalidParameter(
                CValidationConstraint.NO_CHOICE,
                objParams,
                "Fin spacing",
                "");
            objErrors.addInvalidParameter(objError);
        }


        // Throwing the collected errors instead of the first one lets the caller show every
        // invalid field at once.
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
