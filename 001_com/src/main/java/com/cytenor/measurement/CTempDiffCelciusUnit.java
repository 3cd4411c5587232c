/*
 * Temperature-difference unit with factor 1, so stored differences show unchanged in degrees C.
 */
package com.cytenor.measurement;

public class CTempDiffCelciusUnit extends CTempDiffUnit {
	public static final String KEY_DEGREES_UNIT = "TempDiffDegreesUnit";
	public CTempDiffCelciusUnit()	{
		super(KEY_DEGREES_UNIT);
		configure(1, "\u00b0C");
	}

}
