package com.cytenor.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/** Implementation of Debug based on the java.util.logging API. */
public class DebugImpl14 extends Debug {
	// Location of the logging properties...
	private static final String LOG_PROPERTIES = "logging.properties";
	/**
	 * Combined with LOG_PROPERTIES to "/conf/logging.properties".
	 */
	private static final String DIRECTORY = "/conf";

	static {
		// Initialize the default configuration (from our properties)
		try {
			// Runs once when this class first loads, before any logger is created through it.
			final InputStream is = CResourceLoader.getInstance().getResourceAsStream(DIRECTORY + '/' +LOG_PROPERTIES);
			if (is != null) {
				// readConfiguration replaces the whole LogManager setup for the JVM, not just
				// loggers made here. If the file is absent, the existing configuration stays.
				LogManager.getLogManager().readConfiguration(is);
				is.close();
			}
		}
		catch (IOException ioe) {
			// A read failure is printed and ignored; logging continues with the previous
			// configuration.
			ioe.printStackTrace();
		}
	}
	
	// Our logger reference
	private Logger m_objLogger;
	
	/** Construct the object -- this is only intended to be called internally so it is protected. */
	protected DebugImpl14() {
	}

	/** Initialize the class with the base logger name. */
	public void initialize(String strLogger) {
		// Create a logger for the given package
		m_objLogger = Logger.getLogger(strLogger);
	}
	
	/** Returns the Logger instance used by this implementation. */
	public Logger getLogger() {
		return m_objLogger;
	}
	
	/** Logs a message with the current invocation point stored in the specified Logger. */
	public void log(int nLevel, String strMessage) {
		// Log the message (with inferred invocation point)
		CInvocationPoint objInv = getInvocationPoint();
		// The caller found by stack scan is passed explicitly, so records show the calling code
		// rather than this class.
		m_objLogger.logp(translateLevel(nLevel), objInv.getClassName(), objInv.getMethodAndLine(), strMessage);
	}
	
	/** Logs an exception and message with the current invocation point stored in the specified
	* Logger. */
	 public void log(int nLevel, String strMessage, Throwable objException) {
		 // Log the same message WITH the exception...
		 CInvocationPoint objInv = getInvocationPoint();
		 m_objLogger.logp(translateLevel(nLevel), objInv.getClassName(), objInv.getMethodAndLine(), strMessage, objException);
	 }

	/**
	 * Must stay in step with the LEVEL_ constants in Debug.
	 */
	private Level translateLevel(int nLevel) {
		switch (nLevel) {
			case 1:
				return Level.SEVERE;
			case 2:
				return Level.WARNING;
			case 3:
				return Level.INFO;
			case 4:
				return Level.FINE;
			default:
				return Level.FINE; // Default to debug...
		}
	}
}
