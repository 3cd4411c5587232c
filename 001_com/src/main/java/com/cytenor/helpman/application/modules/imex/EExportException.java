/*
 * Checked exception that the exporter throws for file, I/O and spreadsheet failures, carrying the
 * original exception as its cause.
 */
package com.cytenor.helpman.application.modules.imex;

public class EExportException extends Exception {

	public EExportException() {}

	public EExportException(String message) {
		super(message);
	}

	public EExportException(String message, Throwable cause) {
		super(message, cause);
	}

	public EExportException(Throwable cause) {
		super(cause);
	}

}
