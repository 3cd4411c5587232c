/*
 * Turns a header click into a sort toggle by mapping the clicked view column to its model index
 * and passing it to the table's model, if that model is an ISortedTableModel.
 */
package com.cytenor.swing.sortedtable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

final class CSortedTableHeaderMouseListener extends MouseAdapter {
    final CSortedTableHeaderDelegate objDelegate;

    CSortedTableHeaderMouseListener(CSortedTableHeaderDelegate delegate) {
        objDelegate = delegate;
    }

    public void mouseClicked(final MouseEvent e) {
        // A click already consumed by another listener is ignored, so each click toggles sorting
        // at most once.
        if(e.isConsumed()) {
            return;
        }
        System.out.println("Mouse click: " + e);
        e.consume(); /* Prevent other listener from processing this event */
        final TableModel objModel = objDelegate.m_objTable.getModel();
        if(!(objModel instanceof ISortedTableModel)) {
            return;
        }
        final ISortedTableModel objSortedModel = (ISortedTableModel)objModel;
        final JTableHeader objHeader = objDelegate.m_objTable.getTableHeader();
        // columnAtPoint yields -1 when the click hits no column.
        final int nColumn = objHeader.columnAtPoint(e.getPoint());
        if(nColumn < 0) {
            return;
        }
        final TableColumnModel objColModel = objDelegate.m_objTable.getColumnModel();
        final TableColumn objColumn = objColModel.getColumn(nColumn);
        // Dragging columns makes view and model order differ, so a model column 0 shown at view
        // position 2 still toggles column 0.
        objSortedModel.toggleSortingColumn(objColumn.getModelIndex());
    }
}
