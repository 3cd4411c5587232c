/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.engine;

import java.io.Serializable;
import java.net.URL;
import java.util.Locale;

import net.sf.tapestry.IComponentStringsSource;
import net.sf.tapestry.IEngine;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.IResourceResolver;
import net.sf.tapestry.ITemplateSource;

/**
 * The engine of one client session: its locale, its visit and whether it keeps a session. The
 * application supplies the visit, the component strings and the templates.
 */
public abstract class AbstractEngine implements IEngine, Serializable
{
	private Locale m_objLocale = Locale.getDefault();
	private boolean m_bStateful;
	private Object m_objVisit;

	public Locale getLocale()
	{
		return m_objLocale;
	}

	public void setLocale(Locale objLocale)
	{
		m_objLocale = objLocale;
	}

	public Object getVisit(IRequestCycle objCycle)
	{
		if (m_objVisit == null)
			m_objVisit = createVisit(objCycle);
		return m_objVisit;
	}

	public boolean isStateful()
	{
		return m_bStateful;
	}

	/** Marks the engine as keeping its state in the session. */
	protected void setStateful()
	{
		m_bStateful = true;
	}

	/** Finds resources through the class loader of the engine's class. */
	public IResourceResolver getResourceResolver()
	{
		final ClassLoader objLoader = getClass().getClassLoader();
		return new IResourceResolver() {
			public URL getResource(String strPath)
			{
				return objLoader.getResource(strPath.startsWith("/") ? strPath.substring(1) : strPath);
			}
		};
	}

	protected abstract Object createVisit(IRequestCycle objCycle);

	protected abstract IComponentStringsSource createComponentStringsSource();

	protected abstract ITemplateSource createTemplateSource();

	/** Called when the session ends: drops the visit. */
	protected void cleanupEngine()
	{
		m_objVisit = null;
	}

	/** Called at the end of each request; the engine itself keeps nothing per request. */
	protected void cleanupAfterRequest(IRequestCycle objCycle)
	{
	}
}
