/*
 * Receives per-field notices for formatted text fields: either an error with its message, or that
 * the field has no error.
 */
package com.cytenor.helpman.application.common;

import javax.swing.JFormattedTextField;

public interface IErrorListener {

    void errorAcquire(JFormattedTextField objTextField, String strMessage);

    void noError(JFormattedTextField objTextField);
}
