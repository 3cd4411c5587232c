/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

import java.util.HashMap;
import java.util.Map;

/**
 * A component that holds other components by id.
 */
public class BaseComponent implements IComponent
{
	private IPage m_objPage;
	private Map m_mapComponents = new HashMap();

	public IPage getPage()
	{
		return m_objPage;
	}

	public void setPage(IPage objPage)
	{
		m_objPage = objPage;
	}

	public void addComponent(String strId, IComponent objComponent)
	{
		m_mapComponents.put(strId, objComponent);
	}

	public IComponent getComponent(String strId)
	{
		IComponent objComponent = (IComponent) m_mapComponents.get(strId);
		if (objComponent == null)
			throw new ApplicationRuntimeException("No component " + strId + " in " + this);
		return objComponent;
	}
}
