/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * A named service of the engine: builds the URLs that call it and answers them.
 */
public interface IEngineService
{
	public Gesture buildGesture(IRequestCycle objCycle, IComponent objComponent, Object[] arrParameters);

	/** Answers a request for this service; returns true if it wrote the response. */
	public boolean service(IEngineServiceView objEngine, IRequestCycle objCycle, ResponseOutputStream objOutput)
		throws RequestCycleException, ServletException, IOException;

	public String getName();
}
