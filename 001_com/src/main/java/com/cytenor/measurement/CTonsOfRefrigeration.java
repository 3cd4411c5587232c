/*
 * Power unit shown as TR; reading multiplies the stored power by its factor, and writing divides
 * by it.
 */
package com.cytenor.measurement;

public class CTonsOfRefrigeration extends CPowerUnit {
	public static final String KEY_TONS_OF_REFRIGERATION_UNIT = "TonsOfRefrigeration";
	
	public CTonsOfRefrigeration() {
		super(KEY_TONS_OF_REFRIGERATION_UNIT);
		configure(0.284345136, "TR");

	}
}
