/*
 * Volume unit with ID CubicMeterUnit and factor 1.0; the meter relations system maps VOLUME to it.
 */
package com.cytenor.measurement;

/**
 * Defines the Cubic Metter unit.
 */
public class CCubicMeterUnit extends CVolumeUnit
{
    public static final String KEY_CUBIC_METER_UNIT = "CubicMeterUnit";

    public CCubicMeterUnit()
    {
        super(KEY_CUBIC_METER_UNIT);
        configure(1.0, "m³", "m³");
    }


}
