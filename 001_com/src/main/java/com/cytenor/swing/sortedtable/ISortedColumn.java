/*
 * Describes one column: its name, type, value read from a row object, and comparator.
 */
package com.cytenor.swing.sortedtable;

import java.util.Comparator;

public interface ISortedColumn {

  public String getColumnName();
  public Class getColumnClass();
  public Object getColumnValue(Object objRow);
  public Comparator getColumnComparator();
}
