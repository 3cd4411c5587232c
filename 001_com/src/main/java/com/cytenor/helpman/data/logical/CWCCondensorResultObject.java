package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CWCCDiamMap;
import com.cytenor.helpman.data.persist.CWCCShellDiameter;
import com.cytenor.helpman.data.persist.CWCCShellDiameterPassCount;

/**
 * 
 * Result object for a Water Cooled Condensor question.
 * See the field comments for explanations of all values.
 * 
 */
public class CWCCondensorResultObject extends CBaseResultObject {

	/**
	 * The product selection result.
	 */
	private CLogicalWCCondensor m_objLogicalWCCProduct;
	
	/**
	 * The shell-pass combination result.
	 */
	private CWCCShellDiameterPassCount m_objShellPassRecord;
	
	/**
	 * The pass count.
	 */
	private int m_nPasses;
	
	/**
	 * The water velocity in water tubes.
	 */
	private double m_nWaterVel;
	
	/**
	 * Pressure drop on water side
	 */
	private double m_nPressureDrop;
	
	/**
	 * The inlet connection diameter.
	 */
	private CWCCDiamMap m_objInletConn;
	
	/**
	 * The outlet connection diameter.
	 */
	private CWCCDiamMap m_objOutletConn;
	
	/**
	 * the operating weight of the condenser.
	 */
	private double m_nOperatingWeight;
	
	/**
	 * The shell diameter.
	 */
	private CWCCShellDiameter m_objShellDiam;
	
	/**
	 * @return Returns the passes.
	 */
	public int getPasses() {
		// Until set, the pass count is 0 and the doubles below are 0.0. A result that was never
		// filled in is not told apart from a zero result.
		return m_nPasses;
	}
	

	/**
	 * @return Returns the pressureDrop.
	 */
	public double getPressureDrop() {
		return m_nPressureDrop;
	}

	/**
	 * @return Returns the waterVel.
	 */
	public double getWaterVel() {
		return m_nWaterVel;
	}

	/**
	 * @param passes The passes to set.
	 */
	public void setPasses(int passes) {
		m_nPasses = passes;
	}


	/**
	 * @param pressureDrop The pressureDrop to set.
	 */
	public void setPressureDrop(double pressureDrop) {
		m_nPressureDrop = pressureDrop;
	}

	/**
	 * @param waterVel The waterVel to set.
	 */
	public void setWaterVel(double waterVel) {
		m_nWaterVel = waterVel;
	}


	/**
	 * @return Returns the logicalWCCProduct.
	 */
	public CLogicalWCCondensor getLogicalWCCProduct() {
		// Returns null until a product has been set, and the same holds for the record and
		// diameter getters below.
		return m_objLogicalWCCProduct;
	}

	/**
	 * @param logicalWCCProduct The logicalWCCProduct to set.
	 */
	public void setLogicalWCCProduct(CLogicalWCCondensor logicalWCCProduct) {
		// Stores the reference, so the result and the caller share one product object.
		m_objLogicalWCCProduct = logicalWCCProduct;
	}


	/**
	 * @return Returns the shellPassRecord.
	 */
	public CWCCShellDiameterPassCount getShellPassRecord() {
		return m_objShellPassRecord;
	}

	/**
	 * @param shellPassRecord The shellPassRecord to set.
	 */
	public void setShellPassRecord(CWCCShellDiameterPassCount shellPassRecord) {
		// Stores the shell and pass record by reference, without copying it.
		m_objShellPassRecord = shellPassRecord;
	}

	/**
	 * @return Returns the inletConn.
	 */
	public CWCCDiamMap getInletConn() {
		return m_objInletConn;
	}
	
	/**
	 * @param inletConn The inletConn to set.
	 */
	public void setInletConn(CWCCDiamMap inletConn) {
		// Inlet and outlet connections are separate fields and may be set to the same object.
		m_objInletConn = inletConn;
	}
	
	/**
	 * @return Returns the outletConn.
	 */
	public CWCCDiamMap getOutletConn() {
		return m_objOutletConn;
	}
	
	/**
	 * @param outletConn The outletConn to set.
	 */
	public void setOutletConn(CWCCDiamMap outletConn) {
		m_objOutletConn = outletConn;
	}


	/**
	 * @return Returns the operatingWeight.
	 */
	public double getOperatingWeight() {
		return m_nOperatingWeight;
	}
	
	/**
	 * @param operatingWeight The operatingWeight to set.
	 */
	public void setOperatingWeight(double operatingWeight) {
		// The weight is stored as given, with no check on its sign or range.
		m_nOperatingWeight = operatingWeight;
	}

	/**
	 * @return Returns the shellDiam.
	 */
	public CWCCShellDiameter getShellDiam() {
		return m_objShellDiam;
	}
	
	/**
	 * @param shellDiam The shellDiam to set.
	 */
	public void setShellDiam(CWCCShellDiameter shellDiam) {
		// Stores the shell diameter by reference. This result object never derives it from the
		// shell and pass record.
		m_objShellDiam = shellDiam;
	}
}
