/*
 * Builds one number validator per air cooler input field once, in the static initializer, and
 * hands each out through a static getter typed as IExtendedDataValidator. Every call of such a
 * getter returns the same shared instance, so all callers see the same settings. The state
 * validator differs: it is created anew on each request and wraps the query the caller passes in.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CAirCoolerQuery;

public class CAirCoolerValidatorFactory {
	/**
	 * Each field is assigned once in the static block below before any getter can run, so the
	 * getters never return the initial null.
	 */
	private static CNumberValidator m_objAirCoolerCapacityValidator = null;
	private static CNumberValidator m_objAirCoolerEvapTempValidator = null;
	private static CNumberValidator m_objAirCoolerAirTempValidator = null;
	private static CNumberValidator m_objAirCoolerHumidityValidator = null;
	private static CNumberValidator m_objAirCoolerThicknessValueValidator = null;
	private static CNumberValidator m_objAirCoolerRefrLiquidTempValidator = null;
	private static CNumberValidator m_objAirCoolerTempDiffValidator = null;
	private static CNumberValidator m_objOverHeatingValidator = null;
	
	static {
		
		// Capacity must be present and a Double from 0.1 to 1000.0, with at most two fraction
		// digits; 0.0 lies below the minimum.
		m_objAirCoolerCapacityValidator = new CNumberValidator( Double.class );
		m_objAirCoolerCapacityValidator.setRequired(true);
		m_objAirCoolerCapacityValidator.setMinimum( new Double( 0.1 ) );		
		m_objAirCoolerCapacityValidator.setMaximum( new Double( 1000.0 ) );		
		m_objAirCoolerCapacityValidator.setMinFractionDigits( 0 );
		m_objAirCoolerCapacityValidator.setMaxFractionDigits( 2 );
		
		// Evaporating temperature is limited to -40.0 through 10.0, so values below zero are
		// expected here.
		m_objAirCoolerEvapTempValidator = new CNumberValidator( Double.class );
		m_objAirCoolerEvapTempValidator.setRequired(true);
		m_objAirCoolerEvapTempValidator.setMinimum( new Double( -40.0 ) );		
		m_objAirCoolerEvapTempValidator.setMaximum( new Double( 10.0 ) );		
		m_objAirCoolerEvapTempValidator.setMinFractionDigits( 0 );
		m_objAirCoolerEvapTempValidator.setMaxFractionDigits( 2 );
		
		m_objAirCoolerAirTempValidator = new CNumberValidator( Double.class );
		m_objAirCoolerAirTempValidator.setRequired(true);
		m_objAirCoolerAirTempValidator.setMinimum( new Double( -35.0 ) );		
		m_objAirCoolerAirTempValidator.setMaximum( new Double( 16.0 ) );		
		m_objAirCoolerAirTempValidator.setMinFractionDigits( 0 );
		m_objAirCoolerAirTempValidator.setMaxFractionDigits( 2 );
		
		// Humidity is typed Integer and no fraction digits are set, unlike the Double validators;
		// the range is 70 to 95, so 69 and 96 both fall outside it.
		m_objAirCoolerHumidityValidator = new CNumberValidator( Integer.class );
		m_objAirCoolerHumidityValidator.setRequired(true);
		m_objAirCoolerHumidityValidator.setMinimum( new Integer( 70 ) );		
		m_objAirCoolerHumidityValidator.setMaximum( new Integer( 95 ) );
		
		// Thickness allows four fraction digits instead of two and spans 0.0 to 2.0, so 0.0 lies
		// inside the range.
		m_objAirCoolerThicknessValueValidator = new CNumberValidator( Double.class );
		m_objAirCoolerThicknessValueValidator.setRequired(true);
		m_objAirCoolerThicknessValueValidator.setMinimum( new Double( 0.0 ) );		
		m_objAirCoolerThicknessValueValidator.setMaximum( new Double( 2 ) );		
		m_objAirCoolerThicknessValueValidator.setMinFractionDigits( 0 );
		m_objAirCoolerThicknessValueValidator.setMaxFractionDigits( 4 );
		
		m_objAirCoolerRefrLiquidTempValidator = new CNumberValidator( Double.class );
		m_objAirCoolerRefrLiquidTempValidator.setRequired(true);
		m_objAirCoolerRefrLiquidTempValidator.setMinimum( new Double( 0.0 ) );		
		m_objAirCoolerRefrLiquidTempValidator.setMaximum( new Double( 40.0 ) );		
		m_objAirCoolerRefrLiquidTempValidator.setMinFractionDigits( 0 );
		m_objAirCoolerRefrLiquidTempValidator.setMaxFractionDigits( 2 );
		
		// This validator and the overheating one below set neither required, minimum nor maximum
		// here, only the fraction digits.
		m_objAirCoolerTempDiffValidator = new CNumberValidator( Double.class );
		m_objAirCoolerTempDiffValidator.setMinFractionDigits( 0 );
		m_objAirCoolerTempDiffValidator.setMaxFractionDigits( 2 );
		
		m_objOverHeatingValidator = new CNumberValidator( Double.class );
		m_objOverHeatingValidator.setMinFractionDigits( 0 );
		m_objOverHeatingValidator.setMaxFractionDigits( 2 );
	}
	
	/**
	 * Private so the class cannot be instantiated; it is used only through its static methods.
	 */
	private CAirCoolerValidatorFactory() {
	}	
	
	public static IExtendedDataValidator getAirCoolerCapacityValidator() {		
		return m_objAirCoolerCapacityValidator;
	}
	
	public static IExtendedDataValidator getAirCoolerEvapTempValidator() {		
		return m_objAirCoolerEvapTempValidator;
	}
	
	public static IExtendedDataValidator getAirCoolerAirTempValidator() {		
		return m_objAirCoolerAirTempValidator;
	}
	
	public static IExtendedDataValidator getAirCoolerHumidityValidator() {		
		return m_objAirCoolerHumidityValidator;
	}
	public static IExtendedDataValidator getAirCoolerThicknessValueValidator() {		
		return m_objAirCoolerThicknessValueValidator;
	}
	public static IExtendedDataValidator getAirCoolerRefrLiquidTempValidator() {		
		return m_objAirCoolerRefrLiquidTempValidator;
	}
	
	/**
	 * A new CAirCoolerStateValidator is returned on each call, bound to the given query, rather
	 * than a shared static instance.
	 */
	public static IStateValidator getAirCoolerStateValidator( CAirCoolerQuery objQuery) {
		return new CAirCoolerStateValidator( objQuery );
	}

	public static IExtendedDataValidator getAirCoolerTempDiffValidator() {		
		return m_objAirCoolerTempDiffValidator;
	}
	
	/**
	 * Has the same configuration as the temperature difference validator, but is a separate
	 * object.
	 */
	public static IExtendedDataValidator getOverHeatingValidator() {		
		return m_objOverHeatingValidator;
	}
}
