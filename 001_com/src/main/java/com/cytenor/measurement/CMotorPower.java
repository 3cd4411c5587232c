/*
 * Motor power value; the no-argument constructor starts it at 0.
 */
package com.cytenor.measurement;

public class CMotorPower extends CMeasurementValue {

	public CMotorPower() {
		this(0);
	}
	
	public CMotorPower(double dValue) {
		super(CDimension.MOTOR_POWER);
		setRealValue(dValue);
	}
	
}
