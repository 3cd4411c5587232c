package com.cytenor.measurement;

/**
 * Defines the fahrenheit temperature unit.
 */
public class CFahrenheitUnit extends CTemperatureUnit
{
    /**
     * Key that selects the fahrenheit relation system for temperature differences.
     */
    public static final String KEY_FAHRENHEIT_UNIT = "FahrenheitUnit";

    public CFahrenheitUnit()
    {
        // Offset conversions override the methods instead of configuring a factor.
        super(KEY_FAHRENHEIT_UNIT);
    }

    /**
	 * Converts a fahrenheit value to celsius degrees.
	 *
	 * @param dValue the fahrenheit value
	 * @return double
	 */
    public double convertFrom(double dValue)
    {
        // Maps to celsius, the base unit: 212 °F gives 100 °C.
        return (dValue - 32) * 5 / 9;
    }

    /**
	 * Converts a celsius value to fahrenheit degrees.
	 *
	 * @param dValue the celsius value
	 * @return double
	 */
    public double convertTo(double dValue)
    {
        // Inverse of convertFrom: 100 °C gives 212 °F.
        return 32 + (dValue * 9 / 5);
    }

    public String getAbbreviation()
    {
        return "°F";
    }
}
