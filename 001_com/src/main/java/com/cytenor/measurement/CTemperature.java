/*
 * Temperature value, starting at 0 when built without an argument.
 */
package com.cytenor.measurement;

public class CTemperature extends CMeasurementValue {

	public CTemperature() {
		this(0);
	}
	
	public CTemperature(double dValue) {
		super(CDimension.TEMPERATURE);
		setRealValue(dValue);
	}
	
}
