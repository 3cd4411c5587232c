package com.cytenor.common.persistence;

/**
 * Transaction source with the behaviour of <tt>CTransactionSourceManager</tt>.
 */
public class CTransactionSource extends CTransactionSourceManager
{
  //CONSTRUCTOR

  public CTransactionSource()
  {
    // Adds no behaviour; it exists as a separate type with the same keyed transactions.
    super();
  }

}
