package com.cytenor.swing.sortedtable;

/**
* Defines structures required by sorted tables to get 
* details about the sorted columns
*/
public interface ISortedColumnModel {

  public ISortedColumn[] getSortedColumns();
  /**
   * Index of the column used for sorting before the user picks one.
   */
  public int getDefaultSortingColumn();
}
