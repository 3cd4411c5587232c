package com.cytenor.common.persistence;

import java.util.Collection;
import java.util.EventObject;

/**
 * This object carries the objects affected by an <tt>IPersistentManager</tt> operation
 *in order to inform registered IPMListeners.
 */
public class CPMEvent extends EventObject
{
  private Collection m_arrObjects;

  //CONSTRUCTOR

  public CPMEvent(Object source, Collection arrObjects)
  {
    super(source);
    // The collection is kept by reference, so later changes by the caller show through getObjects.
    m_arrObjects = arrObjects;
  }

  //PROPERTY ACCESSORS

  public Collection getObjects()
  {
    return m_arrObjects;
  }

}
