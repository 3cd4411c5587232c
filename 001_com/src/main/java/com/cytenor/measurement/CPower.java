/*
 * Power value; the no-argument constructor starts it at 0.
 */
package com.cytenor.measurement;

public class CPower extends CMeasurementValue {

	public CPower() {
		this(0);
	}
	
	public CPower(double dValue) {
		super(CDimension.POWER);
		setRealValue(dValue);
	}
	
}
