/*
 * Velocity unit with factor 1, so stored velocities read unchanged as m/s.
 */
package com.cytenor.measurement;

public class CVelocityMeterSecondUnit extends CVelocityUnit {
	public static final String KEY_VELOCITY_METER_SECOND_UNIT = "MeterSecondVelocityUnit";
	public CVelocityMeterSecondUnit() {
		super(KEY_VELOCITY_METER_SECOND_UNIT);
		configure(1, "m/s");
	}
}
