/*
 * Size unit with factor 1 and abbreviation mm, so stored sizes show unchanged.
 */
package com.cytenor.measurement;

public class CMillimeterUnit extends CSizeUnit {
	public static final String KEY_MILLIMETER_UNIT = "MillimeterUnit";
	public CMillimeterUnit() {
		super(KEY_MILLIMETER_UNIT);
		configure(1, "mm");
	}

}
