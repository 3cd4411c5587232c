/*
 * Sets up two shared Double validators, for height and length, when the class initializes and
 * returns them through static getters. Both are required with a minimum of 0.0. Height allows up
 * to 5000.0 and length up to 10000.0, so a value of 6000.0 exceeds the height maximum but stays
 * within the length range.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.CNumberValidator;

public class CDiamensionDialogValidators
{
	private static CNumberValidator m_objHeigthValidator = null;
	private static CNumberValidator m_objLenghtValidator = null;
	
	static Class doubleClass;
	
	static
	{
		Class c = null;
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		m_objHeigthValidator = new CNumberValidator(c);
		m_objHeigthValidator.setRequired(true);
		m_objHeigthValidator.setMinimum(new Double(0.0));
		m_objHeigthValidator.setMaximum(new Double(5000.0));
		
		// doubleClass was cached by the first check, so this only reassigns c before the length
		// validator is built.
		if (doubleClass == null) {
			try {
				c = Class.forName("java.lang.Double");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			doubleClass = c;
		} else  { c = doubleClass; }
		
		m_objLenghtValidator = new CNumberValidator(c);
		m_objLenghtValidator.setRequired(true);
		m_objLenghtValidator.setMinimum(new Double(0.0));
		m_objLenghtValidator.setMaximum(new Double(10000.0));
	}

	/**
	 * Returns the concrete CNumberValidator, so callers can change its bounds, and any such change
	 * reaches every other user of this shared instance.
	 */
	public static CNumberValidator getHeigthValidator()
	{
		return m_objHeigthValidator;
	}
	
	public static CNumberValidator getLenghtValidator()
	{
		return m_objLenghtValidator;
	}
}
