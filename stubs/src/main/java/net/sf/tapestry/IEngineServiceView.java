/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * What the engine offers to its services.
 */
public interface IEngineServiceView
{
	/** Renders the active page of the cycle into the response. */
	public void renderResponse(IRequestCycle objCycle, ResponseOutputStream objOutput)
		throws RequestCycleException, ServletException, IOException;
}
