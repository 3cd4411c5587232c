/*
 * Declares the factory methods for ITransaction objects, one with no argument and one taking a
 * CTransactionSourceManager.
 */
package com.cytenor.common.persistence;

/**
 * Creates transactions.
 */
public interface ITransactionManager
{
  /**
   * Creates simple ITransaction.
   */
  public ITransaction createTransaction();
  public ITransaction createTransaction(CTransactionSourceManager objTransactionSourceManager);
}
