/*
 * Small-volume value, starting at 0.0 when built without an argument.
 */
package com.cytenor.measurement;

public class CSmallVolume extends CMeasurementValue {
	public CSmallVolume() {
		this(0.0);
	}
	public CSmallVolume(double dValue) {
		super(CDimension.SMALL_VOLUME);
		setRealValue(dValue);
	}
}
