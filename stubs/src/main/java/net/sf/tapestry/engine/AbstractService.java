/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.engine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import net.sf.tapestry.Gesture;
import net.sf.tapestry.IEngineService;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.RequestContext;

/**
 * Base of the engine services: builds their URLs and reads their parameters back. A URL reads
 * servlet?service=name[/context...]&sp=Svalue..., each parameter a string after the "S".
 */
public abstract class AbstractService implements IEngineService
{
	protected Gesture assembleGesture(IRequestCycle objCycle, String strServiceName, String[] arrContext,
		Object[] arrParameters, boolean bStateful)
	{
		RequestContext objContext = objCycle.getRequestContext();
		HttpServletRequest objRequest = objContext.getRequest();
		StringBuffer objURL = new StringBuffer(objRequest.getContextPath());
		objURL.append(objRequest.getServletPath()).append("?service=").append(encode(strServiceName));
		for (int i = 0; arrContext != null && i < arrContext.length; i++)
			objURL.append('/').append(encode(arrContext[i]));
		for (int i = 0; arrParameters != null && i < arrParameters.length; i++)
			objURL.append("&sp=S").append(encode(String.valueOf(arrParameters[i])));

		String strURL = objURL.toString();
		// A stateful URL carries the session id for clients without cookies.
		if (bStateful)
			strURL = objContext.getResponse().encodeURL(strURL);
		return new Gesture(strURL);
	}

	/** The parameters of the request, or null if it has none. */
	protected Object[] getParameters(IRequestCycle objCycle)
	{
		String[] arrValues = objCycle.getRequestContext().getRequest().getParameterValues("sp");
		if (arrValues == null)
			return null;
		// Every parameter comes back here as a String, whatever type it was built from; Tapestry's
		// own services restore the original type.
		Object[] arrResult = new Object[arrValues.length];
		for (int i = 0; i < arrValues.length; i++)
			arrResult[i] = arrValues[i].startsWith("S") ? arrValues[i].substring(1) : arrValues[i];
		return arrResult;
	}

	private static String encode(String strValue)
	{
		try {
			return URLEncoder.encode(strValue, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
