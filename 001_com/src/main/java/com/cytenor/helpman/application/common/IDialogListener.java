/*
 * Receives OK and Cancel notifications, each carrying a dialog event.
 */
package com.cytenor.helpman.application.common;

 public interface IDialogListener {

    void pressedOk(CDialogEvent objEvent);

    void pressedCancel(CDialogEvent objEvent);
 }
