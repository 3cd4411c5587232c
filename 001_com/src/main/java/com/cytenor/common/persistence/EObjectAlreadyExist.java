package com.cytenor.common.persistence;

/**
 * Signals that in context of persistence operations an attempt was made to insert
 *similar objects. Actually this is checked exception.
 */
public class EObjectAlreadyExist extends Exception
{
  /**
   * Thrown by CTransactionSourceManager.setTransaction when the key is already used, and by
   * makePersistent for duplicate keys.
   */
  public EObjectAlreadyExist()
  {
    super();
  }

  public EObjectAlreadyExist(String message)
  {
    super(message);
  }

  /**
   * The cause form keeps the lower-layer failure attached.
   */
  public EObjectAlreadyExist(String message, Throwable cause)
  {
    super(message, cause);
  }

  public EObjectAlreadyExist(Throwable cause)
  {
    super(cause);
  }
}
