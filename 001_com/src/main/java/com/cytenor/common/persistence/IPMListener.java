package com.cytenor.common.persistence;

import java.util.EventListener;

/**
 * Listener for objects added to or removed from a persistent manager.
 */
public interface IPMListener extends EventListener
{
  /**
   * Handles the notification that objects were added.
   * @param objEvent the <tt>CPMEvent</tt> data with the added objects.
   */
  public void objectAdded(CPMEvent objEvent);

  /**
   * Handles the notification that objects were removed.
   * @param objEvent the <tt>CPMEvent</tt> data with the removed objects.
   */
  public void objectRemoved(CPMEvent objEvent);
}
