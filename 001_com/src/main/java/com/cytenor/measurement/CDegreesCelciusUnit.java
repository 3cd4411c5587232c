package com.cytenor.measurement;

/**
 * Defines the degrees celcius temperature unit.
 */
public class CDegreesCelciusUnit extends CTemperatureUnit
{
    /**
     * Key under which the celsius relation system is looked up.
     */
    public static final String KEY_DEGREES_UNIT = "DegreesUnit";

    public CDegreesCelciusUnit()
    {
        // the celsius degree is the base unit for the temperature
        // dimension, therefor the real value is equal with the
        // exterior value
        super(KEY_DEGREES_UNIT);
        // Conversions need no override because the factor is 1.0.
        configure(1.0, "°C");
    }

}
