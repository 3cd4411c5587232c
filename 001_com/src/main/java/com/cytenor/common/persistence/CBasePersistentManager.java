package com.cytenor.common.persistence;

import com.cytenor.common.Debug;

import java.util.Vector;

/**
 * The abstract <tt>BasePersistentManager</tt> can help to implement
 *<tt>IPersistentManager</tt> interface.<br>
 * The listener operations are not supported.<br>
 */
public abstract class CBasePersistentManager implements IPersistentManager
{
  /**
   * The listener Vector below is never read or written by the shown methods.
   */
  private static Debug debug = Debug.getDebug(CBasePersistentManager.class);

  //INSTANCE VARIABLES

  private Vector m_arrListeners = new Vector();

  //CONSTRUCTOR

  public CBasePersistentManager()
  {
  }

  //ObservableObject IMPLEMENTATION

  /**
   * Not supported.
   * @param objListener the listener to register to this class.
   * @throws UnsupportedOperationException always.
   */
  public void addPMListener(IPMListener objListener)
  {
    // Every listener operation throws UnsupportedOperationException, so callers of the
    // IPersistentManager listener methods on subclasses fail unless a subclass overrides them.
    throw new UnsupportedOperationException("DEPRECATED...NOT SUPPORTED FUNCTIONALITY.");
  }

  /**
   * Not supported.
   * @param objListener the listener to remove from this class.
   * @throws UnsupportedOperationException always.
   * @see #addPMListener
   */
  public void removePMListener(IPMListener objListener)
  {
    throw new UnsupportedOperationException("DEPRECATED...NOT SUPPORTED FUNCTIONALITY.");
  }

  /**
   * Not supported.
   * @param objEvent the <tt>CPMEvent</tt> data.
   * @throws UnsupportedOperationException always.
   */
  protected void fireObjectAdded(final CPMEvent objEvent)
  {
    // Subclasses calling fireObjectAdded or fireObjectRemoved get this exception too, so a
    // subclass must override them before firing events.
    throw new UnsupportedOperationException("DEPRECATED...NOT SUPPORTED FUNCTIONALITY.");
  }

  /**
   * Not supported.
   * @param objEvent the <tt>CPMEvent</tt> data.
   * @throws UnsupportedOperationException always.
   */
  protected void fireObjectRemoved(final CPMEvent objEvent)
  {
    throw new UnsupportedOperationException("DEPRECATED...NOT SUPPORTED FUNCTIONALITY.");
  }
}
