/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

/**
 * Gives each component its localized strings.
 */
public interface IComponentStringsSource
{
	public IComponentStrings getStrings(IComponent objComponent);

	/** Drops what was loaded, so strings are read again. */
	public void reset();
}
