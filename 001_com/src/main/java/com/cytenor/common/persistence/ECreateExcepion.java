package com.cytenor.common.persistence;

/**
 * Exception caused of creating instances of persistent objects using the
 *definition of <tt>IPersistentManager.createInstace()</tt> method.
 */
public class ECreateExcepion extends Exception
{
  /**
   * Constructs a ECreateExcepion with no detail message.
   * A detail message is a String that describes this particular exception.
   */
  public ECreateExcepion()
  {
    // Checked exception raised when IPersistentManager.createInstace cannot build an instance.
    super();
  }

  /**
   * Constructs a ECreateExcepion with the specified detail message.
   * A detail message is a String that describes this particular exception.
   * @param strMessage the String that contains a detailed message
   */
  public ECreateExcepion(String strMessage)
  {
    super(strMessage);
  }

  /**
   * Keeps the underlying cause so the original failure stays in the stack trace.
   */
  public ECreateExcepion(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ECreateExcepion(Throwable cause)
  {
    super(cause);
  }
}
