/*
 * Builds one shared, preconfigured validator per cold room input field when the class is first
 * initialized, and hands out those same instances through static getters. The static block runs
 * once, top to bottom. Before each CNumberValidator is built, it settles the Double or Integer
 * class object: it loads that class by name the first time and reuses the cached one after that.
 * It then sets the required flag and, for most fields, a minimum and a maximum. Every caller gets
 * the same objects, so a setter called on one returned validator changes it for all other callers
 * too.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.CStringValidator;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;

/**
 * All state and methods are static, and the JVM runs the static block before the first getter call
 * completes, so a getter never hands out a validator whose settings have not yet been applied.
 */
public class CColdRoomValidatorsFactory
{
	//Parameter Validators of CColdRoom object
	private static CNumberValidator m_objRoomTempValidator		   			= null;
	private static CNumberValidator m_objOutsideTempValidator   			= null;
	/**
	 * Running time and room loading percentage are Integer-typed, unlike the temperatures above
	 * them.
	 */
	private static CNumberValidator m_objRunningTimeValidator   			= null;
	private static CNumberValidator m_objLoadingPercRoomValidator			= null;
	//Sizes of CColdRoom object
	private static CNumberValidator m_objLenghtValidator = null;
	private static CNumberValidator m_objWidthValidator  = null;
	private static CNumberValidator m_objHeightValidator = null;
	private static CNumberValidator m_objIsolationMaterialThicknessValidator = null;
	private static CNumberValidator m_objFloorIsolationThicknessValidator = null;	
	//Fans parameters of CColdRoom object
	private static CNumberValidator m_objFansPowerValidator 		   = null;
	private static CNumberValidator m_objFansWorkingTimeValidator	   = null;
	//Illumination parameters of CColdRoom object
	private static CNumberValidator m_objIlluminationPowerValidator 		= null;
	private static CNumberValidator m_objIlluminationWorkingTimeValidator   = null;
	//Number of persones parameters of CColdRoom object
	private static CNumberValidator m_objNumberOfPersonsValidator 			= null;
	private static CNumberValidator m_objPersonsWorkingTimeValidator	   	= null;
	//Forkliftes parameters of CColdRoom object
	private static CNumberValidator m_objForkliftsPowerValidator 		   = null;
	private static CNumberValidator m_objForkliftsWorkingTimeValidator	   = null;
	//Stored products parameters of CColdRoom obect 
	private static CNumberValidator m_objMaximumStorageValidator       	   = null;
	private static CNumberValidator m_objRecommendetTempValidator	       = null;
	private static CNumberValidator m_objStorageQuantityValidator	       = null;
	private static CNumberValidator m_objStockShiftValidator	           = null;
	private static CNumberValidator m_objEnteringTempValidator	           = null;
	private static CNumberValidator m_objCongelationTimeValidator          = null;
	/**
	 * The only string validator here; it is built without a class object and returned by its
	 * concrete type.
	 */
	private static CStringValidator m_objProjectRefValidator                = null;
	
	/**
	 * Cached Double class object for the static block; it has no initializer, so it starts null
	 * and only the first Double check actually calls Class.forName.
	 */
	static Class doubleClass;
	/**
	 * Cached Integer class object; it is first loaded just before the running time validator and
	 * reused for every later Integer-typed validator.
	 */
	static Class integerClass;
	
	static
	{
		// c carries the class passed to the next CNumberValidator constructor; each check below
		// reassigns it, so a validator's type is decided by the check just above its constructor,
		// not by what c held before.
		Class c = null;
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				// Turning the lookup failure into an Error thrown from the static block stops
				// initialization of this class, after which none of its getters can be used.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		// Room temperature range is -50.0 to 50.0, so 20.0 lies inside and 60.0 lies above the
		// maximum; whether the bounds themselves count as valid is decided inside
		// CNumberValidator.
		m_objRoomTempValidator = new CNumberValidator(c);
		m_objRoomTempValidator.setRequired(true);
		m_objRoomTempValidator.setMinimum(new Double(-50.0));
		m_objRoomTempValidator.setMaximum(new Double(50.0));
		
		// doubleClass was set by the first check, so this check and every later Double check take
		// the else branch and only reassign c.
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }

