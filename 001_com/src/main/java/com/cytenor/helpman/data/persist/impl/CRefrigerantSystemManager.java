/*
 * Singleton manager for refrigerant system rows: it names the refrigerantsystem table, creates
 * CRefrigerantSystemImpl objects, and leaves loading to the inherited loadPersistentObjects. It
 * offers a listing without the any_system entry plus a default lookup by the id dx. Unlike the
 * refrigerant manager, the default lookup never returns null: when dx cannot be found it falls
 * back to a static dx object built in code.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CRefrigerantSystem;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IRefrigerantSystemManager;

import java.util.HashMap;
import java.util.Map;

public class CRefrigerantSystemManager extends CBaseManager implements IRefrigerantSystemManager {
  public static final String TABLE_NAME = "refrigerantsystem";
  public static final String DEFAULT_REF_SYSTEM = "dx";
  public static final String ANY_SYSTEM = "any_system";
  /**
   * Public, static and shared: every caller of the fallback gets this same instance, and its
   * values are set once in the static block below.
   */
  public static CRefrigerantSystem s_objRefrigerantSystem = new CRefrigerantSystem();
  static {
    s_objRefrigerantSystem.setRefrigerantSystem("dx");
    s_objRefrigerantSystem.setDescripton("dry expansion");
    s_objRefrigerantSystem.setDescriptionKey("helpman|application|system|dx");
  }

  private static Debug debug = Debug.getDebug(CRefrigerantSystemManager.class);
  private static CRefrigerantSystemManager m_objInstance = null;

  private CRefrigerantSystemManager() throws EFailure, EDBFailure {
  }

  public String getTableName() {
    return TABLE_NAME;
  }

  public Map getAllPersitentObjects() {
    Map mapAll = super.getAllPersitentObjects();
    Map mapWithoutAny = new HashMap();
    mapWithoutAny.putAll(mapAll);
    // Only the copy is trimmed, so the inherited map keeps its any_system entry.
    mapWithoutAny.remove(ANY_SYSTEM);
    return mapWithoutAny;
  }

  protected IPersistentObject createObject() {
    return new CRefrigerantSystemImpl();
  }

  protected void initialize() throws EFailure, EDBFailure {
    loadPersistentObjects();
  }

  public IPersistentObject getDefaultRefrigerantSystem() {
    try {
      return getObjectByID(DEFAULT_REF_SYSTEM);
    } catch (ENotSuchDataObject eNSDO) {
      debug.failure("Cannot get a default refrigerant system " + DEFAULT_REF_SYSTEM + " from data base.", eNSDO);
    }

    return s_objRefrigerantSystem;
  }

  public static synchronized CRefrigerantSystemManager createInstance() throws EFailure, EDBFailure {
    if (m_objInstance == null) {
      m_objInstance = new CRefrigerantSystemManager();
    }

    return m_objInstance;
  }
}
