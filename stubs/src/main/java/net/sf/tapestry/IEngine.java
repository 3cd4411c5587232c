/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

import java.util.Locale;

/**
 * The engine of one client session.
 */
public interface IEngine
{
	public Locale getLocale();

	/** The visit of the session, created on first use. */
	public Object getVisit(IRequestCycle objCycle);
}
