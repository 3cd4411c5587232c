/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

/**
 * One request handled by the engine: its attributes, its pages and its servlet objects.
 */
public interface IRequestCycle
{
	public Object getAttribute(String strName);

	public void setAttribute(String strName, Object objValue);

	/** Returns the page of that name. */
	public IPage getPage(String strName);

	/** Makes the page of that name the one rendered in the response. */
	public void setPage(String strName);

	public RequestContext getRequestContext();
}
