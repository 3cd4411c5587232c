/*
 * Area unit with factor 1, abbreviated m with a superscript two in both forms.
 */
package com.cytenor.measurement;

public class CSquareMeterUnit extends CAreaUnit {
	public static final String KEY_SQUARE_METER_UNIT = "SquareMeterUnit";
	public CSquareMeterUnit() {
		super(KEY_SQUARE_METER_UNIT);
		configure(1, "m" + '\u00b2', "m" + '\u00b2');
	}

}
