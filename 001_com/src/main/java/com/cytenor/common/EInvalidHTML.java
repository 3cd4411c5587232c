package com.cytenor.common;

/**
 * Exception for HTML parsing/building errors.
 */
public class EInvalidHTML extends Exception {

	/** Standard constructor. */
	public EInvalidHTML() {
		// Empty constructor
	}

	/**
	 * Constructs with a message.
	 * 
	 * @param message
	 */
	public EInvalidHTML(String message) {
		// The message may be null; Exception accepts it.
		super(message);
	}

	/**
	 * Constructs with a message and a root cause exception.
	 * 
	 * @param message
	 * @param cause
	 */
	public EInvalidHTML(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructs with a root cause exception.
	 * 
	 * @param cause
	 */
	public EInvalidHTML(Throwable cause) {
		// Exception takes the cause's toString as this message.
		super(cause);
	}
}
