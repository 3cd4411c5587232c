/*
 * Holds three shared Double validators for tolerance inputs, built once when the class loads. The
 * static getters return them as the concrete CNumberValidator type, so a caller can change their
 * settings for everyone.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.CNumberValidator;

public class CRestDetailsValidators {
	
	private static CNumberValidator	m_objMinCapacityToleransValidator = null;
	private static CNumberValidator	m_objMaxCapacityToleransValidator = null;
	private static CNumberValidator	m_objSoundLevelToleransValidator = null;
	
	/** Used to shortcut java.lang.Class.forName(String) in static initialization */
	static Class doubleClass;
	
	static {
		// Only this first block runs Class.forName, since doubleClass is null until it is set
		// here; the two blocks below reuse the cached value.
		Class mnCapacityToleransDoubleClass;
		if ((mnCapacityToleransDoubleClass = doubleClass) == null) {
			try {
				doubleClass = mnCapacityToleransDoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Minimum and maximum capacity tolerance are both required and accept 0 to 100. No
		// fraction-digit limits are set, so whatever CNumberValidator uses by default applies.
		m_objMinCapacityToleransValidator = new CNumberValidator(mnCapacityToleransDoubleClass);
		m_objMinCapacityToleransValidator.setRequired(true);
		m_objMinCapacityToleransValidator.setMinimum(new Double(0));
		m_objMinCapacityToleransValidator.setMaximum(new Double(100));	
		
		Class mxCapacityToleransDoubleClass;
		if ((mxCapacityToleransDoubleClass = doubleClass) == null) {
			try {
				doubleClass = mxCapacityToleransDoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		m_objMaxCapacityToleransValidator = new CNumberValidator(mxCapacityToleransDoubleClass);
		m_objMaxCapacityToleransValidator.setRequired(true);
		m_objMaxCapacityToleransValidator.setMinimum(new Double(0));
		m_objMaxCapacityToleransValidator.setMaximum(new Double(100));	
		
		Class soundLevelToleransDoubleClass;
		if ((soundLevelToleransDoubleClass = doubleClass) == null) {
			try {
				doubleClass = soundLevelToleransDoubleClass = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Sound level tolerance is required and allows a wider range, 0 to 1000.
		m_objSoundLevelToleransValidator = new CNumberValidator(soundLevelToleransDoubleClass);
		m_objSoundLevelToleransValidator.setRequired(true);
		m_objSoundLevelToleransValidator.setMinimum(new Double(0));
		m_objSoundLevelToleransValidator.setMaximum(new Double(1000));
}
	
	/**
	 * Returns the same shared instance on every call.
	 */
	public static CNumberValidator getMaxCapacityToleransValidator() {
			return m_objMaxCapacityToleransValidator;
		}
	
	public static CNumberValidator getMinCapacityToleransValidator() {
			return m_objMinCapacityToleransValidator;
		}

	public static CNumberValidator getSoundLevelToleransValidator() {
			return m_objSoundLevelToleransValidator;
		}
}
