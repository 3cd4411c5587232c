/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.valid;

/**
 * Input that a validator rejects.
 */
public class ValidatorException extends Exception
{
	private ValidationConstraint m_objConstraint;
	private String m_strInvalidInput;

	public ValidatorException(String strMessage, ValidationConstraint objConstraint, String strInvalidInput)
	{
		super(strMessage);
		m_objConstraint = objConstraint;
		m_strInvalidInput = strInvalidInput;
	}

	/** The constraint broken, or null. */
	public ValidationConstraint getConstraint()
	{
		return m_objConstraint;
	}

	public String getInvalidInput()
	{
		return m_strInvalidInput;
	}
}
