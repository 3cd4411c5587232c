/*
 * Checks that a dry-cooler query's temperatures fit together and that a product type is chosen.
 * Each broken rule adds one EInvalidParameter to a single EInvalidParameters, which is thrown only
 * after all checks have run, so the caller sees every problem at once.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CDryCoolerQuery;
import com.cytenor.multilang.impl.CTranslatorKey;

import java.util.HashMap;
import java.util.Map;

public class CDryCoolerStateValidator implements IStateValidator {
    /**
     * Read only inside validate, so changes made to the query after construction are still seen.
     */
    private CDryCoolerQuery     m_objQuery;

    public CDryCoolerStateValidator(CDryCoolerQuery objQuery) {
        super();
        m_objQuery = objQuery;
    }

    /**
     * @throws EInvalidParameters
     * @see IStateValidator#validate()
     */
    public void validate() throws EInvalidParameters {
        EInvalidParameters objErrors = new EInvalidParameters();

        double nAirTemp = m_objQuery.getAirTemperature();
        double nLiquidTempIn = m_objQuery.getLiquidTempIn();
        double nLiquidTempOut = m_objQuery.getLiquidTempOut();

        // The negated form rejects equal values too: air 25 with liquid in 25 fails. NaN also
        // fails, since any comparison with NaN is false.
        if (!(nLiquidTempIn > nAirTemp)) {
            Map objParams = new HashMap();

            objParams.put("max_value", new Double(nLiquidTempIn));
            EInvalidParameter objError = new EInvalidParameter("helpman|application|dry_cooler|invalid_air_temperature",
                                                               objParams, "Liquid Temperature Out",
                                                               new Double(nAirTemp));

            objErrors.addInvalidParameter(objError);
        }

        // Out must be below in and at least air + 1. With air 20 and in 35, out 21 passes, while
        // 20.5 or 35 fail.
        if (!(nLiquidTempOut < nLiquidTempIn) ||
                !(nLiquidTempOut >= (nAirTemp + 1))) {
            Map objParams = new HashMap();

            objParams.put("min_value", new Double(nAirTemp + 1));
            objParams.put("max_value", new Double(nLiquidTempIn));

            EInvalidParameter objError = new EInvalidParameter("helpman|application|dry_cooler|invalid_liquid_temperature_out",
                                                               objParams, "Liquid Temperature Out",
                                                               new Double(nLiquidTempOut));

            objErrors.addInvalidParameter(objError);
        }

        // No numeric value applies here, so an empty string is reported as the value.
        if (m_objQuery.getProductTypes().size() == 0) {
            Map objParams = new HashMap();

            objParams.put("property_name",
                          new CTranslatorKey("helpman|application|views|product_types"));

            EInvalidParameter objError = new EInvalidParameter("helpman|application|query_views|no_choice",
                                                               objParams,
                                                               "Product types", "");

            objErrors.addInvalidParameter(objError);
        }

        // Reached after all three checks; with no errors the method returns normally.
        if (!(objErrors.getInvalidParameters().size() == 0)) {
            throw objErrors;
        }
    }
}
