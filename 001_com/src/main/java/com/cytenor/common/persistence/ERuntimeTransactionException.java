package com.cytenor.common.persistence;

/**
 * This exception is thrown in Runtime during the Transaction operation.
 */
public class ERuntimeTransactionException extends RuntimeException
{
  //CONSTRUCTORs

  public ERuntimeTransactionException()
  {
    // Unchecked, so transaction operations can throw it without declaring it.
    super();
  }

  /**
   * Constructs a ERuntimeTransactionException with the specified detail message.
   * A detail message is a String that describes this particular exception.
   * @param strMessage the String that contains a detailed message
   */
  public ERuntimeTransactionException(String strMessage)
  {
    super(strMessage);
  }

  /**
   * The cause form keeps the lower-layer failure attached.
   */
  public ERuntimeTransactionException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ERuntimeTransactionException(Throwable cause)
  {
    super(cause);
  }
}
