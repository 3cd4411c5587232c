/*
 * Unit type tied to the WEIGHT dimension; the caller supplies only the ID.
 */
package com.cytenor.measurement;

public class CWeightUnit extends CMeasurementUnit {
	public CWeightUnit(String strID) {
		super(CDimension.WEIGHT, strID);
	}
}
