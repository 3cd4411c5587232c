/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

/**
 * The URL that calls an engine service.
 */
public class Gesture
{
	private String m_strURL;

	public Gesture(String strURL)
	{
		m_strURL = strURL;
	}

	public String getURL()
	{
		return m_strURL;
	}

	public String toString()
	{
		return m_strURL;
	}
}
