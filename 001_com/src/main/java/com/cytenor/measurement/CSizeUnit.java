/*
 * Unit type tied to the SIZE dimension; the caller supplies only the ID.
 */
package com.cytenor.measurement;

public class CSizeUnit extends CMeasurementUnit {
	public CSizeUnit(String strID) {
		super(CDimension.SIZE, strID);
	}
}
