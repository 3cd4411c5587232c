/*
 * Unit type tied to the SMALL_VOLUME dimension; the caller supplies only the ID.
 */
package com.cytenor.measurement;

public class CSmallVolumeUnit extends CMeasurementUnit {
	public CSmallVolumeUnit(String strID) {
		super(CDimension.SMALL_VOLUME, strID);
	}
}
