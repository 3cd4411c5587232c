/*
 * Checked exception declared by IOptionHandler.hangleOption; its four constructors pass message
 * and cause straight to Exception.
 */
package com.cytenor.helpman.data.logical;

public class ENotSuportedOption extends Exception
{

	public ENotSuportedOption()
	{
		super();
	}

	public ENotSuportedOption(String message)
	{
		super(message);
	}

	public ENotSuportedOption(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ENotSuportedOption(Throwable cause)
	{
		super(cause);
	}
}
