/*
 * Loads circuitsandconnections into a sorted map and answers lookups by fin type, system, circuit
 * count and reference tube count. initialize swaps in a TreeMap ordered by CCircuitSpecComparator
 * before loading, so every key must be a CCircuitSpecID and the map values come back in that
 * order. getCircuitSpec first tries an exact key match and otherwise scans for the closest spec
 * with more circuits.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCircuitSpec;
import com.cytenor.helpman.data.persist.CCircuitSpecID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICircuitSpecManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.Iterator;
import java.util.TreeMap;

public class CCircuitSpecManager extends CBaseManager implements
    ICircuitSpecManager {
  public final static String TABLE_NAME = "circuitsandconnections";
  private static CCircuitSpecManager m_objInstance = null;
  private static Debug debug = Debug.getDebug(CCircuitSpecManager.class);

  private CCircuitSpecManager() throws EFailure, EDBFailure {}

  public String getTableName() {
    return TABLE_NAME;
  }

  public IPersistentObject createObject() {
    return new CCircuitSpecImpl();
  }

  protected void initialize() throws EFailure, EDBFailure {
    // This must run before loadPersistentObjects so that the loaded specs land in the sorted map.
    // Because the comparator decides equality, a null system and an empty system find the same
    // entry.
    m_mapProducts = new TreeMap(new CCircuitSpecComparator());
    loadPersistentObjects();
  }

  public static synchronized CCircuitSpecManager getInstance() throws EFailure,
      EDBFailure {
    if (m_objInstance == null) {
      m_objInstance = new CCircuitSpecManager();
    }
    return m_objInstance;
  }

  public CCircuitSpec getCircuitSpec(String strFinType, String strSystem,
                                     int nNumberOfCircuits,
                                     int nRefNumberOfTubes) throws EFailure,
      EDBFailure, ENotSuchDataObject {
    CCircuitSpecID objID = new CCircuitSpecID(strFinType, strSystem,
                                              nNumberOfCircuits,
                                              nRefNumberOfTubes);
    CCircuitSpec objCircuitSpecFinal = null;
    try {
      objCircuitSpecFinal = (CCircuitSpec)getObjectByID(objID);
      return objCircuitSpecFinal;
    }catch(ENotSuchDataObject e){
      // No exact match: take the first spec with more circuits than required
      objCircuitSpecFinal = null;
      // Values come back in comparator order, so among specs with the same fin type, system and
      // tube count, the first match has the fewest circuits above the request. For example, asking
      // for 3 circuits with 10 tubes when specs with 2, 4 and 6 circuits exist returns the
      // 4-circuit spec.
      Iterator iterator = m_mapProducts.values().iterator();
      while(iterator.hasNext()){
        CCircuitSpec objCircuitSpec = (CCircuitSpec)iterator.next();
        if(objCircuitSpec.getFinType().equals(strFinType) &&
           equalsRefSystem(objCircuitSpec.getRefrSystem(), strSystem) &&
           objCircuitSpec.getReferenceNoOfTubes() == nRefNumberOfTubes &&
           objCircuitSpec.getNumberOfCircuits() > nNumberOfCircuits
           ){
          objCircuitSpecFinal = objCircuitSpec;
          break;
        }
      }
      if(objCircuitSpecFinal == null){
        throw new ENotSuchDataObject("There isn't a CCircuitSpec which values are equals with required. ID = " + objID.toString());
      }else{
        return objCircuitSpecFinal;
      }
    }
  }

  /**
   * Treats null and empty as no system. It returns true when both systems are missing, and
   * otherwise only when the required system is present and equal to the product's. For example,
   * ("", null) gives true and ("R", "") gives false.
   */
  private boolean equalsRefSystem(String strProductRefrSystem, String strRequiredRefrSystem){
    if(strProductRefrSystem != null && !strProductRefrSystem.equals("") ||
       strRequiredRefrSystem != null && !strRequiredRefrSystem.equals("")){
      return strRequiredRefrSystem != null && strRequiredRefrSystem.equals(strProductRefrSystem);
    }else{
      return true;
    }
  }
}
