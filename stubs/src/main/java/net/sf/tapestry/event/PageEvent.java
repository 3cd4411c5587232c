/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.event;

import net.sf.tapestry.IPage;

/**
 * Something that happened to a page.
 */
public class PageEvent
{
	private IPage m_objPage;

	public PageEvent(IPage objPage)
	{
		m_objPage = objPage;
	}

	public IPage getPage()
	{
		return m_objPage;
	}
}
