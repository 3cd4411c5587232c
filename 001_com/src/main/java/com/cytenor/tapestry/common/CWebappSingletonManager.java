package com.cytenor.tapestry.common;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.ISingletonManager;

import java.util.HashMap;
import java.util.Map;

// ==============================================================================

/**
 * Singleton manager that keeps one singleton manager per webapp.
 */
public class CWebappSingletonManager implements ISingletonManager {
  /** Holds one singleton manager per webapp */
  private Map m_mapManagers = new HashMap();

  // ==============================================================================
  /**
   * Constructs a new CWebappSingletonManager.
   */
  public CWebappSingletonManager() {
  }

  // --------------------------------------------------------------------------------
  /**
   * Gets the singleton manager's key.
   * 
   * @return the key of singleton manager's.
   */
  protected Object getSingletonManagerKey() {
    // The context class loader identifies the webapp, so each webapp gets its own singletons even
    // when this class is shared between them.
    Object objKey = Thread.currentThread().getContextClassLoader();
    return objKey;
  }

  // --------------------------------------------------------------------------------
  /**
   * Gets the singleton manager based on the current classloader.
   * 
   * @return the singleton manager.
   */
  protected synchronized ISingletonManager getManager() {
    // Synchronized so two threads of one webapp cannot both create and store a separate manager
    // for the same key.
    Object objSingletonManagerKey = getSingletonManagerKey();
    ISingletonManager objManager = (ISingletonManager) m_mapManagers.get(objSingletonManagerKey);
    if (objManager == null) {
      objManager = new CSingletonManager();
      m_mapManagers.put(objSingletonManagerKey, objManager);
    }
    return objManager;
  }

  // --------------------------------------------------------------------------------
  /**
   * Gets the singleton based on the key passed.
   * 
   * @param  objKey  the key of singleton.
   * @return the singleton instance.
   */
  public Object getSingleton(Object objKey) {
    return getManager().getSingleton(objKey);
  }

  // --------------------------------------------------------------------------------
  /**
   * Sets the singleton based on the key passed.
   * 
   * @param objKey        the key of singleton.
   * @param objSingleton  the singleton.
   */
  public void setSingleton(Object objKey, Object objSingleton) {
    getManager().setSingleton(objKey, objSingleton);
  }
}
