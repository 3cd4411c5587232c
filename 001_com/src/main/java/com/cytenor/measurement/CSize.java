/*
 * Size value, starting at 0.0 when built without an argument.
 */
package com.cytenor.measurement;

public class CSize extends CMeasurementValue {
	public CSize() {
		this(0.0);
	}
	public CSize(double dValue) {
		super(CDimension.SIZE);
		setRealValue(dValue);
	}
}
