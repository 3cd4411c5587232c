/*
 * Volume value, starting at 0 when built without an argument.
 */
package com.cytenor.measurement;

public class CVolume extends CMeasurementValue {
	public CVolume() {
		this(0);
	}
	public CVolume(double dValue) {
		super(CDimension.VOLUME);
		setRealValue(dValue);
	}
}
