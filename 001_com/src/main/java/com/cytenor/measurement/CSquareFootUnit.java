/*
 * Area unit whose plain and HTML abbreviations are both ft followed by a superscript two.
 */
package com.cytenor.measurement;

public class CSquareFootUnit extends CAreaUnit {
	public static final String KEY_SQUARE_FOOT_UNIT	= "SquareFootUnit";
	public CSquareFootUnit() {
		super(KEY_SQUARE_FOOT_UNIT);
		configure(10.764961000000001, "ft" + '\u00b2', "ft" + '\u00b2');
	}
}
