/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

/**
 * The localized strings of a component.
 */
public interface IComponentStrings
{
	/** The string for the key, or the key itself if there is none. */
	public String getString(String strKey);

	/** The string for the key, or the default if there is none. */
	public String getString(String strKey, String strDefault);
}
