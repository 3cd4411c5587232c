/*
 * Fouling unit with ID FoulingMeterKelvinWattUnit and factor 1.0, given a plain-text label and an
 * HTML superscript label; the meter system selects it for FOULING.
 */
package com.cytenor.measurement;

/**
 * Defines the 10-4 m2K/W fouling unit.
 */
public class CFoulingMeterKelvinWattUnit extends CFoulingUnit
{
    public static final String KEY_FOULING_METER_KELVIN_WATT_UNIT = "FoulingMeterKelvinWattUnit";

    public CFoulingMeterKelvinWattUnit()
    {
        super(KEY_FOULING_METER_KELVIN_WATT_UNIT);
        configure(1.0, "10-4m2K/W", "10<sup><font size='-2'>-4</font></sup> m<sup><font size='-2'>2</font></sup>K/W");
    }
}
