/*
 * Builds one preconfigured number validator per dry-cooler input field when the class is loaded
 * and hands them out through static getters; the private constructor keeps it from being
 * instantiated. Every getter returns the same shared instance on each call, so a change a caller
 * makes to a validator's settings reaches all other users. Rules that span fields are not covered
 * by these validators; getStateValidator wraps a query in a CDryCoolerStateValidator for those.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CDryCoolerQuery;

public class CDryCoolerValidatorFactory {
    /**
     * All nine fields start null and are each set once in the static block below, which runs
     * before any getter can be called.
     */
    private static CNumberValidator     m_objCapacityValidator = null;
    private static CNumberValidator     m_objAirTempValidator = null;
    private static CNumberValidator     m_objLiquidConcntrValidator = null;
    private static CNumberValidator     m_objLiquidTempInValidator = null;
    private static CNumberValidator     m_objLiquidTempOutValidator = null;
    private static CNumberValidator     m_objMaxPressureLossValidator = null;
    private static CNumberValidator     m_objNoiseValidator = null;
    private static CNumberValidator     m_objHeightAboveSeaLevelValidator = null;
    private static CNumberValidator     m_objDistanceToProductValidator = null;

    /** Used to shortcut java.lang.Class.forName(String) in static initialization */
    static Class doubleClass;
    /** Used to shortcut java.lang.Class.forName(String) in static initialization */
    static Class integerClass;

    static {
        // doubleClass is still null on this first pass, so Class.forName loads Double once and
        // caches it; every later Double block finds it set and skips the lookup. A failed lookup
        // becomes NoClassDefFoundError, which aborts class initialization.
        Class cls1;
        if((cls1 = doubleClass) == null) {
            try {
               doubleClass = cls1 = Class.forName("java.lang.Double");
            } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Capacity: Double, required, 3 to 10000, up to two fraction digits.
        m_objCapacityValidator = new CNumberValidator(cls1);
        m_objCapacityValidator.setRequired(true);
        m_objCapacityValidator.setMinimum(new Double(3));
        m_objCapacityValidator.setMaximum(new Double(10000));
        m_objCapacityValidator.setMinFractionDigits(0);
        m_objCapacityValidator.setMaxFractionDigits(2);

        // Same caching for Integer: loaded here on first use and reused by the later Integer
        // validators.
        Class cls2;
        if((cls2 = integerClass) == null) {
            try {
               integerClass = cls2 = Class.forName("java.lang.Integer");
            } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Liquid concentration: Integer, required, 0 to 100. Its fraction-digit limits are set
        // further down, after the air-temperature validator, which has no effect on the result
        // because each validator is a separate object.
        m_objLiquidConcntrValidator = new CNumberValidator(cls2);
        m_objLiquidConcntrValidator.setRequired(true);
        m_objLiquidConcntrValidator.setMinimum(new Integer(0));
        m_objLiquidConcntrValidator.setMaximum(new Integer(100));
                

        Class cls3;
        if((cls3 = doubleClass) == null) {
            try {
               doubleClass = cls3 = Class.forName("java.lang.Double");
            } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Air temperature: Double, required, -50 to 94, with no fraction-digit limits set.
        m_objAirTempValidator = new CNumberValidator(cls3);
        m_objAirTempValidator.setRequired(true);
        m_objAirTempValidator.setMinimum(new Double(-50));
        m_objAirTempValidator.setMaximum(new Double(94));
                
        m_objLiquidConcntrValidator.setMinFractionDigits(0);
        m_objLiquidConcntrValidator.setMaxFractionDigits(2);
        
        Class cls4;
        if((cls4 = doubleClass) == null) {
            try {
               doubleClass = cls4 = Class.forName("java.lang.Double");
            } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Liquid temperature in and out share the same 3 to 95 range and two fraction digits. How
        // they relate to each other and to air temperature is checked only by
        // CDryCoolerStateValidator.
        m_objLiquidTempInValidator = new CNumberValidator(cls4);
        m_objLiquidTempInValidator.setRequired(true);
        m_objLiquidTempInValidator.setMinimum(new Double(3));
        m_objLiquidTempInValidator.setMaximum(new Double(95));
                
        m_objLiquidTempInValidator.setMinFractionDigits(0);
        m_objLiquidTempInValidator.setMaxFractionDigits(2);
 
 
        Class cls5;
        if((cls5 = doubleClass) == null) {
            try {
               doubleClass = cls5 = Class.forName("java.lang.Double");
            } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
        }
        m_objLiquidTempOutValidator = new CNumberValidator(cls5);
        m_objLiquidTempOutValidator.setRequired(true);
        m_objLiquidTempOutValidator.setMinimum(new Double(3));
        m_objLiquidTempOutValidator.setMaximum(new Double(95));
                
        m_objLiquidTempOutValidator.setMinFractionDigits(0);
        m_objLiquidTempOutValidator.setMaxFractionDigits(2);
                
                
        Class cls6;
        if((cls6 = integerClass) == null) {
            try {
               integerClass = cls6 = Class.forName("java.lang.Integer");
            } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Maximum pressure loss: Integer, required, 1 to 150, no fraction-digit settings.
        m_objMaxPressureLossValidator = new CNumberValidator(cls6);
        m_objMaxPressureLossValidator.setRequired(true);
        m_objMaxPressureLossValidator.setMinimum(new Integer(1));
        m_objMaxPressureLossValidator.setMaximum(new Integer(150));
                
 
        Class cls7;
        if((cls7 = integerClass) == null) {
            try {
               integerClass = cls7 = Class.forName("java.lang.Integer");
            } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Noise: Integer, required, 27 to 99.
        m_objNoiseValidator = new CNumberValidator(cls7);
        m_objNoiseValidator.setRequired(true);
        m_objNoiseValidator.setMinimum(new Integer(27));
        m_objNoiseValidator.setMaximum(new Integer(99));
                
 
        Class cls8;
        if((cls8 = doubleClass) == null) {
            try {
               doubleClass = cls8 = Class.forName("java.lang.Double");
            } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Height above sea level: Double, required, 0 to 2500, up to two fraction digits.
        m_objHeightAboveSeaLevelValidator = new CNumberValidator(cls8);
        m_objHeightAboveSeaLevelValidator.setRequired(true);
        m_objHeightAboveSeaLevelValidator.setMinimum(new Double(0));
        m_objHeightAboveSeaLevelValidator.setMaximum(new Double(2500));
                
        m_objHeightAboveSeaLevelValidator.setMinFractionDigits(0);
        m_objHeightAboveSeaLevelValidator.setMaxFractionDigits(2);
 
 
        Class cls9;
        if((cls9 = doubleClass) == null) {
            try {
               doubleClass = cls9 = Class.forName("java.lang.Double");
            } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Distance to product: Double, required, 0 to 100, up to two fraction digits.
        m_objDistanceToProductValidator = new CNumberValidator(cls9);
        m_objDistanceToProductValidator.setRequired(true);
        m_objDistanceToProductValidator.setMinimum(new Double(0));
        m_objDistanceToProductValidator.setMaximum(new Double(100));
                
        m_objDistanceToProductValidator.setMinFractionDigits(0);
        m_objDistanceToProductValidator.setMaxFractionDigits(2);
    }

    /**
     * Private constructor to avoid usage
     */
    private CDryCoolerValidatorFactory() {
        super();
    }

    /**
     * Returns the shared instance built in the static block. Any change to its settings affects
     * every caller.
     */
    public static IExtendedDataValidator getCapacityValidator() {
        return m_objCapacityValidator;
    }

    public static IExtendedDataValidator getLiquidConcntrValidator() {
        return m_objLiquidConcntrValidator;
    }

    public static IExtendedDataValidator getAirTempValidator() {
        return m_objAirTempValidator;
    }

    public static IExtendedDataValidator getNoiseValidator() {
        return m_objNoiseValidator;
    }

    public static IExtendedDataValidator getHeightAboveSeaLevelValidator() {
        return m_objHeightAboveSeaLevelValidator;
    }

    public static IExtendedDataValidator getDistanceToProductValidator() {
        return m_objDistanceToProductValidator;
    }

    public static IExtendedDataValidator getLiquidTempInValidator() {
        return m_objLiquidTempInValidator;
    }

    public static IExtendedDataValidator getLiquidTempOutValidator() {
        return m_objLiquidTempOutValidator;
    }

    public static IExtendedDataValidator getMaxPressureLossValidator() {
        return m_objMaxPressureLossValidator;
    }

    /**
     * Unlike the field validators, a new state validator is created on each call and bound to the
     * given query, which it reads only when validate runs.
     */
    public static IStateValidator getStateValidator(CDryCoolerQuery objQuery) {
        return new CDryCoolerStateValidator(objQuery);
    }
}
