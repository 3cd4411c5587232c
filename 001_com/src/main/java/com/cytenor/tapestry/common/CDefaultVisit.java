/*
 * Default visit created by the engine, using the base map storage.
 */
package com.cytenor.tapestry.common;

public class CDefaultVisit extends CBaseVisit {

  public CDefaultVisit(CApplicationEngine objEngine) {
    super(objEngine);
  }
}
