/*
 * Velocity value, starting at 0.0 when built without an argument.
 */
package com.cytenor.measurement;

public class CVelocity extends CMeasurementValue {
	public CVelocity() {
		this(0.0);
	}
	public CVelocity(double dValue) {
		super(CDimension.VELOCITY);
		setRealValue(dValue);
	}
}
