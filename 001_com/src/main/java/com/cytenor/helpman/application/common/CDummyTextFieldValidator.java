package com.cytenor.helpman.application.common;

import javax.swing.JComponent;

/**
 * Text field validator.
 * Everytime returns true;
 */
public class CDummyTextFieldValidator extends CFormattedTextFieldVerifier
{

	/**
	 * Default constructor.
	 */
	public CDummyTextFieldValidator()
	{
		super();
	}


	/**
	 * Validates the value.
	 * 
	 * @param input
	 *            the component to validate.
	 * 
	 * @return always true.
	 */
	public boolean verify(JComponent input)
	{
		// Never fires the error or no-error listeners, because the parent's verify is not called.
		return true;
	}

	/**
	 * Check whether text is correct and yield the focus.
	 */
	public boolean shouldYieldFocus(JComponent input) {
		// The field always gives up focus, and its background colour is left unchanged.
		return true;
	}
	
}
