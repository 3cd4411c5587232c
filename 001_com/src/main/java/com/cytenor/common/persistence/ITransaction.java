package com.cytenor.common.persistence;

/**
 * Must be implemented from every structure or object relational mapping tool to observe
 *events of type ITransactionListener.<br>
 */
public interface ITransaction
{

  //CONSTANTS

  public static final int TRANSACTION_INIT = -1;
  /**
   * The states are plain ints; CAbstractTransaction starts in TRANSACTION_EMPTY, not
   * TRANSACTION_INIT.
   */
  public static final int TRANSACTION_BEGIN = 0;
  public static final int TRANSACTION_CLOSED = 1;
  public static final int TRANSACTION_EMPTY = 2;


  //BEHAVIOUR

  /**
   * Initialize a transaction.
   */
  public void init();

  /**
   * Make the transaction active i.e. legal and ready to commence
   *waiting or updating operations against underlying persistent manager (DB or Structure).
   */
  public void begin();
  /**
   * commit and rollback declare no checked exceptions, so failures can only come as runtime
   * exceptions.
   */
  public void commit();
  public void rollback();
  //Closes the transaction.
  public void close();
  //Query the state of the transaction.
  public int getState();

  /**
   * Returns the underlying persistence object as a plain Object; the caller must cast it.
   */
  public Object getNativePM();
}
