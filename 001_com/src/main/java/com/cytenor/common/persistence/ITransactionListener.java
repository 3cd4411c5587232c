package com.cytenor.common.persistence;

/**
 * Listener for transaction events.
 */
public interface ITransactionListener
{
  /**
   * Invoked when a transaction begins.
   */
  public void transactionBegin();

  /**
   * Invoked when a transaction is closed.
   */
  public void transactionClosed();

  /**
   * Invoked when a transaction is committed.
   */
  public void transactionCommit();

  /**
   * Invoked when a transaction is rolled back.
   */
  public void transactionRollback();
}
