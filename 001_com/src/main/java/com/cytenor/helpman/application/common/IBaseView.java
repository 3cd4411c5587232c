package com.cytenor.helpman.application.common;

import java.awt.Component;

/**
 * Lets any view hand over the Swing component that shows it.
 */
public interface IBaseView
{

	/**
	 * Gets Swing component implementing this view.
	 * @return Swing component.
	 */
	public Component getComponent();
}
