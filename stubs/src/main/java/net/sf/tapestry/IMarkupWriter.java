/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

/**
 * Writes markup.
 */
public interface IMarkupWriter
{
	/** Adds an attribute to the start tag just begun. */
	public void attribute(String strName, String strValue);

	/** Writes text, escaped. */
	public void print(String strText);
}
