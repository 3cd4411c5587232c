/*
 * Temperature-difference value, starting at 0 when built without an argument.
 */
package com.cytenor.measurement;

public class CTempDiff extends CMeasurementValue {
	public CTempDiff() {
		this(0);
	}
	public CTempDiff(double dValue) {
		super(CDimension.TEMPDIFF);
		setRealValue(dValue);
	}
}
