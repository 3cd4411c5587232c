package com.cytenor.common.persistence;

/**
 * This is an abstract class that implements common operations (functionality)
 * on Transaction objects.
 * It is a base class for all implementation. also add ability for maintaining
 *states.
 */
public abstract class CAbstractTransaction implements ITransaction
{
  //STATIC VARIABLES

  /** The object counter for debug purposes. */
  private static long m_nObjectCounter = 0;

  //INSTANCE VARIABLES

  /** State holder for the Transaction. */
  private int m_nState = ITransaction.TRANSACTION_EMPTY;

  //CONSTRUCTOR
  public CAbstractTransaction()
  {
    // Starts in TRANSACTION_EMPTY; the counter is not touched here, so subclasses call incCounter
    // and decCounter themselves.
    super();
  }

  //STATE operations

  /**
   * Returns the current state of the transaction.
   * @return one of the TRANSACTION_* values specified in Transaction interface.
   */
  public int getState()
  {
    return m_nState;
  }

  /**
   * Updates the state of the transaction.
   * @param nState one of the TRANSACTION_* values specified in Transaction interface.
   */
  public void setState(int nState)
  {
    // No check is made that nState is one of the TRANSACTION_* values.
    m_nState = nState;
  }

  /**
   * Increments by one the total number of Transaction objects.
   */
  protected synchronized void incCounter()
  {
    // These methods are synchronized instance methods, so each locks its own object rather than
    // the class, and updates from different transactions are not serialized against each other.
    ++m_nObjectCounter;
  }

  /**
   * Decrements by one the total number of Transaction objects.
   */
  protected synchronized void decCounter()
  {
    --m_nObjectCounter;
  }

  /**
   * Returns the total number of active transaction object for debug purposes.
   * @return the total number of Transaction objects.
   */
  protected synchronized long getCounter()
  {
    return m_nObjectCounter;
  }
}
