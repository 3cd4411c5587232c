package com.cytenor.common;

import java.awt.EventQueue;
import java.util.HashMap;

/** Utility class that provides debugging, logging, and tracing services. This class defines
 * several debugging constants and utility methods according to the following scheme:
 *
 * <ul>
 *   <li><b>Failure</b>: An unexpected condition has been encountered that negatively affects the
 *   operation of the method or program.</li>
 *   <li><b>Warning</b>: An unexpected condition has been encountered that does not affect the
 *   immediate operation of the method or program but may indicate a problem in some other part of
 *   the application.</li>
 *   <li><b>Assert</b>: Denotes a condition that needs to be true for the operation to continue
 *   (usually detects programming errors).</li>
 *   <li><b>Impossible</b>: Denotes violations of inherent assumptions of the virtual machine or
 *   other infrastructure. Such a failure cannot have been caused by a programming error or runtime
 *   operation.</li>
 * </ul>
 */
public class Debug {
	// Logging levels
	protected static final int LEVEL_SEVERE = 1;
	/**
	 * Levels run from most to least severe; DebugImpl14 maps the same values 1 to 4 by number, so
	 * renumbering here must be mirrored there.
	 */
	protected static final int LEVEL_WARNING = 2;
	protected static final int LEVEL_INFO = 3;
	protected static final int LEVEL_FINE = 4;

	// Affected debugging class
	private static String s_strPackage;
	/**
	 * Chosen once at class load; every Debug later handed out by getDebug is an instance of this
	 * class or, if that fails, plain Debug.
	 */
	private static Class s_objDebugClass;
	
	/** Master debug flag. */
	public static final boolean s_bDebug = true;
	
	// Our map of Debug instances, keyed by logger name
	private static HashMap s_objMap;
	
	static {
		// Initialize the package and the debug class
		Package objPackage = Debug.class.getPackage();
		// getPackage can return null when the class loader defines no package, so the name is
		// hard-coded as a fallback for the caller lookup in getInvocationPoint.
		if (objPackage != null)
			s_strPackage = objPackage.getName();
		else
			s_strPackage = "com.cytenor.common";	
		// Must run after s_strPackage is set, and the map below must exist before any getDebug
		// call.
		s_objDebugClass = getDebugClass();
		
		// Initialize the debugging map
		s_objMap = new HashMap();
	}
	
	/** Returns the Debug implementation class. */
	private static Class getDebugClass() {
		// Probing for java.util.logging first means the logging-backed subclass is only loaded
		// when its API exists.
		try {
			Class.forName("java.util.logging.Logger");

			// The subclass is found by name so this class still loads when the logging API is
			// missing.
			return Class.forName("com.cytenor.common.DebugImpl14");
		}
		catch (ClassNotFoundException exc) { }

		// Plain Debug writes to standard output and needs no logging API.
		return Debug.class;
	}
	
	/** Returns a Debug instance for the specified logger ID. */
	public static synchronized Debug getDebug(String strName) {
		// Make sure we have a non-null name
		if (strName == null)
			strName = "";			

		// Try to retrieve one from the map
		Debug objDebug = (Debug)s_objMap.get(strName);
		// One instance per name; repeated calls with the same name return the cached object, and a
		// null name shares the entry for "".
		if (objDebug == null) {
			// Or... Create a new one
			try {
				// newInstance is used reflectively; any failure, including an inaccessible
				// constructor, falls back to the stdout implementation.
				objDebug = (Debug)s_objDebugClass.newInstance();
			} catch (Exception exc) {
				// Try to create it directly
				objDebug = new Debug();
			}
			
			// Initialize it and remember it
			objDebug.initialize(strName);
			// Stored only after initialize, and the method is synchronized, so no caller sees an
			// uninitialized instance.
			s_objMap.put(strName, objDebug);
		}
		return objDebug;		
	}
	
	/** Helper function, retrieves an appropriate Debug implementation for the logger ID of the
	 * specified class. */
	public static Debug getDebug(Class objDebugClass) {
		// Classes in the same package share one Debug; classes without a package share the ""
		// logger.
		Package objPackage = objDebugClass.getPackage();
		String strName;
		if (objPackage != null)
			strName = objPackage.getName();
		else
			strName = "";
		return getDebug(strName);
	}

	/** Initializes this implementation. The default implementation is to do nothing, any other
	 * usage should depend on the underlying implementation. */
	public void initialize(String strLogger) {
	}

