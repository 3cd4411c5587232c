package com.cytenor.common.persistence;

import java.util.ArrayList;
import java.util.Map;

/**
 * All the methods here do not need a transaction. These methos should be abstracted
 *in this interface.
 */
public interface IPersistentMetaData
{
  /**
   * Returns all unique PropertyInfo in the current DB Table as a list.
   * @return a list with PropertyInfos.
   */
  public ArrayList getUniquePropertyInfosToArray();

  /**
   * Returns all unique PropertyInfo in the current DB Table.
   * <p>Map structure contains as keys the property names and values are <tt>PropertyInfo</tt>
   *objects.
   * @return a map with PropertyInfos.
   */
  public Map getUniquePropertyInfos();
}
