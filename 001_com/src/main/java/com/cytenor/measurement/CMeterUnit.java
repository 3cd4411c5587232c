/*
 * Distance unit with factor 1, so values pass through unchanged, shown as m.
 */
package com.cytenor.measurement;

public class CMeterUnit extends CDistanceUnit {
	public static final String KEY_METER_UNIT = "MeterUnit";
	public CMeterUnit() {
		super(KEY_METER_UNIT);
		configure(1, "m");
	}
}
