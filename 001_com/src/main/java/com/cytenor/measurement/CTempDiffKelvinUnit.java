/*
 * Temperature-difference unit with factor 1, shown with the abbreviation set in configure.
 */
package com.cytenor.measurement;

public class CTempDiffKelvinUnit extends CTempDiffUnit {
	public static final String KEY_KELVIN_UNIT = "TempDiffKelvinUnit";
	public CTempDiffKelvinUnit() {
		super(KEY_KELVIN_UNIT);
		configure(1, "\u00b0K");
	}
}
