/*
 * Turns clicks on a table's column headers into sort requests. The click point is mapped to a view
 * column, then to its model index, and handed to the model's toggle method, but only when the
 * model is sortable.
 */
package com.cytenor.swing.sortedtable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Implements table header column handling.
 */

public class CSortedTableHeaderDelegate {

  JTable m_objTable;

  public CSortedTableHeaderDelegate(final JTable objTable) {
    m_objTable = objTable;

    JTableHeader objHeader = m_objTable.getTableHeader();
    objHeader.addMouseListener  
    (
      new MouseAdapter() {
        public void mouseClicked(MouseEvent e){
          // Skips events already consumed, then consumes this one so another listener with the
          // same check will not handle the click again.
          if (e.isConsumed()) {
            return;
          }
          System.out.println("Mouse click: " + e);
          e.consume();

          TableModel objModel = m_objTable.getModel();          
          // The model is read on every click, so a sortable model set later still works; other
          // models ignore clicks.
          if(!(objModel instanceof ISortedTableModel)) {
            return;
          }
          ISortedTableModel objSortedModel = (ISortedTableModel)objModel;
          
          JTableHeader objHeader = m_objTable.getTableHeader();
          int nColumn = objHeader.columnAtPoint(e.getPoint());          
          // columnAtPoint gives -1 when the point lies over no column.
          if (nColumn < 0) {
            return;
          }
          
          TableColumnModel objColModel = m_objTable.getColumnModel();
          TableColumn objColumn = objColModel.getColumn(nColumn);
                    
          // The model index is needed because columns may have been dragged; view column 0 may
          // show model column 2.
          objSortedModel.toggleSortingColumn(objColumn.getModelIndex());
        } 
      }
    );
    
  }

  public static void main(String argv[]) {
    JFrame objFrame = new JFrame("test");
    
    JTable objTable = new JTable(new String[][] {{"a", "b", "c", "d"}},
                                 new String[] {"Here", "There", "Something", "Other"});

    // This demo table uses the default model, not a sortable one, so clicks are only printed.
    new CSortedTableHeaderDelegate(objTable);

    objFrame.getContentPane().add(new JScrollPane(objTable));

    objFrame.setSize(300, 200);
    objFrame.setVisible(true);
  }
}
