package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CAirCondenserQuery;

/**
 * Class is implementing the Factory design pattern; its task is
 * to create validators for the fields in the request for Air Condenser
 */
public class CAirCondenserValidatorFactory
{
	/**
	 * Shared validators built once in the static block; every getter returns the same instance, so
	 * they must not be reconfigured by callers.
	 */
	private static CNumberValidator m_objCapacityValidator = null;
	private static CNumberValidator m_objCondensingTempValidator = null;
	private static CNumberValidator m_objAirTempValidator = null;
	private static CNumberValidator m_objNoiseValidator = null;
	private static CNumberValidator m_objHeightAboveSeaLevelValidator = null;
	private static CNumberValidator m_objDistanceToProductValidator = null;
	private static CNumberValidator m_objSubcoolingTempValidator= null;
	private static CNumberValidator m_objMaxPressureLossValidator= null;

	// cached class objects for Double and Integer
	static Class doubleClass;
	static Class integerClass;
	
/**
 * Each block below fetches the Double or Integer class object once and caches it in doubleClass or
 * integerClass, so later blocks reuse it instead of loading it again.
 */
static
{
		Class objClass = null;

		// Capacity validation
		objClass = doubleClass;
		if (objClass == null) {
			try {
				objClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e)
			{
				// A missing core class is turned into an error, which aborts class initialization.
				throw new NoClassDefFoundError(e.getMessage());
			}
			doubleClass = objClass;
		}		
		m_objCapacityValidator = new CNumberValidator( objClass );
		m_objCapacityValidator.setRequired(true);
		// Capacity accepts 10 to 10000 with up to two fraction digits.
		m_objCapacityValidator.setMinimum(new Double(10.0));
		m_objCapacityValidator.setMaximum(new Double(10000.0));
		m_objCapacityValidator.setMinFractionDigits(0);
		m_objCapacityValidator.setMaxFractionDigits(2);

		// Condensing Temperature validation
		objClass = doubleClass;
		if (objClass == null) {
			try {
				objClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			doubleClass = objClass;
		}		
		m_objCondensingTempValidator = new CNumberValidator( objClass );
		m_objCondensingTempValidator.setRequired(true);
		// Absolute condensing range is 7 to 60; the state validator additionally ties it to the
		// air temperature.
		m_objCondensingTempValidator.setMinimum(new Double(7.0));
		m_objCondensingTempValidator.setMaximum(new Double(60.0));
		m_objCondensingTempValidator.setMinFractionDigits(0);
		m_objCondensingTempValidator.setMaxFractionDigits(2);

		// Air Temperature validation
		objClass = doubleClass;
		if (objClass == null) {
			try {
				objClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			doubleClass = objClass;
		}		
		m_objAirTempValidator = new CNumberValidator( objClass );
		m_objAirTempValidator.setRequired(true);
		// Air temperature accepts 0 to 53 with up to two fraction digits.
		m_objAirTempValidator.setMinimum(new Double(0.0));
		m_objAirTempValidator.setMaximum(new Double(53.0));
		m_objAirTempValidator.setMinFractionDigits(0);
		m_objAirTempValidator.setMaxFractionDigits(2);

		// Noise validation
		objClass = integerClass;
		if (objClass == null) {
			try {
				objClass = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			integerClass = objClass;
		}		
		// Noise is validated as a whole number between 27 and 99.
		m_objNoiseValidator = new CNumberValidator( objClass );
		m_objNoiseValidator.setRequired(true);
		m_objNoiseValidator.setMinimum(new Integer(27));
		m_objNoiseValidator.setMaximum(new Integer(99));

		// Height above sea level
		objClass = doubleClass;
		if (objClass == null) {
			try {
				objClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			doubleClass = objClass;
		}		
		m_objHeightAboveSeaLevelValidator = new CNumberValidator( objClass );
		m_objHeightAboveSeaLevelValidator.setRequired(true);
		m_objHeightAboveSeaLevelValidator.setMinimum(new Double(0.0));
		// Height above sea level accepts 0 to 2500.
		m_objHeightAboveSeaLevelValidator.setMaximum(new Double(2500.0));
		m_objHeightAboveSeaLevelValidator.setMinFractionDigits(0);
		m_objHeightAboveSeaLevelValidator.setMaxFractionDigits(2);

		// Distance between condenser and product
		objClass = doubleClass;
		if (objClass == null) {
			try {
				objClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			doubleClass = objClass;
		}		
		m_objDistanceToProductValidator = new CNumberValidator( objClass );
		m_objDistanceToProductValidator.setRequired(true);
		m_objDistanceToProductValidator.setMinimum(new Double(0.0));
		// Distance between condenser and product accepts 0 to 100.
		m_objDistanceToProductValidator.setMaximum(new Double(100.0));
		m_objDistanceToProductValidator.setMinFractionDigits(0);
		m_objDistanceToProductValidator.setMaxFractionDigits(2);

		// Subcooling Temperature
		objClass = doubleClass;
		if (objClass == null) {
			try {
				objClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			doubleClass = objClass;
		}		
		m_objSubcoolingTempValidator = new CNumberValidator( objClass );
		m_objSubcoolingTempValidator.setRequired(true);
		// Subcooling accepts 1 to 22; no fraction-digit limits are set here, unlike the other
		// Double validators.
		m_objSubcoolingTempValidator.setMinimum(new Double(1.0));
		m_objSubcoolingTempValidator.setMaximum(new Double(22.0));

		// Maximum Pressure Loss
		objClass = integerClass;
		if (objClass == null) {
			try {
				objClass = Class.forName("java.lang.Integer");
			} catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			integerClass = objClass;
		}		
		// Maximum pressure loss is a whole number between 1 and 150.
		m_objMaxPressureLossValidator = new CNumberValidator( objClass );
		m_objMaxPressureLossValidator.setRequired(true);
		m_objMaxPressureLossValidator.setMinimum(new Integer(1));
		m_objMaxPressureLossValidator.setMaximum(new Integer(150));

}
	//empty constructor
	private CAirCondenserValidatorFactory(){}
	
	//*** Class generator interface ***
	/**
	 * Methoda to generate validator for capacity parameter
	 * @return IExtendedDataValidator 
	 */
	public static IExtendedDataValidator getCapacityValidator(){
		return m_objCapacityValidator;
	}
	
	/**
	 * Methoda to generate validator for condesing temperature parameter
	 * @return IExtendedDataValidator 
	 */
	public static IExtendedDataValidator getCondensingTempValidator(){
		return m_objCondensingTempValidator;
	}
	
	/**
	 * Methoda to generate validator for air temperature parameter
	 * @return IExtendedDataValidator 
	 */
	public static IExtendedDataValidator getAirTempValidator(){
		return m_objAirTempValidator;
	}

	/**
	 * Methoda to generate validator for noise parameter
	 * @return IExtendedDataValidator 
	 */
	public static IExtendedDataValidator getNoiseValidator(){
		return m_objNoiseValidator;
	}

	/**
	 * Methoda to generate validator for height above sea level parameter
	 * @return IExtendedDataValidator 
	 */
	public static IExtendedDataValidator getHeightAboveSeaLevelValidator(){
		return m_objHeightAboveSeaLevelValidator;
	}

	/**
	 * Methoda to generate validator for distance to product parameter
	 * @return IExtendedDataValidator 
	 */
	public static IExtendedDataValidator getDistanceToProductValidator(){
		return m_objDistanceToProductValidator;
	}

	/**
	 * Methoda to generate validator for subcooling temperature parameter
	 * @return IExtendedDataValidator 
	 */
	public static IExtendedDataValidator getSubcoolingTempValidator(){
		return m_objSubcoolingTempValidator;
	}

	/**
	 * Methoda to generate state validator for the air condenser query
	 *
	 * @param  objQuery query to validate
	 * @return IStateValidator 
	 */
	public static IStateValidator getStateValidator(CAirCondenserQuery objQuery){
		// Unlike the field validators, a new state validator is created per query because it keeps
		// a reference to that query.
		return new CAirCondenserStateValidator(objQuery);
	}
	public static IExtendedDataValidator getMaxPressureLossValidator(){
		return m_objMaxPressureLossValidator;
	}
}
