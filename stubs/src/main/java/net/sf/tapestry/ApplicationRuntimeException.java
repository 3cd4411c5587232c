/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

/**
 * An error in the application's use of the framework.
 */
public class ApplicationRuntimeException extends RuntimeException
{
	public ApplicationRuntimeException(String strMessage)
	{
		super(strMessage);
	}
}
