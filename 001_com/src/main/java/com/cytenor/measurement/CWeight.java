/*
 * Weight value, starting at 0 when built without an argument.
 */
package com.cytenor.measurement;

public class CWeight extends CMeasurementValue {

	public CWeight() {
		this(0);
	}
	public CWeight(double dValue) {
		super(CDimension.WEIGHT);
		setRealValue(dValue);
	}
}
