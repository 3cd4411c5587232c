/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.event;

/**
 * Told when a page is detached, so it can return to its start state.
 */
public interface PageDetachListener
{
	public void pageDetached(PageEvent objEvent);
}
