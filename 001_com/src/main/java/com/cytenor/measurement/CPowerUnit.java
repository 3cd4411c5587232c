/*
 * Unit type tied to the POWER dimension; the caller supplies only the ID.
 */
package com.cytenor.measurement;

public class CPowerUnit extends CMeasurementUnit {

	public CPowerUnit(String strID) {
		super(CDimension.POWER, strID);
	}

}
