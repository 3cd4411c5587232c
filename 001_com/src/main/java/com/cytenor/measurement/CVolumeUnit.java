/*
 * Unit type tied to the VOLUME dimension; the caller supplies only the ID.
 */
package com.cytenor.measurement;

public class CVolumeUnit extends CMeasurementUnit {

	public CVolumeUnit(String strID) {
		super(CDimension.VOLUME, strID);
	}
}
