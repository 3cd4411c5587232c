/*
 * Motor power unit with factor 1, so reads equal stored values, shown as W.
 */
package com.cytenor.measurement;

public class CMotorWattUnit extends CMotorPowerUnit {
	public static final String KEY_MOTOR_WATT_UNIT = "MotorWattUnit";
	
	public CMotorWattUnit() {
		super(KEY_MOTOR_WATT_UNIT);
		configure(1, "W");

	}
}
