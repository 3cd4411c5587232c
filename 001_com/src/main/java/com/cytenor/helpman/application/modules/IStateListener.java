package com.cytenor.helpman.application.modules;

/**
 * Main interface for all events
 */
public interface IStateListener {
    /**
     * state of controller was changed
     */
    void stateChanged(CSectionView objState);
}
