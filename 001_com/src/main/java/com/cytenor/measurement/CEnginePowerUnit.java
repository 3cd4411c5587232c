/*
 * Base for engine power units, tying each caller-given ID to the ENGINE_POWER dimension.
 */
package com.cytenor.measurement;

public class CEnginePowerUnit extends CMeasurementUnit
{
    public CEnginePowerUnit(String strID)
    {
        super(CDimension.ENGINE_POWER, strID);
    }
}
