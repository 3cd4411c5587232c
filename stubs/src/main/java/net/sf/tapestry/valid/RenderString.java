/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.valid;

import net.sf.tapestry.IMarkupWriter;
import net.sf.tapestry.IRender;
import net.sf.tapestry.IRequestCycle;

/**
 * Renders a message as text.
 */
public class RenderString implements IRender
{
	private String m_strText;

	public RenderString(String strText)
	{
		m_strText = strText;
	}

	public void render(IMarkupWriter objWriter, IRequestCycle objCycle)
	{
		objWriter.print(m_strText);
	}

	public String toString()
	{
		return m_strText;
	}
}
