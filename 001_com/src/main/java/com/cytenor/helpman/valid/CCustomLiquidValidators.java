/*
 * Prepares one shared Double validator per property of a user-defined liquid when the class
 * initializes, and exposes each one through a static getter. The static block loads the Double
 * class by name on its first check, caches it in doubleClass and reuses it for the other four.
 * Every caller gets the same instance back, so a change made through one reference is seen by all.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;

public class CCustomLiquidValidators
{
	private static CNumberValidator m_objSpecificDensityValidator  = null;
	private static CNumberValidator m_objDinamicViscosityValidator = null;
	private static CNumberValidator m_objSpecificHeatValidator = null;
	private static CNumberValidator m_objSpecificHeatConductivityValidator = null;
	private static CNumberValidator m_objFreezingPointValidator = null;
	
	/**
	 * Null until the first check in the static block, after which it short-circuits the remaining
	 * class lookups.
	 */
	static Class doubleClass;
	
	/**
	 * Every validator here is a required Double with no maximum set; all but the freezing point have a minimum of 0.0. The
	 * Double class is settled before each constructor call.
	 */
	static
	{
		Class c = null;
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				// Throwing an Error here aborts initialization of this class, so none of its
				// getters can be used afterwards.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		// With a minimum of 0.0, a specific density of 0.0 meets the bound and -0.1 falls below
		// it.
		m_objSpecificDensityValidator = new CNumberValidator(c);
		m_objSpecificDensityValidator.setRequired(true);
		m_objSpecificDensityValidator.setMinimum(new Double(0.0));
		
		// doubleClass is already cached by now, so this and the later checks only reassign c.
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		m_objDinamicViscosityValidator = new CNumberValidator(c);
		m_objDinamicViscosityValidator.setRequired(true);
		m_objDinamicViscosityValidator.setMinimum(new Double(0.0));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		m_objSpecificHeatValidator = new CNumberValidator(c);
		m_objSpecificHeatValidator.setRequired(true);
		m_objSpecificHeatValidator.setMinimum(new Double(0.0));

		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		m_objSpecificHeatConductivityValidator = new CNumberValidator(c);
		m_objSpecificHeatConductivityValidator.setRequired(true);
		m_objSpecificHeatConductivityValidator.setMinimum(new Double(0.0));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		// The freezing point may be below zero, so it has no practical lower bound.
		m_objFreezingPointValidator = new CNumberValidator(c);
		m_objFreezingPointValidator.setRequired(true);
		// Negating Double.MAX_VALUE gives the most negative finite double, so any finite reading
		// such as -20.0 lies above this minimum.
		m_objFreezingPointValidator.setMinimum(new Double(-Double.MAX_VALUE));		
	}

	/**
	 * The getters are listed in a different order from the fields; each one just returns its
	 * shared instance.
	 */
	public static IExtendedDataValidator getDinamicViscosityValidator()
	{
		return m_objDinamicViscosityValidator;
	}
	
	public static IExtendedDataValidator getSpecificDensityValidator()
	{
		return m_objSpecificDensityValidator;
	}
	
	public static IExtendedDataValidator getSpecificHeatConductivityValidator()
	{
		return m_objSpecificHeatConductivityValidator;
	}
	
	public static IExtendedDataValidator getFreezingPointValidator()
	{
		return m_objFreezingPointValidator;
	}
	
	public static IExtendedDataValidator getSpecificHeatValidator()
	{
		return m_objSpecificHeatValidator;
	}
}
