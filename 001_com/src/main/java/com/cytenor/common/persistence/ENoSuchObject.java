package com.cytenor.common.persistence;

/**
 * Exception is thrown in case of not found object. This is checked exception.
 * This exception is thrown during findObjectByID (similar) methods call.
 */
public class ENoSuchObject extends Exception
{
  /**
   * Checked exception for lookups such as findObjectByID that find no object.
   */
  public ENoSuchObject()
  {
    super();
  }

  public ENoSuchObject(String message)
  {
    super(message);
  }

  /**
   * The cause form keeps the lower-layer failure attached.
   */
  public ENoSuchObject(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ENoSuchObject(Throwable cause)
  {
    super(cause);
  }
}
