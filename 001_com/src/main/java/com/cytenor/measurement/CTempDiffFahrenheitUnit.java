/*
 * Replaces the factor with fixed 5/9 and 9/5 scaling, so writing 9 stores 5 and a stored 5 reads
 * as 9.
 */
package com.cytenor.measurement;

public class CTempDiffFahrenheitUnit extends CTempDiffUnit {
	public static final String KEY_FAHRENHEIT_UNIT = "TempDiffFahrenheitUnit";
	public CTempDiffFahrenheitUnit() {
		super(KEY_FAHRENHEIT_UNIT);
	}
	public double convertFrom(double value) {
		return value * 5 / 9;
	}
 	public double convertTo(double value) {
		return value * 9 / 5;
	}
	public String getAbbreviation() {
		return "\u00b0F"; 
	}
}
