package com.cytenor.common;

/** Handler for bracketed actions encountered during translation. */
public interface ITranslatorActionHandler {

	/** Handles a bracketed action found during translation.
	 *
	 * @param bracketedAction the content of the bracketed action
	 * @param context the context (language etc, ...)
	 * @return the "built" text
	 */
	public String handleTranslateOperation(String bracketedAction, Object context);

}
