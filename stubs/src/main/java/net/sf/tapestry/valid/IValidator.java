/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.valid;

/**
 * Turns a field's value into text and the user's input back into a value.
 */
public interface IValidator
{
	public boolean isRequired();

	public String toString(IField objField, Object objValue);

	public Object toObject(IField objField, String strInput) throws ValidatorException;
}
