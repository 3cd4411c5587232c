package com.cytenor.common;

import java.util.Map;

/**
 * Exception indicating that something has failed while logging.
 */
public class ELogFailure extends EFailure {

	public ELogFailure() {
	}

	public ELogFailure(String strMessage) {
		// Without a translation key, generateMessage shows this message or, if null, the default
		// failure text.
		super(strMessage);
	}

	public ELogFailure(String strMessage, Map mapParams) {
		super(strMessage, mapParams);
	}
}
