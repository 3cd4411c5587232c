/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

/**
 * A part of a page.
 */
public interface IComponent
{
	/** The page that holds this component. */
	public IPage getPage();
}
