/*
 * Stores visit objects in a hash map with any key; setting an existing key replaces its value, and
 * an unknown key reads as null.
 */
package com.cytenor.tapestry.common;

import java.util.HashMap;
import java.util.Map;

import net.sf.tapestry.engine.AbstractEngine;

public abstract class CBaseVisit implements IVisit {

  protected Map m_mapObjects;
  protected AbstractEngine m_objEngine;

  public CBaseVisit(AbstractEngine objEngine) {
    m_objEngine = objEngine;
    m_mapObjects = new HashMap();
  }

  public Object getObject(Object objKey) {
    return m_mapObjects.get(objKey);
  }

  public void setObject(Object objKey, Object objValue) {
    m_mapObjects.put(objKey, objValue);
  }
}
