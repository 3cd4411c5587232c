/*
 * Motor power unit shown as hp; reading multiplies the stored value by its factor.
 */
package com.cytenor.measurement;

public class CMotorHorseUnit extends CMotorPowerUnit {
	public static final String KEY_MOTOR_HORSE_UNIT = "MotorHorseUnit";
	
	public CMotorHorseUnit() {
		super(KEY_MOTOR_HORSE_UNIT);
		configure(0.0013410219999999999, "hp");

	}
}
