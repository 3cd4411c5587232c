package com.cytenor.tapestry.service;

import net.sf.tapestry.IPage;
import net.sf.tapestry.IRequestCycle;

/**
 * 
 * Represents the pages that can be rendered using the {@link ParameterPageService}service.
 * 
 * 
 */
public interface IParameterPage extends IPage {
	/**
	 * Invoked to allow the page to set itself up. This method is invoked after
	 * the page is loaded by the {@link ParameterPageService}.
	 */

	public abstract void setup(String[] parameters, IRequestCycle cycle);
}
