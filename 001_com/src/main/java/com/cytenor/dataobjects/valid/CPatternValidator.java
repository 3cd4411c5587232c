package com.cytenor.dataobjects.valid;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Validator which is used for validation of string data which conform to some pattern(defined by
 * regular expression)
 */
public class CPatternValidator
	extends CStringValidator
{
	/**
	 * An empty or null pattern disables the match check, so every non-empty input is accepted.
	 */
	private String	m_strPattern			= "";
	private String	m_strPatternDisplay	= "";
	protected String	m_strPatternNotMatchedMessage = null;

	public CPatternValidator()
	{
		super(false);
	}
	/**
	 * Constructor
	 * @param required      is the string data field required to be assigned ?
	 * @param strPattern    expression regular to describe the pattern
	 */
	public CPatternValidator(boolean required, String strPattern)
	{
		super(required);
		setPattern(strPattern);
	}
	public CPatternValidator(String strPattern)
	{
		this(false, strPattern);
	}
	public String getPattern()
	{
		return m_strPattern;
	}
	public void setPattern(String pattern)
	{
		m_strPattern = pattern;
		// The display text copies the pattern only while no display text has been set. A later
		// setPattern will not overwrite an explicit display text or one copied earlier.
		if ( (m_strPatternDisplay == null) || (m_strPatternDisplay.equals(""))) {
			m_strPatternDisplay = pattern;
		}
	}
	public String getPatternNotMatchedMessage()
	{
		// The message key is filled in lazily on first read, so passing null to the setter
		// restores the default key.
		if (m_strPatternNotMatchedMessage == null) {
			m_strPatternNotMatchedMessage = "pattern-not-matched" ;
		}
		return m_strPatternNotMatchedMessage;
	}

	public void setPatternNotMatchedMessage(String  message)
	{
		m_strPatternNotMatchedMessage = message;
	}
	/**
	 * Value conversion and validation.
	 * @param strPropertyName  the property name
	 * @param input            the input string
	 * @param objLocale        the locale
	 * @return                the input string, null if input string is empty and parameter is not
	 *                        required
	 * @exception             EInvalidParameter is thrown if input doesn't match the pattern
	 *                        m_strPattern.
	 */
    public Object toObject(String strPropertyName, String input, Locale objLocale)
            throws EInvalidParameter
    {
		// The required check runs before the superclass checks, so empty optional input returns
		// null without going through string validation.
		if (checkRequired(strPropertyName, input))
			return null;
        super.toObject(strPropertyName, input, objLocale);

        // Pattern.matches must match the whole input and compiles the regex on every call. An
        // invalid regex throws PatternSyntaxException here.
        boolean bPatternMatch = ((m_strPattern == null) || (m_strPattern.equals(""))) || (Pattern.matches(m_strPattern, input));
        if (!bPatternMatch)
        {
            Map objParams = new HashMap();
            objParams.put("required_pattern", m_strPatternDisplay);
            // The error reports the display text, not the raw regex.
            throw new EInvalidParameter(getPatternNotMatchedMessage(), objParams, strPropertyName, input);
        }
        return input;
    }
	public  String getPatternDisplay()
	{
		return m_strPatternDisplay;
	}

	/**
	 * Sets a display version of the pattern. This property is used to display to the user the format this field should follow. Suppose your pattern is
	 * <pre>([( ]\\*[) ][- ]\d)|(1+\d)*+2</pre>,
	 * then you may use the following display string:
	 * <pre><i>(xxx)-xxx-xxx</i></pre>,
	 * where x is 'a digit from 0 to 9'.
	 */
	public void setPatternDisplay(String patternDisplay)
	{
		m_strPatternDisplay = patternDisplay;
	}
}
