/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.html;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import net.sf.tapestry.BaseComponent;
import net.sf.tapestry.ApplicationRuntimeException;
import net.sf.tapestry.IComponent;
import net.sf.tapestry.IEngine;
import net.sf.tapestry.IPage;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.event.PageDetachListener;
import net.sf.tapestry.event.PageEvent;

/**
 * A page: attached to an engine and a request cycle while in use, detached when done.
 */
public class BasePage extends BaseComponent implements IPage
{
	private IEngine m_objEngine;
	private IRequestCycle m_objRequestCycle;
	private List m_arrDetachListeners = new ArrayList();

	public IPage getPage()
	{
		return this;
	}

	public void attach(IEngine objEngine, IRequestCycle objCycle)
	{
		m_objEngine = objEngine;
		m_objRequestCycle = objCycle;
	}

	/** Tells the detach listeners, then lets go of the engine and the cycle. */
	public void detach()
	{
		for (int i = 0; i < m_arrDetachListeners.size(); i++)
			((PageDetachListener) m_arrDetachListeners.get(i)).pageDetached(new PageEvent(this));
		m_objEngine = null;
		m_objRequestCycle = null;
	}

	public void addPageDetachListener(PageDetachListener objListener)
	{
		m_arrDetachListeners.add(objListener);
	}

	public IEngine getEngine()
	{
		return m_objEngine;
	}

	public IRequestCycle getRequestCycle()
	{
		return m_objRequestCycle;
	}

	public Locale getLocale()
	{
		return m_objEngine.getLocale();
	}

	public Object getVisit()
	{
		return m_objEngine.getVisit(m_objRequestCycle);
	}

	public IComponent getNestedComponent(String strIdPath)
	{
		IComponent objComponent = this;
		StringTokenizer objIds = new StringTokenizer(strIdPath, ".");
		while (objIds.hasMoreTokens()) {
			if (!(objComponent instanceof BaseComponent))
				throw new ApplicationRuntimeException("No component " + strIdPath + " in " + this);
			objComponent = ((BaseComponent) objComponent).getComponent(objIds.nextToken());
		}
		return objComponent;
	}
}
