/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.parse;

/**
 * The HTML template of a component.
 */
public class ComponentTemplate
{
	private char[] m_arrTemplateData;

	public ComponentTemplate(char[] arrTemplateData)
	{
		m_arrTemplateData = arrTemplateData;
	}

	public char[] getTemplateData()
	{
		return m_arrTemplateData;
	}
}
