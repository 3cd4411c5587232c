/*
 * Unit type tied to the VELOCITY dimension; the caller supplies only the ID.
 */
package com.cytenor.measurement;

public class CVelocityUnit extends CMeasurementUnit {
	public CVelocityUnit(String strID) {
		super(CDimension.VELOCITY, strID);
	}
}
