/*
 * Builds a number validator for each input of a CWCCondensorQuery once at class load and serves
 * the shared instances through static getters; the private constructor keeps the class from being
 * instantiated. Each validator checks one field alone, while getStateValidator wraps the whole
 * query in a CWCCondensorStateValidator for checks that span fields. Some getters expose the
 * concrete CNumberValidator type and others only IExtendedDataValidator. In either case every
 * caller gets the same object, so a settings change affects all users.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CWCCondensorQuery;

public class CVCEValidatorFactory {
	
	private static CNumberValidator	m_objCapacityValidator = null;
	private static CNumberValidator	m_objNumberOfCircValidator = null;
	private static CNumberValidator	m_objEvapTempValidator = null;
	private static CNumberValidator	m_objLiquilTempBefTEVValidator = null;
	private static CNumberValidator	m_objSuperheatingTempValidator = null;
	private static CNumberValidator	m_objOilPercentageValidator = null;
	private static CNumberValidator m_objLiquidTempInValidator = null;
	private static CNumberValidator m_objLiquidTempOutValidator = null;
	private static CNumberValidator m_objLiquidFlowValidator = null;
	private static CNumberValidator m_objFoulingFactorValidator = null;
	private static CNumberValidator m_objLiquidConcentrationValidator = null;

	/** Used to shortcut java.lang.Class.forName(String) in static initialization */
	static Class doubleClass;
	/**
	 * Cached Integer class, filled by the first Integer lookup below and reused by the rest, just
	 * like doubleClass.
	 */
	static Class integerClass;
	
	static {
		// doubleClass is null on this first pass, so Class.forName runs once here and every later
		// Double block finds it set. A failed lookup throws NoClassDefFoundError and aborts class
		// initialization.
		Class fcDoubleClass;
		if ((fcDoubleClass = doubleClass) == null) {
			try {
				doubleClass = fcDoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Capacity: required, 40 to 2250, up to two fraction digits.
		m_objCapacityValidator = new CNumberValidator(fcDoubleClass);
		m_objCapacityValidator.setRequired(true);
		m_objCapacityValidator.setMinimum(new Double(40));
		m_objCapacityValidator.setMaximum(new Double(2250));	
		m_objCapacityValidator.setMinFractionDigits(0);
		m_objCapacityValidator.setMaxFractionDigits(2);
		
		Class ncircIntegerClass;
		if ((ncircIntegerClass = integerClass) == null) {
			try {
				integerClass = ncircIntegerClass = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Number of circuits uses the Integer class with bounds passed as Double. Only 1 or 2 are
		// in range, and both fraction-digit limits are 0.
		m_objNumberOfCircValidator = new CNumberValidator(ncircIntegerClass);
		m_objNumberOfCircValidator.setRequired(true);
		m_objNumberOfCircValidator.setMinimum(new Double(1));
		m_objNumberOfCircValidator.setMaximum(new Double(2));
		m_objNumberOfCircValidator.setMinFractionDigits(0);
		m_objNumberOfCircValidator.setMaxFractionDigits(0);
		
		Class evtempdoubleClass;
		if ((evtempdoubleClass = doubleClass) == null) {
			try {
				doubleClass = evtempdoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Evap temperature: -20 to 10. Superheating below allows -16 to 10, so both ranges include
		// negative values.
		m_objEvapTempValidator = new CNumberValidator(evtempdoubleClass);
		m_objEvapTempValidator.setRequired(true);
		m_objEvapTempValidator.setMinimum(new Double(-20));
		m_objEvapTempValidator.setMaximum(new Double(10));	
		m_objEvapTempValidator.setMinFractionDigits(0);
		m_objEvapTempValidator.setMaxFractionDigits(2);
		
		Class liquTempBefTEVdoubleClass;
		if ((liquTempBefTEVdoubleClass = doubleClass) == null) {
			try {
				doubleClass = liquTempBefTEVdoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Liquid temperature before TEV: 0 to 45, up to two fraction digits.
		m_objLiquilTempBefTEVValidator = new CNumberValidator(liquTempBefTEVdoubleClass);
		m_objLiquilTempBefTEVValidator.setRequired(true);
		m_objLiquilTempBefTEVValidator.setMinimum(new Double(0));
		m_objLiquilTempBefTEVValidator.setMaximum(new Double(45));	
		m_objLiquilTempBefTEVValidator.setMinFractionDigits(0);
		m_objLiquilTempBefTEVValidator.setMaxFractionDigits(2);
		
		Class superheatdoubleClass;
		if ((superheatdoubleClass = doubleClass) == null) {
			try {
				doubleClass = superheatdoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		m_objSuperheatingTempValidator = new CNumberValidator(superheatdoubleClass);
		m_objSuperheatingTempValidator.setRequired(true);
		m_objSuperheatingTempValidator.setMinimum(new Double(-16));
		m_objSuperheatingTempValidator.setMaximum(new Double(10));	
		m_objSuperheatingTempValidator.setMinFractionDigits(0);
		m_objSuperheatingTempValidator.setMaxFractionDigits(2);
		
		Class oilperclass;
		if ((oilperclass = integerClass) == null) {
			try {
				integerClass = oilperclass = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Oil percentage: Integer class with Double bounds 1 to 5, no fraction-digit settings.
		m_objOilPercentageValidator = new CNumberValidator(oilperclass);
		m_objOilPercentageValidator.setRequired(true);
		m_objOilPercentageValidator.setMinimum(new Double(1));
		m_objOilPercentageValidator.setMaximum(new Double(5));
				
		Class liquidtempindoubleClass;
		if ((liquidtempindoubleClass = doubleClass) == null) {
			try {
				doubleClass = liquidtempindoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Liquid temperature in (5 to 20) and out (4 to 15) overlap. Values such as in 10 and out
		// 12 pass both field checks, because no relation between them is enforced here.
		m_objLiquidTempInValidator = new CNumberValidator(liquidtempindoubleClass);
		m_objLiquidTempInValidator.setRequired(true);
		m_objLiquidTempInValidator.setMinimum(new Double(5));
		m_objLiquidTempInValidator.setMaximum(new Double(20));	
		m_objLiquidTempInValidator.setMinFractionDigits(0);
		m_objLiquidTempInValidator.setMaxFractionDigits(2);
		
		Class liquidtempoutdoubleClass;
		if ((liquidtempoutdoubleClass = doubleClass) == null) {
			try {
				doubleClass = liquidtempoutdoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		m_objLiquidTempOutValidator = new CNumberValidator(liquidtempoutdoubleClass);
		m_objLiquidTempOutValidator.setRequired(true);
		m_objLiquidTempOutValidator.setMinimum(new Double(4));
		m_objLiquidTempOutValidator.setMaximum(new Double(15));	
		m_objLiquidTempOutValidator.setMinFractionDigits(0);
		m_objLiquidTempOutValidator.setMaxFractionDigits(2);
		
		Class liquidflowdoubleClass;
		if ((liquidflowdoubleClass = doubleClass) == null) {
			try {
				doubleClass = liquidflowdoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Liquid flow is the only validator in this class marked not required. Its minimum of
		// 0.0001 rather than 0 puts a supplied value of 0 below the range.
		m_objLiquidFlowValidator = new CNumberValidator(liquidflowdoubleClass);
		m_objLiquidFlowValidator.setRequired(false);
		m_objLiquidFlowValidator.setMinimum(new Double(0.0001));
		m_objLiquidFlowValidator.setMaximum(new Double(200));	
		m_objLiquidFlowValidator.setMinFractionDigits(0);
		m_objLiquidFlowValidator.setMaxFractionDigits(2);
		
		Class foulingfactordoubleClass;
		if ((foulingfactordoubleClass = doubleClass) == null) {
			try {
				doubleClass = foulingfactordoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Fouling factor: required, 0.43 to 1.72, up to two fraction digits.
		m_objFoulingFactorValidator = new CNumberValidator(foulingfactordoubleClass);
		m_objFoulingFactorValidator.setRequired(true);
		m_objFoulingFactorValidator.setMinimum(new Double(0.43));
		m_objFoulingFactorValidator.setMaximum(new Double(1.72));	
		m_objFoulingFactorValidator.setMinFractionDigits(0);
		m_objFoulingFactorValidator.setMaxFractionDigits(2);	
		
		Class liquidConcentrationClass;
		if ((liquidConcentrationClass = integerClass) == null) {
			try {
				integerClass = liquidConcentrationClass = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Liquid concentration: Integer class with Double bounds 0 to 100, no fraction-digit
		// settings.
		m_objLiquidConcentrationValidator = new CNumberValidator(liquidConcentrationClass);
		m_objLiquidConcentrationValidator.setRequired(true);
		m_objLiquidConcentrationValidator.setMinimum(new Double(0));
		m_objLiquidConcentrationValidator.setMaximum(new Double(100));	
}
	
	private CVCEValidatorFactory() {
		super();
	}
	
	/**
	 * Returns the shared instance built in the static block, the same object on every call.
	 */
	public static IExtendedDataValidator getCapacityValidator() {
		return m_objCapacityValidator;
	} 
	
	/**
	 * Exposed as CNumberValidator rather than the interface, so callers can reach its setters
	 * directly.
	 */
	public static CNumberValidator getNumberOfCircValidator() {
		return m_objNumberOfCircValidator;
	} 
	
	public static IExtendedDataValidator getSuperheatingTempValidator() {
		return m_objSuperheatingTempValidator;
	} 
	
	public static IExtendedDataValidator getEvapTempValidator() {
		return m_objEvapTempValidator;
	} 
	
	public static IExtendedDataValidator getFoulingFactorValidator() {
		return m_objFoulingFactorValidator;
	} 
	
	public static IExtendedDataValidator getLiquidTempInValidator() {
		return m_objLiquidTempInValidator;
	} 
	
	public static IExtendedDataValidator getLiquidTempOutValidator() {
		return m_objLiquidTempOutValidator;
	}
	
	public static IExtendedDataValidator getLiquidFlowValidator() {
		return m_objLiquidFlowValidator;
	}
	/**
	 * A new state validator is created on each call and bound to the given query.
	 */
	public static IStateValidator getStateValidator(CWCCondensorQuery objQuery) {
		return new CWCCondensorStateValidator(objQuery);
	}

	public static CNumberValidator getLiquidConcentrationValidator() {
		return m_objLiquidConcentrationValidator;
	}

	public static CNumberValidator getLiquilTempBefTEVValidator() {
		return m_objLiquilTempBefTEVValidator;
	}

	public static CNumberValidator getOilPercentageValidator() {
		return m_objOilPercentageValidator;
	}
}
