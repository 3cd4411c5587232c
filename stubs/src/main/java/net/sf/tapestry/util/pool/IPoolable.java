/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.util.pool;

/**
 * An object kept in a pool between uses.
 */
public interface IPoolable
{
	/** Returns the object to the state it had before its use. */
	public void resetForPool();
}
