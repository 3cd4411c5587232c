/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.valid;

/**
 * A kind of rule that input can break.
 */
public class ValidationConstraint
{
	private String m_strName;

	public ValidationConstraint(String strName)
	{
		m_strName = strName;
	}

	public String toString()
	{
		return m_strName;
	}
}
