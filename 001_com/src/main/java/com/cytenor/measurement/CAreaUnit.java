/*
 * Base for area units, tying each caller-given unit ID to the AREA dimension.
 */
package com.cytenor.measurement;

public class CAreaUnit extends CMeasurementUnit
{
    public CAreaUnit(String strID)
    {
        super(CDimension.AREA, strID);
    }
}
