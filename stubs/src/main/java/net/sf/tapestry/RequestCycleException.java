/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

/**
 * A request cycle that cannot go on.
 */
public class RequestCycleException extends Exception
{
	public RequestCycleException(String strMessage)
	{
		super(strMessage);
	}
}
