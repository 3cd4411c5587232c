/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

/**
 * Helpers.
 */
public final class Tapestry
{
	private Tapestry()
	{
	}

	/** True for null, empty and blank strings. */
	public static boolean isNull(String strValue)
	{
		return strValue == null || strValue.trim().length() == 0;
	}
}
