/*
 * Weight unit shown as lbs; a stored 10 reads as 22.05.
 */
package com.cytenor.measurement;

public class CPoundUnit extends CWeightUnit {
	public static final String KEY_POUND_UNIT = "PoundUnit";
	public CPoundUnit() {
		super(KEY_POUND_UNIT);
		configure(2.205, "lbs");
	}

}
