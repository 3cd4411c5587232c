/*
 * Defines an engine service that renders a named page after handing it string parameters.
 * buildGesture encodes the parameters into a service URL, and service reads them back later.
 * There, the first parameter names the page, the rest go to the page's setup method, and then the
 * engine renders the response. Any page used this way must implement IParameterPage.
 */
package com.cytenor.tapestry.service;

import java.io.IOException;

import javax.servlet.ServletException;

import net.sf.tapestry.ApplicationRuntimeException;
import net.sf.tapestry.Gesture;
import net.sf.tapestry.IComponent;
import net.sf.tapestry.IEngineServiceView;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.RequestCycleException;
import net.sf.tapestry.ResponseOutputStream;
import net.sf.tapestry.engine.AbstractService;

public class ParameterPageService extends AbstractService {
	/**
	 * The service name- <code>parameterPage</code>.
	 */

	public static final String SERVICE_NAME = "parameterPage";

	public Gesture buildGesture(IRequestCycle cycle, IComponent component, Object[] parameters) {
		// The page name is always required, so a null or empty parameter array is rejected here
		// and again in service.
		if (parameters == null || parameters.length == 0)
			throw new ApplicationRuntimeException("parameter page service requires a parameter.");

		// No service context is passed, and the gesture is marked stateful only when getSession()
		// returns a session for this request.
		return assembleGesture(cycle, SERVICE_NAME, null, parameters, cycle.getRequestContext().getSession() != null);
	}

	/**
	 * The first parameter is the name of the page to render, and the remaining
	 * parameters are made available to the page's {@link IParameterPage#setup
	 * setup()} method.
	 */

	public boolean service(IEngineServiceView engine, IRequestCycle cycle, ResponseOutputStream output)
			throws RequestCycleException, ServletException, IOException {
		Object[] parameters = getParameters(cycle);

		if (parameters == null || parameters.length == 0)
			throw new ApplicationRuntimeException("parameter page service requires a parameter.");

		String pageName = (String) parameters[0];

		// Example: parameters {"Report", "a", "b"} give pageName "Report" and pageParameters {"a",
		// "b"}; a lone page name gives an empty array, not null.
		String[] pageParameters = new String[parameters.length - 1];

		System.arraycopy(parameters, 1, pageParameters, 0, pageParameters.length);

		IParameterPage page = null;

		try {
			// Pages that do not implement IParameterPage fail the cast, which is reported as an
			// application error naming the page and this service.
			page = (IParameterPage) cycle.getPage(pageName);
		} catch (ClassCastException ex) {
			throw new ApplicationRuntimeException("Page " + pageName + " may not be used with the " + SERVICE_NAME + " service.");
		}

		// The page becomes the response page before setup runs, and rendering comes last so it
		// reflects what setup stored.
		cycle.setPage(pageName);

		page.setup(pageParameters, cycle);

		engine.renderResponse(cycle, output);

		return true;
	}

	/**
	 * Returns the name of the service ( {@link #SERVICE_NAME SERVICE_NAME}
	 * ).
	 *  
	 */

	public String getName() {
		return SERVICE_NAME;
	}
}
