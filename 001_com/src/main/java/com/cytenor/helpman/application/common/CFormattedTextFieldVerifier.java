package com.cytenor.helpman.application.common;

import java.awt.Color;
import java.awt.Toolkit;
import java.text.ParseException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Class responsible for text field validation and feed back to user through
 * Beep.
 * 
 */
public class CFormattedTextFieldVerifier extends InputVerifier
{
	/**
	 * Listeners are told about every verify on a formatted field that has a formatter.
	 */
	private Vector m_arrListeners = null;
	
	/**
	 * Default constructor
	 */
	public CFormattedTextFieldVerifier()
	{
		super();
		
		m_arrListeners = new Vector();
	}

	/**
	 * Adds error listener to component.
	 * @param objListener listener.
	 */
	public void addErrorListener(IErrorListener objListener)
	{
		if ( objListener == null ) {
			return;
		}
		
		m_arrListeners.add(objListener);
	}
	
	/**
	 * Remove error listener from the component.
	 * @param objListener listener.
	 */
	public void removeErrorListener(IErrorListener objListener)
	{
		if ( objListener == null ) {
			return;
		}
		
		m_arrListeners.remove(objListener);
	}

	/**
	 * Fires error action on all of listeners.
	 */
	private void fireErrorAcquire(JFormattedTextField objOwner, String strErrorMessage)
	{
		Iterator iter = m_arrListeners.iterator();
        while( iter.hasNext() ) {
        	IErrorListener element = (IErrorListener) iter.next();
            element.errorAcquire(objOwner, strErrorMessage);

        }
	}
	
	/**
	 * Fires no error action on all of listeners.
	 */
	private void fireNoError(JFormattedTextField objTarget)
	{
		Iterator iter = m_arrListeners.iterator();
        while( iter.hasNext() ) {
        	IErrorListener element = (IErrorListener) iter.next();
            element.noError(objTarget);

        }
	}
	
	/**
	 * Validates the value.
	 * 
	 * @param input
	 *            the component to validate.
	 * 
	 * @return the validity of the value of the input component
	 */
	public boolean verify(JComponent input)
	{
		// Any other component, or a field without a formatter, is always treated as valid.
		if (input instanceof JFormattedTextField) {
			JFormattedTextField ftf = (JFormattedTextField) input;
			JFormattedTextField.AbstractFormatter formatter = ftf.getFormatter();
			if (formatter != null) {
				String text = ftf.getText();
				try {
					// The parsed value is thrown away. Only whether the text parses matters.
					formatter.stringToValue(text);
					fireNoError(ftf);
					return true;
				} catch (ParseException pe) {
					fireErrorAcquire(ftf, pe.getMessage());
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Check whether text is correct and yield the focus.
	 */
	public boolean shouldYieldFocus(JComponent input) {

		// This also notifies the listeners, so they hear of every attempt to leave the field.
		boolean bResult = verify(input);
		if (!bResult) {

			// An invalid value turns the field red, beeps, and keeps the focus in the field. A
			// valid value turns it back to white.
			input.setBackground(Color.RED);
            Toolkit.getDefaultToolkit().beep();
		}
		else {
			
			input.setBackground(Color.WHITE);
		}
		
	    return bResult;
	}
}
