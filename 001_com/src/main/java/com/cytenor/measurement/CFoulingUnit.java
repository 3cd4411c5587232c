/*
 * Abstract base tying each fouling unit's ID to the FOULING dimension; it can only be created
 * through a concrete subclass.
 */
package com.cytenor.measurement;

public abstract class CFoulingUnit extends CMeasurementUnit
{
    public CFoulingUnit(String strID)
    {
        super(CDimension.FOULING, strID);
    }
}
