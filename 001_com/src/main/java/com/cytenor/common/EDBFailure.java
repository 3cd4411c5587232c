/*
 * Database failure with no state of its own; it only replaces the default translation key that
 * EFailure.generateMessage falls back to.
 */
package com.cytenor.common;

public class EDBFailure extends EFailure {

	/**
	 * With no message and no key set, generateMessage resolves to the database default key.
	 */
	public EDBFailure() {
	}

	public EDBFailure(final String strMessage) {
		super( strMessage );
	}

	public EDBFailure(final String strMessage, final Throwable cause) {
		super( strMessage, cause );
	}

	public EDBFailure(final Throwable cause) {
		super( cause );
	}

	protected String getDefaultMessageTranslKey() {
		return "errors|database|database_error";
	}
}
