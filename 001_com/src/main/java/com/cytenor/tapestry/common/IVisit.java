package com.cytenor.tapestry.common;

import java.io.Serializable;

// ======================================================================================

/**
 * Represents persistent client data that will be stored between a series of user sessions.
 */
public interface IVisit extends Serializable {
  // --------------------------------------------------------------------------------------
  /**
   * Gets the stored object.
   *
   *      @param  arg   The name of the objects.
   *      @return       The object according to the name.
   *                   */
  Object getObject(Object arg);

  // --------------------------------------------------------------------------------------
  /**
   * Sets the object into VisitObject.
   *
   *      @param arg1   The name of the objects .
   *      @param arg2   The object to be sotred.
   *                   */
  void setObject(Object arg1,
    Object arg2);
}

// End of IVisit.java
