/*
 * A table model that keeps one sorting column and a boolean order, set directly or toggled by
 * column.
 */
package com.cytenor.swing.sortedtable;

import javax.swing.table.TableModel;

public interface ISortedTableModel extends TableModel {
  
  public int getSortingColumn();
  
  
  public boolean getSortingOrder();
    
  
  public void setSorting(int nSortingColumn, boolean bSortingOrder);
    
  
  public void toggleSortingColumn(int nColumnIndex);
    
}
