/*
 * Unit type tied to the TEMPDIFF dimension; the caller supplies only the ID.
 */
package com.cytenor.measurement;

public class CTempDiffUnit extends CMeasurementUnit {
	public CTempDiffUnit(String strID) {
		super(CDimension.TEMPDIFF, strID);
	}
}
