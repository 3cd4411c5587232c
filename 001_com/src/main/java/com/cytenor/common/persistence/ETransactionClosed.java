package com.cytenor.common.persistence;

import com.cytenor.common.EDBFailure;

/**
 * This exception is thrown when attempt was made to proceed with
 * persistence operation and the Transaction object provided was not valid anymore
 * (already closed).
 */
public class ETransactionClosed extends EDBFailure
{
  /**
   * A subclass of EDBFailure, so handlers that catch EDBFailure also catch a closed transaction.
   */
  public ETransactionClosed()
  {
    super();
  }

  /**
   * Constructs a ETransactionClosed with the specified detail message.
   * A detail message is a String that describes this particular exception.
   * @param strMessage the String that contains a detailed message
   */
  public ETransactionClosed(String strMessage)
  {
    super(strMessage);
  }

  /**
   * The cause form keeps the lower-layer failure attached.
   */
  public ETransactionClosed(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ETransactionClosed(Throwable cause)
  {
    super(cause);
  }
}