	/** Asserts the specified condition. If the assertion fails, a generic message is logged. */
	public void assertTrue(boolean bCond) {
		assertTrue(bCond, "Condition failed");
	}

	/** Asserts the specified condition. If the assertion fails, the specified custom
	 * <b>strMessage</b> is logged. */
	public void assertTrue(boolean bCond, String strMessage) {
        // A passing assertion logs nothing and never throws; failures are only logged, execution
        // continues.
        if (bCond) return;
		log(LEVEL_SEVERE, "[ASSERT] " + strMessage);
	}

	/** Asserts that the condition is false. This maps to <b>assertTrue(!bCond)</b> and may be more
	 * intuitive in some situations. */
	public void assertFalse(boolean bCond) {
		assertTrue(!bCond);
	}
	
	/** Asserts that the condition is false. This maps to <b>assertTrue(!bCond)</b> and may be more
	 * intuitive in some situations. */
	public void assertFalse(boolean bCond, String strMessage) {
		assertTrue(!bCond, strMessage);
	}

	/** Asserts that the reference is non-null. */
	public void assertValid(Object objData) {
		assertValid(objData, "Null reference where non-null expected");
	}
	
	/** Asserts that the reference is non-null. If the assertion fails, the custom
	 * <b>strMessage</b> is logged. */
	public void assertValid(Object objData, String strMessage) {
		assertTrue(objData != null, strMessage);
	}
	
	/** Asserts that the calling thread is the Swing GUI thread. If the assertion fails, a message
	 * is logged. */
	public void assertSwingThread() {
		assertTrue(EventQueue.isDispatchThread(), "Not in the GUI thread!");
	}

	/** Logs an automatic failure message, with the current invocation point known. This method is
	 * intended primarily for catch-blocks that are encountered during failures but considered a
	 * severe issue that should not occur. */
	public void failure(String strMessage) {
		log(LEVEL_SEVERE, "[FAILURE] " + strMessage);
	}
	
	/** Logs an automatic failure message, with the current invocation point known. This method is
	 * intended primarily for catch-blocks that are encountered during failures but considered a
	 * severe issue that should not occur. */
	public void failure(Throwable objException) {
		failure("Unexpected exception", objException);
	}
	
	/** Logs an automatic failure message, with the current invocation point known. This method is
	 * intended primarily for catch-blocks that are encountered during failures but considered a
	 * severe issue that should not occur. */
	public void failure(String strMessage, Throwable objException) {
		log(LEVEL_SEVERE, "[FAILURE] " + strMessage, objException);
	}

	/** Logs a warning stating that this code should not have been reached, with the current
	 * invocation point known. This method is intended primarily for catch-blocks around code that
	 * should be impossible to reach. Typically the execution should have been at a dead end,
	 * abort, or exit prior to reaching this point. */
	public void impossible() {
		impossible("This point should not be reached");
	}

	/** Logs a warning stating that this code should not have been reached, with the current
	 * invocation point known, as well as specified <b>strMessage</b>. This method is intended
	 * primarily for catch-blocks around code that should be impossible to reach. Typically the
	 * execution should have been at a dead end, abort, or exit prior to reaching this point. */
	public void impossible(String strMessage) {
		log(LEVEL_SEVERE, "[IMPOSSIBLE] " + strMessage);
	}

	/** Logs a warning stating that the encountered condition should not have occurred, with the
	 * current invocation point known. This method is intended primarily for catch-blocks around
	 * code that should be impossible to reach (such as boilerplate exceptions). */
	public void impossible(Throwable objException) {
		impossible("Semantically impossible exception", objException);
	}

	/** Logs a warning stating that the encountered condition should not have occurred, with the
	 * current invocation point known, as well as specified <b>strMessage</b>. This method is
	 * intended primarily for catch-blocks around code that should be impossible to reach (such as
	 * boilerplate exceptions). */
	public void impossible(String strMessage, Throwable objException) {
		log(LEVEL_SEVERE, "[IMPOSSIBLE] " + strMessage, objException);
	}

	/** Logs a warning message, with the current invocation point known. This method is intended for
	 * conditions that should not occur but usually do not produce any negative effects on the
	 * operation. */
	public void warning(String strMessage) {
		log(LEVEL_WARNING, strMessage);
	}

	/** Logs the specified exception as a failure, with the current invocation point known. */
	public void warning(Throwable objException) {
		// Logged at SEVERE as a failure, not at WARNING, unlike the two other warning overloads.
		failure("Exception warning", objException);
	}

