package com.cytenor.common.persistence;

/**
 * This interface describes object which is designed for getting the transaction specific
 *for successsing the class marked with the interface.
 */
public interface ITransactionSource
{
  /**
   * Returns the transaction specific to the implementing class.
   */
  public ITransaction getTransaction();
}