		m_objOutsideTempValidator = new CNumberValidator(c);
		m_objOutsideTempValidator.setRequired(true);
		m_objOutsideTempValidator.setMinimum(new Double(-50.0));
		m_objOutsideTempValidator.setMaximum(new Double(50.0));
		
		// First Integer check: integerClass is still null here, so java.lang.Integer is loaded by
		// name this once and cached for the Integer checks that follow.
		if (integerClass == null) {
			try {
				c = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			integerClass = c;
		} else  { c = integerClass; }
		// Running time is an Integer from 0 to 150; the literal -0 is just the int 0.
		m_objRunningTimeValidator = new CNumberValidator(c);
		m_objRunningTimeValidator.setRequired(true);
		m_objRunningTimeValidator.setMinimum(new Integer(-0));
		m_objRunningTimeValidator.setMaximum(new Integer(150));
		
		if (integerClass == null) {
			try {
				c = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			integerClass = c;
		} else  { c = integerClass; }

		// Room loading percentage is an Integer from 0 to 100, so 75 fits and 101 is above the
		// maximum.
		m_objLoadingPercRoomValidator = new CNumberValidator(c);
		m_objLoadingPercRoomValidator.setRequired(true);
		m_objLoadingPercRoomValidator.setMinimum(new Integer(0));
		m_objLoadingPercRoomValidator.setMaximum(new Integer(100));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		// Length, width and height are built one after another with the same pattern and share the
		// Double range 0.0 to 100.0.
		m_objLenghtValidator	= new CNumberValidator(c);
		m_objLenghtValidator.setRequired(true);
		m_objLenghtValidator.setMinimum(new Double(0.0));
		m_objLenghtValidator.setMaximum(new Double(100.0));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		m_objWidthValidator	 = 	new CNumberValidator(c);
		m_objWidthValidator.setRequired(true);
		m_objWidthValidator.setMinimum(new Double(0.0));
		m_objWidthValidator.setMaximum(new Double(100.0));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		m_objHeightValidator	= 	new CNumberValidator(c);
		m_objHeightValidator.setRequired(true);
		m_objHeightValidator.setMinimum(new Double(0.0));
		m_objHeightValidator.setMaximum(new Double(100.0));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		
		// Wall isolation thickness and the floor isolation thickness below both allow 0.0 to
		// 500.0, a wider range than the room dimensions.
		m_objIsolationMaterialThicknessValidator = new CNumberValidator(c);
		m_objIsolationMaterialThicknessValidator.setRequired(true);
		m_objIsolationMaterialThicknessValidator.setMinimum(new Double(0.0));
		m_objIsolationMaterialThicknessValidator.setMaximum(new Double(500.0));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		m_objFloorIsolationThicknessValidator = new CNumberValidator(c);
		m_objFloorIsolationThicknessValidator.setRequired(true);
		m_objFloorIsolationThicknessValidator.setMinimum(new Double(0.0));
		m_objFloorIsolationThicknessValidator.setMaximum(new Double(500.0));	

		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }	
		
		// Fans power accepts a Double from 0.0 to 100000.0; forklifts power further down uses the
		// same range.
		m_objFansPowerValidator = new CNumberValidator(c);
		m_objFansPowerValidator.setRequired(true);
		m_objFansPowerValidator.setMinimum(new Double(0.0));
		m_objFansPowerValidator.setMaximum(new Double(100000.0));
		
		if (integerClass == null) {
			try {
				c = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			integerClass = c;
		} else  { c = integerClass; }
		
		// Fans working time is an Integer from 0 to 24; the illumination, persons and forklifts
		// working times use this same range.
		m_objFansWorkingTimeValidator = new CNumberValidator(c);
		m_objFansWorkingTimeValidator.setRequired(true);
		m_objFansWorkingTimeValidator.setMinimum(new Integer(0));
		m_objFansWorkingTimeValidator.setMaximum(new Integer(24));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }

		// Illumination power is a Double from 0.0 to 500.0, much narrower than the fans and
		// forklifts power range.
		m_objIlluminationPowerValidator = new CNumberValidator(c);
		m_objIlluminationPowerValidator.setRequired(true);
		m_objIlluminationPowerValidator.setMinimum(new Double(0.0));
		m_objIlluminationPowerValidator.setMaximum(new Double(500.0));
		
		if (integerClass == null) {
			try {
				c = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			integerClass = c;
		} else  { c = integerClass; }

		m_objIlluminationWorkingTimeValidator = new CNumberValidator(c);
		m_objIlluminationWorkingTimeValidator.setRequired(true);
		m_objIlluminationWorkingTimeValidator.setMinimum(new Integer(0));
		m_objIlluminationWorkingTimeValidator.setMaximum(new Integer(24));
		
		if (integerClass == null) {
			try {
				c = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			integerClass = c;
		} else  { c = integerClass; }

		// Number of persons is Integer-typed with the same 0 to 24 range as the working times, so
		// 25 persons falls above its maximum.
		m_objNumberOfPersonsValidator = new CNumberValidator(c);
		m_objNumberOfPersonsValidator.setRequired(true);
		m_objNumberOfPersonsValidator.setMinimum(new Integer(0));
		m_objNumberOfPersonsValidator.setMaximum(new Integer(24));
		
		if (integerClass == null) {
			try {
				c = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			integerClass = c;
		} else  { c = integerClass; }
		
		m_objPersonsWorkingTimeValidator = new CNumberValidator(c);
		m_objPersonsWorkingTimeValidator.setRequired(true);
		m_objPersonsWorkingTimeValidator.setMinimum(new Integer(0));
		m_objPersonsWorkingTimeValidator.setMaximum(new Integer(24));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }

		// Forklifts power mirrors fans power: Double, 0.0 to 100000.0.
		m_objForkliftsPowerValidator = new CNumberValidator(c);
		m_objForkliftsPowerValidator.setRequired(true);
		m_objForkliftsPowerValidator.setMinimum(new Double(0.0));
		m_objForkliftsPowerValidator.setMaximum(new Double(100000.0));
		
		if (integerClass == null) {
			try {
				c = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			integerClass = c;
		} else  { c = integerClass; }

		m_objForkliftsWorkingTimeValidator = new CNumberValidator(c);
		m_objForkliftsWorkingTimeValidator.setRequired(true);
		m_objForkliftsWorkingTimeValidator.setMinimum(new Integer(0));
		m_objForkliftsWorkingTimeValidator.setMaximum(new Integer(24));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }

		// Maximum storage gets only the required flag; no minimum or maximum is set on it in this
		// block.
		m_objMaximumStorageValidator = new CNumberValidator(c);
		m_objMaximumStorageValidator.setRequired(true);
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		// Recommended temperature has a lower bound of -50.0; storage quantity and stock shift have a
		// lower bound of 0.0. All three use Double.MAX_VALUE as the upper bound.
		m_objRecommendetTempValidator	= new CNumberValidator(c);
		m_objRecommendetTempValidator.setRequired(true);
		m_objRecommendetTempValidator.setMinimum(new Double(-50.0));
		m_objRecommendetTempValidator.setMaximum(new Double(Double.MAX_VALUE));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		// A storage quantity of 0.0 meets the minimum, while -1.0 falls below it.
		m_objStorageQuantityValidator	= new CNumberValidator(c);
		m_objStorageQuantityValidator.setRequired(true);
		m_objStorageQuantityValidator.setMinimum(new Double(0.0));
		m_objStorageQuantityValidator.setMaximum(new Double(Double.MAX_VALUE));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		m_objStockShiftValidator	= new CNumberValidator(c);
		m_objStockShiftValidator.setRequired(true);
		m_objStockShiftValidator.setMinimum(new Double(0.0));
		m_objStockShiftValidator.setMaximum(new Double(Double.MAX_VALUE));
		
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		// Like maximum storage, entering temperature is marked required with no bounds set here.
		m_objEnteringTempValidator  = new CNumberValidator(c);
		m_objEnteringTempValidator.setRequired(true);
		
		// integerClass is already cached, so this check only reassigns c to the Integer class
		// before congelation time is built.
		if (integerClass == null) {
			try {
				c = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			integerClass = c;
		} else  { c = integerClass; }

		// Congelation time is an Integer from 0 to 150, the same range as running time.
		m_objCongelationTimeValidator =  new CNumberValidator(c);
		m_objCongelationTimeValidator.setRequired(true);
		m_objCongelationTimeValidator.setMinimum(new Integer(0));
		m_objCongelationTimeValidator.setMaximum(new Integer(150));
		
		// The constructor argument is a boolean, not a class object, so no class lookup comes
		// before it.
		m_objProjectRefValidator = new CStringValidator(true);
		m_objProjectRefValidator.setMaximinLength(5);
		m_objProjectRefValidator.setMaximinLength(255);
		
	}
	
	/**
	 * Returns the shared instance typed as IExtendedDataValidator, so callers see only that
	 * interface; every number getter below works the same way, one field each.
	 */
	public static IExtendedDataValidator getRoomTempValidator()
	{
		return m_objRoomTempValidator;
	}
	
	public static IExtendedDataValidator getOutsideTempValidator()
	{
		return m_objOutsideTempValidator;
	}
	
	public static IExtendedDataValidator getRunningTimeValidator()
	{
		return m_objRunningTimeValidator;
	}
	
	public static IExtendedDataValidator getLoadingPercRoomValidator()
	{
		return m_objLoadingPercRoomValidator;
	}
	
	public static IExtendedDataValidator getLenghtValidator()
	{
		return m_objLenghtValidator;
	}
	
	public static IExtendedDataValidator getWidthValidator()
	{
		return m_objWidthValidator;
	}
	
	public static IExtendedDataValidator getHeightValidator()
	{
		return m_objHeightValidator;
	}
	
	public static IExtendedDataValidator getIsolationMaterialThicknessValidator()
	{
		return m_objIsolationMaterialThicknessValidator;
	}
	
	public static IExtendedDataValidator getFloorIsolationThicknessValidator()
	{
		return m_objFloorIsolationThicknessValidator;
	}
	
	public static IExtendedDataValidator getFansPowerValidator()
	{
		return m_objFansPowerValidator;
	}
	
	public static IExtendedDataValidator getFansWorkingTimeValidator()
	{
		return m_objFansWorkingTimeValidator;
	}
	
	public static IExtendedDataValidator getIlluminationPowerValidator()
	{
		return m_objIlluminationPowerValidator;
	}
	
	public static IExtendedDataValidator getIlluminationWorkingTimeValidator()
	{
		return m_objIlluminationWorkingTimeValidator;
	}
	
	public static IExtendedDataValidator getNumberOfPersonsValidator()
	{
		return m_objNumberOfPersonsValidator;
	}
	
	public static IExtendedDataValidator getPersonsWorkingTimeValidator()
	{
		return m_objPersonsWorkingTimeValidator;
	}
	
	public static IExtendedDataValidator getForkliftsPowerValidator()
	{
		return m_objForkliftsPowerValidator;
	}
	
	public static IExtendedDataValidator getForkliftsWorkingTimeValidator()
	{
		return m_objForkliftsWorkingTimeValidator;
	}
	
	/**
	 * The validator returned here carries only the required flag from the static block, with no
	 * range.
	 */
	public static IExtendedDataValidator getMaximumStorageValidator()
	{
		return m_objMaximumStorageValidator;
	}
	
	public static IExtendedDataValidator getRecommendetTempValidator()
	{
		return m_objRecommendetTempValidator;
	}
	
	public static IExtendedDataValidator getStorageQuantityValidator()
	{
		return m_objStorageQuantityValidator;
	}
	
	public static IExtendedDataValidator getStockShiftValidator()
	{
		return m_objStockShiftValidator;
	}
	
	/**
	 * Like maximum storage, this returns a validator that is required but has no range set.
	 */
	public static IExtendedDataValidator getEnteringTempValidator()
	{
		return m_objEnteringTempValidator;
	}
	
	public static IExtendedDataValidator getCongelationTimeValidator()
	{
		return m_objCongelationTimeValidator;
	}
	
	/**
	 * Unlike the number getters, this one returns the concrete CStringValidator type, so callers
	 * can reach its string-specific setters directly on the shared instance.
	 */
	public static CStringValidator getProjectRefValidator()
	{
		return m_objProjectRefValidator;
	}
}
