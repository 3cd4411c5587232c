/*
 * Contract for a selection view: adding and removing selection listeners, giving the column model
 * for an environment, and returning the currently selected items as an untyped ArrayList.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.ISelectionActionListener;
import com.cytenor.swing.sortedtable.ISortedColumnModel;

import java.util.ArrayList;

public interface ISelectionView {
    public void addListener(final ISelectionActionListener objListener);
    public void removeListener(final ISelectionActionListener objListener);
    public ISortedColumnModel getColumnModel(final CEnvironment objEnvironment);
    public ArrayList getSelectedItems();
}
