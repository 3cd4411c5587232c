/*
 * Base for distance units, tying each caller-given unit ID to the DISTANCE dimension.
 */
package com.cytenor.measurement;

public class CDistanceUnit extends CMeasurementUnit
{
    public CDistanceUnit(String strID)
    {
        super(CDimension.DISTANCE, strID);
    }
}
