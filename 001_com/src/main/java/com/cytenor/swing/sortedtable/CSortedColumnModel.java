/*
 * Holds a fixed array of column descriptions and the index of the column to sort by by default;
 * both are returned as given.
 */
package com.cytenor.swing.sortedtable;

public class CSortedColumnModel implements ISortedColumnModel {

  private ISortedColumn[] m_arrColumns;
  private int m_nDefaultSortingColumn;
  
  public CSortedColumnModel(ISortedColumn[] arrColumns, int nDefaultSortingColumn) {
    m_arrColumns = arrColumns;
    m_nDefaultSortingColumn = nDefaultSortingColumn;
  }
  
  public ISortedColumn[] getSortedColumns() {
    return m_arrColumns;
  }
  
  public int getDefaultSortingColumn() {
    return m_nDefaultSortingColumn;
  }
  

}
