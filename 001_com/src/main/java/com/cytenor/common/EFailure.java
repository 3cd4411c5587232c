package com.cytenor.common;

import com.cytenor.multilang.ITranslator;

import java.util.Map;

/**
 * General failure exception which can carry a translation key and parameters for its message.
 */
public class EFailure extends Exception {

	/**
	 * Null means no specific key; generateMessage then uses the raw message or the default key.
	 */
	protected String m_strMessageTranslKey = null;
	private Map m_mapParams;

	/**
	 * Constructs an empty failure exception.
	 */
	public EFailure() {
		// Empty constructor
	}

	/**
	 * Constructs a failure exception with the given message.
	 * 
	 * @param strMessage message explaining the error.
	 */
	public EFailure(String strMessage) {
		super(strMessage);
	}

	/**
	 * Constructs a failure exception with the given message and params for the message translation.
	 * 
	 * @param strMessage message explaining the error.
	 * @param mapParams params
	 */
	public EFailure(String strMessage, Map mapParams) {
		super(strMessage);
		// Parameters are handed to the translator and are only set by this constructor.
		m_mapParams = mapParams;
	}

	public EFailure(final String strMessage, final Throwable cause) {
		super(strMessage, cause);
	}

	public EFailure(final Throwable cause) {
		super(cause);
	}

	/**
	 * Returns a message describing the error shown to the user. The message may explain how the
	 * user can remedy the situation.
	 * 
	 * @param translator used for message translation.
	 * @return the message.
	 */
	public String generateMessage(ITranslator translator) {
		String message = this.getMessage();
		// A set key replaces the exception's own message, even a non-null one.
		if (getMessageTranslKey() != null)
			message = translator.translate(getMessageTranslKey(), getMapParams());
		// Fall back to the default key when there is no message or the key was not translated
		if (message == null || message.equals(getMessageTranslKey()))
			message = translator.translate(getDefaultMessageTranslKey(), getMapParams());

		// Example: key "a|b" untranslated returns "a|b", so the default key's translation is used
		// instead.
		return message;
	}

	/**
	 * Returns the translation key to generate default message for exceptions that don't have the translation
	 * key set.
	 *
	 * @return as above.
	 */
	protected String getDefaultMessageTranslKey() {
		return "errors|failure_error";
	}

	public String getMessageTranslKey() {
		return m_strMessageTranslKey;
	}

	public void setMessageTranslKey(String messageTranslKey) {
		m_strMessageTranslKey = messageTranslKey;
	}

	public Map getMapParams() {
		return m_mapParams;
	}
}
