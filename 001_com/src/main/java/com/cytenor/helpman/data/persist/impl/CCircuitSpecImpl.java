/*
 * Maps one row of circuitsandconnections onto a circuit specification. Fin type, refrigerant
 * system, circuit count and reference tube count identify the spec, and circuit code, inlet and
 * outlet connection sizes and an extra price describe it. CCircuitSpecManager builds instances
 * with createObject and calls load once per row.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCircuitSpec;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class represent circuit specificitions.
*/
public class CCircuitSpecImpl extends CCircuitSpec
	                      implements IPersistentObjectImpl {
  private static Debug debug = Debug.getDebug(CCircuitSpecImpl.class);

  protected static final String FINTYPE = "fintype";
  /**
   * The constant is named SYSTEM, but the column it reads is refrigerantsystem.
   */
  protected static final String SYSTEM = "refrigerantsystem";
  protected static final String NUMBER_OF_CIRCUITS = "numberofcircuits";
  protected static final String REFERENCE_NUMBER_OF_TUBES = "reference_number_of_tubes";
  protected static final String CIRCUIT_CODE = "circuitcode";
  protected static final String CONN_SIZE_IN = "connsizein";
  protected static final String CONN_SIZE_OUT = "connsizeout";
  protected static final String EXTRA_PRICE = "extraprice";

  public CCircuitSpecImpl() {
    super();
  }


  /**
   * This method loads information from objResultSet.
   */
  public void load ( ResultSet objResultSet ) throws EFailure, EDBFailure {
      try{
        m_strFinType = objResultSet.getString(FINTYPE);
        m_strRefrSystem = objResultSet.getString(SYSTEM);
        // getInt and getDouble turn an SQL NULL into 0, so a missing circuit count, tube count or
        // price loads as zero, while string columns stay null.
        m_nNumberOfCircuits = objResultSet.getInt(NUMBER_OF_CIRCUITS);
        m_nReferenceNoOfTubes = objResultSet.getInt(REFERENCE_NUMBER_OF_TUBES);
        m_strCircuitCode = objResultSet.getString(CIRCUIT_CODE);
        m_strConnSizeIn = objResultSet.getString(CONN_SIZE_IN);
        m_strConnSizeOut = objResultSet.getString(CONN_SIZE_OUT);
        m_nExtraPrice = objResultSet.getDouble(EXTRA_PRICE);
      }catch(SQLException e){
        debug.failure("Data base error. Cannot load a CCircuitSpecImpl data from result set.",e);
        throw new EDBFailure("Data base error. Cannot load a CCircuitSpecImpl data from result set.",e);
      }
    }
}
