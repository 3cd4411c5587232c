package com.cytenor.common.persistence;

import com.cytenor.common.EFailure;

/**
 * An operation performed within a transactional block.
 */
public interface IPersistenceOperation
{
  /**
   * Specify this operation's action body during transaction.
   * @param tm a CTransactionSourceManager where one or more transactions can be kept.
   * @throws EFailure if the implementation chooses to
   * throw FailureExceptions.
   */
  public void perform(CTransactionSourceManager tm) throws EFailure, ENoSuchObject;
}
