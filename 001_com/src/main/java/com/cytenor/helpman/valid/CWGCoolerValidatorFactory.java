/*
 * Configures one shared number validator per water glycol cooler input when the class loads and
 * exposes them through static getters. Each field validator marks its value as required and sets a
 * type, a minimum and a maximum, with most also limiting fraction digits. Relationships between
 * the fields are checked separately by the CWGCoolerStateValidator that getWGCoolerStateValidator
 * creates for a given query. The field getters return the same instance on every call.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CWGCoolerQuery;

public class CWGCoolerValidatorFactory
{

    private static CNumberValidator m_objWGCoolerCapacityValidator = null;
    private static CNumberValidator m_objWGCoolerAirTempValidator = null;
    private static CNumberValidator m_objWGCoolerHumidityValidator = null;
    private static CNumberValidator m_objWGCoolerThicknessValueValidator = null;
    private static CNumberValidator m_objWGCoolerLiquidConcntrValidator = null;
    private static CNumberValidator m_objWGCoolerLiquidTempInValidator = null;
    private static CNumberValidator m_objWGCoolerLiquidTempOutValidator = null;
    private static CNumberValidator m_objWGCoolerMaxPressureLossValidator = null;

    /**
     * Runs once at class load, after the null field initializers above, since static initializers
     * execute in textual order.
     */
    static
    {
        m_objWGCoolerCapacityValidator = new CNumberValidator(Double.class);
        m_objWGCoolerCapacityValidator.setRequired(true);
        m_objWGCoolerCapacityValidator.setMinimum(new Double(0.5));
        m_objWGCoolerCapacityValidator.setMaximum(new Double(5000));
        m_objWGCoolerCapacityValidator.setMinFractionDigits(0);
        m_objWGCoolerCapacityValidator.setMaxFractionDigits(2);

        // Concentration is validated as an Integer from 0 to 100, yet it is configured with
        // fraction-digit limits like the Double validators.
        m_objWGCoolerLiquidConcntrValidator = new CNumberValidator(Integer.class);
        m_objWGCoolerLiquidConcntrValidator.setRequired(true);
        m_objWGCoolerLiquidConcntrValidator.setMinimum(new Integer(0));
        m_objWGCoolerLiquidConcntrValidator.setMaximum(new Integer(100));
        m_objWGCoolerLiquidConcntrValidator.setMinFractionDigits(0);
        m_objWGCoolerLiquidConcntrValidator.setMaxFractionDigits(2);

        // Air temperature spans -50 to 16; together with the state rule that the outlet liquid
        // stays at least 2 below the air temperature, this caps the outlet at 14 from that rule
        // alone.
        m_objWGCoolerAirTempValidator = new CNumberValidator(Double.class);
        m_objWGCoolerAirTempValidator.setRequired(true);
        m_objWGCoolerAirTempValidator.setMinimum(new Double(-50));
        m_objWGCoolerAirTempValidator.setMaximum(new Double(16));
        m_objWGCoolerAirTempValidator.setMinFractionDigits(0);
        m_objWGCoolerAirTempValidator.setMaxFractionDigits(2);

        // Humidity is an Integer from 70 to 95; no fraction-digit limits are set, so the
        // validator's own settings apply.
        m_objWGCoolerHumidityValidator = new CNumberValidator(Integer.class);
        m_objWGCoolerHumidityValidator.setRequired(true);
        m_objWGCoolerHumidityValidator.setMinimum(new Integer(70));
        m_objWGCoolerHumidityValidator.setMaximum(new Integer(95));

        // Thickness is the only value here allowing up to four fraction digits, within 0 to 2.
        m_objWGCoolerThicknessValueValidator = new CNumberValidator(Double.class);
        m_objWGCoolerThicknessValueValidator.setRequired(true);
        m_objWGCoolerThicknessValueValidator.setMinimum(new Double(0));
        m_objWGCoolerThicknessValueValidator.setMaximum(new Double(2));
        m_objWGCoolerThicknessValueValidator.setMinFractionDigits(0);
        m_objWGCoolerThicknessValueValidator.setMaxFractionDigits(4);

        // Liquid inlet temperature ranges from -100 to 9 and outlet from -99 to 13; the state
        // validator then requires the outlet to be at least 1 above the inlet.
        m_objWGCoolerLiquidTempInValidator = new CNumberValidator(Double.class);
        m_objWGCoolerLiquidTempInValidator.setRequired(true);
        m_objWGCoolerLiquidTempInValidator.setMinimum(new Double(-100));
        m_objWGCoolerLiquidTempInValidator.setMaximum(new Double(9));
        m_objWGCoolerLiquidTempInValidator.setMinFractionDigits(0);
        m_objWGCoolerLiquidTempInValidator.setMaxFractionDigits(2);

        m_objWGCoolerLiquidTempOutValidator = new CNumberValidator(Double.class);
        m_objWGCoolerLiquidTempOutValidator.setRequired(true);
        m_objWGCoolerLiquidTempOutValidator.setMinimum(new Double(-99));
        m_objWGCoolerLiquidTempOutValidator.setMaximum(new Double(13));
        m_objWGCoolerLiquidTempOutValidator.setMinFractionDigits(0);
        m_objWGCoolerLiquidTempOutValidator.setMaxFractionDigits(2);

        // Maximum pressure loss is an Integer from 1 to 150 with no fraction-digit limits set.
        m_objWGCoolerMaxPressureLossValidator = new CNumberValidator(Integer.class);
        m_objWGCoolerMaxPressureLossValidator.setRequired(true);
        m_objWGCoolerMaxPressureLossValidator.setMinimum(new Integer(1));
        m_objWGCoolerMaxPressureLossValidator.setMaximum(new Integer(150));

    }

    /**
     * Only static access is intended, so the constructor is private.
     */
    private CWGCoolerValidatorFactory()
    {
    }

    public static IExtendedDataValidator getWGCoolerCapacityValidator()
    {
        return m_objWGCoolerCapacityValidator;
    }

    public static IExtendedDataValidator getWGCoolerLiquidConcntrValidator()
    {
        return m_objWGCoolerLiquidConcntrValidator;
    }

    public static IExtendedDataValidator getWGCoolerAirTempValidator()
    {
        return m_objWGCoolerAirTempValidator;
    }

    public static IExtendedDataValidator getWGCoolerHumidityValidator()
    {
        return m_objWGCoolerHumidityValidator;
    }

    public static IExtendedDataValidator getWGCoolerThicknessValueValidator()
    {
        return m_objWGCoolerThicknessValueValidator;
    }

    /**
     * Returns a new validator per call because each one holds the query it checks.
     */
    public static IStateValidator getWGCoolerStateValidator(CWGCoolerQuery objQuery)
    {
        return new CWGCoolerStateValidator(objQuery);
    }

    /**
     * The last three getters drop the WGCooler prefix but return validators for this cooler type
     * like the others.
     */
    public static IExtendedDataValidator getLiquidTempInValidator()
    {
        return m_objWGCoolerLiquidTempInValidator;
    }
    
    public static IExtendedDataValidator getLiquidTempOutValidator()
    {
        return m_objWGCoolerLiquidTempOutValidator;
    }
    
    public static IExtendedDataValidator getMaxPressureLossValidator()
    {
        return m_objWGCoolerMaxPressureLossValidator;
    }

}
