/*
 * Fouling unit with ID FoulingFootFahrenheitBTUUnit and factor 5.678263341, given a plain-text
 * label and an HTML label with superscripts; the foot system selects it for FOULING.
 */
package com.cytenor.measurement;

/**
 * Defines the 10-4 h ft2 F/BTU fouling unit.
 */
public class CFoulingFootFahrenheitBTUUnit extends CFoulingUnit
{
    public static final String KEY_FOULING_FOOT_FAHRENHEIT_BTU_UNIT = "FoulingFootFahrenheitBTUUnit";

    public CFoulingFootFahrenheitBTUUnit()
    {
        super(KEY_FOULING_FOOT_FAHRENHEIT_BTU_UNIT);
        configure(5.678263341, "10-4hft2F/BTU", "10<sup><font size='-2'>-4</font></sup> h ft<sup><font size='-2'>2</font></sup>F/BTU");
    }
}
