/*
 * Listener interface with one no-argument callback, presedCalculate, for a cold room view.
 */
package com.cytenor.helpman.application.modules;

public interface IColdRoomViewListener {
    public void presedCalculate();
}
