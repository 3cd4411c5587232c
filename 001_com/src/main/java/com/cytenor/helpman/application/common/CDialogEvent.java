package com.cytenor.helpman.application.common;

import java.util.EventObject;

/**
 * Dilalog generated events.
 */
public class CDialogEvent extends EventObject
{

	/**
	 * Generates event inside the source object.
	 * 
	 * @param objSource
	 *            the object that has generated this event
	 */
	public CDialogEvent(Object objSource)
	{
		// The source is the component that raised the event, for example a dialog view.
		super(objSource);
	}

}
