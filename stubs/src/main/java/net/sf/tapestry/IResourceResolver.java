/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

import java.net.URL;

/**
 * Finds the application's classpath resources.
 */
public interface IResourceResolver
{
	/** The URL of the resource at that path, or null if there is none. */
	public URL getResource(String strPath);
}
