/*
 * Unit type tied to the TEMPERATURE dimension; the caller supplies only the ID.
 */
package com.cytenor.measurement;

public class CTemperatureUnit extends CMeasurementUnit {

	public CTemperatureUnit(String strID) {
		super(CDimension.TEMPERATURE, strID);
	}

}
