/*
 * Small volume unit with ID CubicDeciMeterUnit and factor 1.0; the meter relations system in
 * CDimensionRelations picks it for SMALL_VOLUME.
 */
package com.cytenor.measurement;

/**
 * Defines the Cubic Decimetter unit.
 */
public class CCubicDeciMeterUnit extends CSmallVolumeUnit
{
    public static final String KEY_CUBIC_DECI_METER_UNIT = "CubicDeciMeterUnit";

    public CCubicDeciMeterUnit()
    {
        super(KEY_CUBIC_DECI_METER_UNIT);
        configure(1.0, "dm³", "dm³");
    }


}
