/*
 * Singleton manager for refrigerant rows: it names the refrigerant table, supplies
 * CRefrigerantImpl objects, and leaves loading to the inherited loadPersistentObjects on
 * initialize. On top of the inherited store it adds a default lookup by fixed id and a listing
 * that hides the 'Any' entry. Get it only through createInstance, because the constructor is
 * private.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IRefrigerantManager;

import java.util.HashMap;
import java.util.Map;

public class CRefrigerantManager extends CBaseManager implements IRefrigerantManager {
  public static final String TABLE_NAME = "refrigerant";
  public static final String DEFAULT_REFRIGERANT = "R404A";
  public static final String ANY_REFRIGERANT = "Any";

  private static Debug debug = Debug.getDebug(CRefrigerantManager.class);

  private static CRefrigerantManager m_objInstance = null;

  private CRefrigerantManager() throws EFailure, EDBFailure {
  }

  public String getTableName() {
    return TABLE_NAME;
  }

  protected IPersistentObject createObject() {
    return new CRefrigerantImpl();
  }

  protected void initialize() throws EFailure, EDBFailure {
    loadPersistentObjects();
  }

  public IPersistentObject getDefaultRefrigerant() {
    try {
      // Looks up the fixed id R404A; if the base manager reports it missing, the failure is logged
      // and null is returned, so callers must handle null.
      return getObjectByID(DEFAULT_REFRIGERANT);
    } catch (ENotSuchDataObject eNSDO) {
      debug.failure("Cannot get a default refrigerant " + DEFAULT_REFRIGERANT + " from data base.", eNSDO);
    }

    return null;
  }

  public static synchronized CRefrigerantManager createInstance() throws EFailure, EDBFailure {
    if (m_objInstance == null) {
      m_objInstance = new CRefrigerantManager();
    }

    return m_objInstance;
  }

  /**
   * @return Map. All persistent objects [string_id->IPersistentObject] except the 'Any' refrigerant.
   */
  public Map getAllPersitentObjects() {
    Map mapAll = super.getAllPersitentObjects();
    Map mapWithoutAny = new HashMap();
    // Removing from this copy leaves the inherited map untouched; the key match is exact, so
    // {R404A, Any} becomes {R404A} while a key 'any' would stay.
    mapWithoutAny.putAll(mapAll);
    mapWithoutAny.remove(ANY_REFRIGERANT);
    return mapWithoutAny;
  }
}
