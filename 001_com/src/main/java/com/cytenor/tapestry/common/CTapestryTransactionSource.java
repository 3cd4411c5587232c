package com.cytenor.tapestry.common;

import com.cytenor.common.persistence.CTransactionSourceManager;
import com.cytenor.common.persistence.ITransaction;
import com.cytenor.common.persistence.ITransactionManager;
import com.cytenor.common.persistence.ITransactionSource;

import net.sf.tapestry.IComponent;
import net.sf.tapestry.IRequestCycle;

// ======================================================================================

/**
 * Transaction source bound to a Tapestry component and its request cycle.
 */
public class CTapestryTransactionSource implements ITransactionSource {
  /**
   * Attribute key under which the per-request CTransactionSourceManager is kept; changing it
   * detaches callers from managers already stored under this value.
   */
  public static final String TRANSACTION_SOURCE_KEY = "com.galbetec.tapestry.common.CTransactionSourceManager";

  /* ITransactionManager instance. */
  private ITransactionManager m_objTransactionManager;

  /* IComponent instance. */
  private IComponent m_objComponent;

  // ====================================================================================
  /**
   * Constructs a new CTapestryTransactionSource.
   *
   * @param   objComp                An IComponent instance.
   * @param   objTransactionManager  An ITransactionManager instance.
   */
  public CTapestryTransactionSource(IComponent objComp, ITransactionManager objTransactionManager) {
    setComponent(objComp);
    setTransactionManager(objTransactionManager);
  }

  // --------------------------------------------------------------------------------------
  /**
   * Property accessor.
   *
   * @return An ITransactionManager instance.
   */
  public ITransactionManager getTransactionManager() {
    return m_objTransactionManager;
  }

  // --------------------------------------------------------------------------------------
  /**
   * Property mutator.
   *
   * @param transactionManager An ITransactionManager instance.
   */
  public void setTransactionManager(ITransactionManager transactionManager) {
    m_objTransactionManager = transactionManager;
  }

  // --------------------------------------------------------------------------------------
  /**
   * Component accessor.
   *
   * @return An IComponent instance.
   */
  public IComponent getComponent() {
    return m_objComponent;
  }

  // --------------------------------------------------------------------------------------
  /**
   * Component mutator.
   *
   * @param component An IComponent instance.
   */
  public void setComponent(IComponent component) {
    m_objComponent = component;
  }

  // ====================================================================================
  /**
   * Gets the CTransactionSourceManager based on a component.
   *
   * @param objComp An IComponent instance.
   *
   * @return An CTransactionSourceManager instance.
   */
  public static CTransactionSourceManager getTransactionSource(IComponent objComp) {
    // Resolves the request cycle through the component's page, so the component must already be
    // attached to a page.
    return getTransactionSource(objComp.getPage().getRequestCycle());
  }

  // --------------------------------------------------------------------------------------
  /**
   * Gets the CTransactionSourceManager based on a request cycle.
   *
   * @param objCycle An IRequestCycle instance.
   *
   * @return An CTransactionSourceManager instance.
   */
  public static CTransactionSourceManager getTransactionSource(IRequestCycle objCycle) {
    // Looks up the manager stored on the request cycle, so every caller in one request shares a
    // single CTransactionSourceManager; a new one is created and stored only when the attribute is
    // absent.
    CTransactionSourceManager objSource = (CTransactionSourceManager) objCycle.getAttribute(TRANSACTION_SOURCE_KEY);
    if (objSource == null) {
      objSource = new CTransactionSourceManager();
      objCycle.setAttribute(TRANSACTION_SOURCE_KEY, objSource);
    }
    return objSource;
  }

  // ====================================================================================
  /**
   * Gets an ITransaction instance based on the assigned component.
   * 
   * @return An ITransaction instance.
   */
  public ITransaction getTransaction() {
    // Uses the component given at construction; a null component fails here on the page lookup.
    return getTransaction(getComponent());
  }

  // --------------------------------------------------------------------------------------
  /**
   * Gets an ITransaction instance based on a component.
   * 
   * @param   objComp  An IComponent instance.
   * @return  An ITransaction instance.
   */
  public ITransaction getTransaction(IComponent objComp) {
    return getTransaction(objComp.getPage().getRequestCycle());
  }

  // --------------------------------------------------------------------------------------
  /**
   * Gets an ITransaction instance based on a request cycle.
   * 
   * @param   objRequestCycle  An IRequestCycle instance.
   * 
   * @return An ITransaction instance.
   */
  public ITransaction getTransaction(IRequestCycle objRequestCycle) {
    CTransactionSourceManager objSource = getTransactionSource(objRequestCycle);
    // Each call asks the transaction manager for a new transaction, but all transactions of a
    // request draw on the same shared source.
    return getTransactionManager().createTransaction(objSource);
  }
}
