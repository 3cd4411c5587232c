/*
 * Velocity unit shown as ft/s; a stored 1 reads as 3.281 through its factor.
 */
package com.cytenor.measurement;

public class CVelocityFootSecondUnit extends CVelocityUnit {
	public static final String KEY_VELOCITY_FOOT_SECOND_UNIT = "FootSecondVelocityUnit";
	public CVelocityFootSecondUnit() {
		super(KEY_VELOCITY_FOOT_SECOND_UNIT);
		configure(3.281, "ft/s");
	}
}
