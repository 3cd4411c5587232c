/*
 * Builds one preconfigured number validator per water-cooled condensor input when the class loads,
 * and hands them out through static getters. The field validators check single values: they are
 * required, of type Double, within a minimum and maximum, and have at most two fraction digits.
 * getStateValidator instead wraps a query in a new CWCCondensorStateValidator, which checks how
 * the values relate to each other. Every field getter returns the same instance on each call, so
 * all callers share it.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CWCCondensorQuery;

public class CWCCondensorValidatorFactory
{

    private static CNumberValidator m_objCapacityValidator = null;
    private static CNumberValidator m_objCondTempValidator = null;
    private static CNumberValidator m_objSubcoolingTempValidator = null;
    private static CNumberValidator m_objWaterTempInValidator = null;
    private static CNumberValidator m_objWaterTempOutValidator = null;
    private static CNumberValidator m_objWaterFlowValidator = null;
    private static CNumberValidator m_objFoulingFactorValidator = null;

    /**
     * Runs once at class load. The null initializers above run first because static initializers
     * execute in textual order, so the assignments made here are the ones that remain.
     */
    static
    {
        m_objCapacityValidator =
            new CNumberValidator(Double.class);
        m_objCapacityValidator.setRequired(true);
        // Capacity is accepted from 5 to 3745 inclusive of whatever the validator treats as its
        // bounds.
        m_objCapacityValidator.setMinimum(new Double(5));
        m_objCapacityValidator.setMaximum(new Double(3745));
        m_objCapacityValidator.setMinFractionDigits(0);
        m_objCapacityValidator.setMaxFractionDigits(2);

        m_objSubcoolingTempValidator =
            new CNumberValidator(Double.class);
        m_objSubcoolingTempValidator.setRequired(true);
        m_objSubcoolingTempValidator.setMinimum(new Double(0));
        m_objSubcoolingTempValidator.setMaximum(new Double(5));
        m_objSubcoolingTempValidator.setMinFractionDigits(0);
        m_objSubcoolingTempValidator.setMaxFractionDigits(2);

        m_objCondTempValidator =
            new CNumberValidator(Double.class);
        m_objCondTempValidator.setRequired(true);
        m_objCondTempValidator.setMinimum(new Double(10));
        m_objCondTempValidator.setMaximum(new Double(50));
        m_objCondTempValidator.setMinFractionDigits(0);
        m_objCondTempValidator.setMaxFractionDigits(2);

        m_objWaterTempInValidator = new CNumberValidator(Double.class);
        m_objWaterTempInValidator.setRequired(true);
        m_objWaterTempInValidator.setMinimum(new Double(1));
        // This upper bound matches the state rule at the highest allowed condensing temperature:
        // the inlet must be at least 5 below TC, and 50 - 5 = 45.
        m_objWaterTempInValidator.setMaximum(new Double(45));
        m_objWaterTempInValidator.setMinFractionDigits(0);
        m_objWaterTempInValidator.setMaxFractionDigits(2);

        m_objWaterTempOutValidator = new CNumberValidator(Double.class);
        m_objWaterTempOutValidator.setRequired(true);
        m_objWaterTempOutValidator.setMinimum(new Double(1.1));
        // Likewise the outlet must be at least 0.5 below TC, and 50 - 0.5 = 49.5.
        m_objWaterTempOutValidator.setMaximum(new Double(49.5));
        m_objWaterTempOutValidator.setMinFractionDigits(0);
        m_objWaterTempOutValidator.setMaxFractionDigits(2);

        m_objWaterFlowValidator = new CNumberValidator(Double.class);
        m_objWaterFlowValidator.setRequired(true);
        m_objWaterFlowValidator.setMinimum(new Double(1));
        m_objWaterFlowValidator.setMaximum(new Double(700));
        m_objWaterFlowValidator.setMinFractionDigits(0);
        m_objWaterFlowValidator.setMaxFractionDigits(2);

        m_objFoulingFactorValidator = new CNumberValidator(Double.class);
        m_objFoulingFactorValidator.setRequired(true);
        m_objFoulingFactorValidator.setMinimum(new Double(0.43));
        m_objFoulingFactorValidator.setMaximum(new Double(5.16));
        m_objFoulingFactorValidator.setMinFractionDigits(0);
        m_objFoulingFactorValidator.setMaxFractionDigits(2);

    }

    /**
     * The class only hands out validators, so it is never instantiated.
     */
    private CWCCondensorValidatorFactory()
    {
    }

    public static IExtendedDataValidator getCapacityValidator()
    {
        return m_objCapacityValidator;
    }
    
    public static IExtendedDataValidator getSubcoolingTempValidator()
    {
        return m_objSubcoolingTempValidator;
    }
    
    public static IExtendedDataValidator getCondTempValidator()
    {
        return m_objCondTempValidator;
    }

    public static IExtendedDataValidator getFoulingFactorValidator()
    {
        return m_objFoulingFactorValidator;
    }

    public static IExtendedDataValidator getWaterTempInValidator()
    {
        return m_objWaterTempInValidator;
    }

    public static IExtendedDataValidator getWaterTempOutValidator()
    {
        return m_objWaterTempOutValidator;
    }

    public static IExtendedDataValidator getWaterFlowValidator()
    {
        return m_objWaterFlowValidator;
    }
    
    /**
     * Unlike the field getters, this creates a fresh validator per call, because each one is bound
     * to the query it checks.
     */
    public static IStateValidator getStateValidator(CWCCondensorQuery objQuery)
    {
        return new CWCCondensorStateValidator(objQuery);
    }

}