	/** Logs a warning message, with the current invocation point known. This method is intended for
	 * conditions that should not occur but usually do not produce any negative effects on the
	 * operation. */
	public void warning(String strMessage, Throwable objException) {
		log(LEVEL_WARNING, strMessage, objException);
	}


	/** Traces a general-info message given by <b>strMessage</b>, with the current invocation point
	 * known. */
	public void info(String strMessage) {
		log(LEVEL_INFO, strMessage);
	}
	
	/** Traces a debugging message given by <b>strMessage</b>, with the current invocation point
	 * known. */
	public void trace(String strMessage) {
		log(LEVEL_FINE, strMessage);
	}
	
	/** Traces a debugging message given by <b>strMessage</b>, with the current invocation point
	 * known. If <b>bCond</b> is <b>false</b>, no message is printed. */
	public void trace(boolean bCond, String strMessage) {
		if (!bCond) return;
		trace(strMessage);
	}
	
	/** Traces the specified <b>objException</b> with a generic message, with the current
	 * invocation point known. */
	public void trace(Throwable objException) {
		trace("Traced Exception", objException);
	}
	
	/** Traces a debugging message given by <b>strMessage</b>, with the current invocation point
	 * known, and also logging the specified <b>objException</b>. */
	public void trace(String strMessage, Throwable objException) {
		log(LEVEL_FINE, strMessage, objException);
	}

	public void traceStack() {
		traceStack("Stack Trace");
	}

	public void traceStack(String strMessage) {
		// The new Throwable is never thrown; it only captures the current call stack for the log.
		trace(strMessage, new Throwable());
	}

	/** Logs a message to standard output. */
	public void log(int nLevel, String strMessage) {
		System.out.println(translateLevel(nLevel) + ": " + strMessage);
	}

	/** Logs a message to standard output and prints the stack trace of the exception. */
	public void log(int nLevel, String strMessage, Throwable objException) {
		System.out.println(translateLevel(nLevel) + ": " + strMessage);
		// The stack trace goes to standard error while the message goes to standard output, so the
		// two may appear apart.
		objException.printStackTrace();
	}

	private String translateLevel(int nLevel) {
		switch (nLevel) {
			case LEVEL_SEVERE:
				return "SEVERE";
			case LEVEL_WARNING:
				return "WARNING";
			case LEVEL_INFO:
				return "INFO";
			case LEVEL_FINE:
				return "FINE";
			default:
				// Unknown level numbers are logged at the lowest level rather than rejected.
				return "FINE"; // Default to debug...
		}
	}
	
	/** Internal function that uses the current stack trace for finding the calling line. */
	protected CInvocationPoint getInvocationPoint() {
		// If every frame belongs to the Debug classes, the empty defaults are returned unchanged.
		CInvocationPoint objInv = new CInvocationPoint();

		// Get a trace of the current stack
		StackTraceElement[] stack = new Throwable().getStackTrace();
		
		// Find the <b>first</b> class name which is not the debugger's...
		for (int i = 0; i < stack.length; i ++) {
			// The prefix test skips both Debug and DebugImpl14 frames, since both names start with
			// the package plus ".Debug".
			String strClass = stack[i].getClassName();
			// Does the class name begin with our debugger's name...?
			if (!strClass.startsWith(s_strPackage + ".Debug")) {
				// OK, we're in a class name which is NOT the debugger.  Try this...
				objInv.m_strClass = strClass;
				objInv.m_strMethod = stack[i].getMethodName();
				// May be negative when the frame has no line information; getMethodAndLine then
				// drops the line.
				objInv.m_nLine = stack[i].getLineNumber();
				break;
			}
		}
		
		return objInv;
	}
	
	/** Structure which returns debugging invocation information. */
	protected static class CInvocationPoint {
		/** The class name from which Debug was called. */
		public String m_strClass = "";
		/** The method name in the caller class. */
		public String m_strMethod = "";
		/** The line number in the caller class. */
		public int m_nLine = -1;
						
		/** Get the class name from which Debug was called. */
		public String getClassName() {
			return m_strClass;
		}
		
		/** Get a formatted "method:line" string representing the location of the call. If no line
			 * number is known, only the method name is returned. */
		public String getMethodAndLine() {
			// Example: method "run" with line 42 gives "run:42"; with line -1 gives "run".
			if (m_nLine <= 0)
				return m_strMethod;
			else
				return m_strMethod + ":" + m_nLine;
		}
	}
}
