/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

import java.util.Locale;

/**
 * A page: the root component, bound to an engine and a request cycle while it is in use.
 */
public interface IPage extends IComponent
{
	public IRequestCycle getRequestCycle();

	/** Finds a component of the page by its id path, ids joined with dots. */
	public IComponent getNestedComponent(String strIdPath);

	public IEngine getEngine();

	public Locale getLocale();

	/** The visit (session state) of the engine. */
	public Object getVisit();
}
