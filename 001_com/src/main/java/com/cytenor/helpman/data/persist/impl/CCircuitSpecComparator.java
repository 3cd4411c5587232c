/*
 * Orders CCircuitSpecID keys by fin type, then refrigerant system, then number of circuits, then
 * reference number of tubes, and stops at the first field that differs. getInstance hands out one
 * lazily created shared comparator.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.helpman.data.persist.CCircuitSpecID;

import java.util.Comparator;

public class CCircuitSpecComparator implements Comparator{
  private static CCircuitSpecComparator objCircuitSpecComparator = null;

  public int compare(Object o1, Object o2) {
    CCircuitSpecID objCircuitSpec1 = (CCircuitSpecID)o1;
    CCircuitSpecID objCircuitSpec2 = (CCircuitSpecID)o2;

    String strFinType = objCircuitSpec1.getFinType();
    String strRefSystem = objCircuitSpec1.getSystem();
    int nNumCircuits = objCircuitSpec1.getNumberOfCircuits();
    int nRefNumberOfTubes = objCircuitSpec1.getRefNumberOfTubes();

    int nResult = 0;
    nResult = strFinType.compareTo(objCircuitSpec2.getFinType());
    if(nResult == 0){
      // A null or empty system counts as no system: two missing systems are equal, and a missing
      // system sorts before any present one. For example, (A, null, 2, 10) compared with (A, R, 1,
      // 10) returns -1 even though it has more circuits.
      if(strRefSystem != null && !strRefSystem.equals("")){
        if(objCircuitSpec2.getSystem() != null && !objCircuitSpec2.getSystem().equals("")){
          nResult = strRefSystem.compareTo(objCircuitSpec2.getSystem());
        }else{
          nResult = 1;
        }
      }else{
        if(objCircuitSpec2.getSystem() != null && !objCircuitSpec2.getSystem().equals("")){
          nResult = -1;
        }else{
          nResult = 0;
        }
      }
      if(nResult == 0){
        nResult = new Integer(nNumCircuits).compareTo(new Integer(objCircuitSpec2.getNumberOfCircuits()));
        if(nResult == 0){
          nResult = new Integer(nRefNumberOfTubes).compareTo(new Integer(objCircuitSpec2.getRefNumberOfTubes()));
        }
      }
    }
    return nResult;
  }
  public static CCircuitSpecComparator getInstance(){
    if(objCircuitSpecComparator == null){
      objCircuitSpecComparator = new CCircuitSpecComparator();
    }
    return objCircuitSpecComparator;
  }
}
