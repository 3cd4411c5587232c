/*
 * Receives a raw list of selected units, or a reset of the action.
 */
package com.cytenor.helpman.application.common;

import java.util.ArrayList;

 public interface ISelectionActionListener {

    void selectionAcquire(ArrayList objListOfUnits);

    void actionReset();
 }
