/*
 * Unit type tied to the MOTOR_POWER dimension; the caller supplies only the ID.
 */
package com.cytenor.measurement;

public class CMotorPowerUnit extends CMeasurementUnit {
	public CMotorPowerUnit(String strID) {
		super(CDimension.MOTOR_POWER, strID);
	}
}
