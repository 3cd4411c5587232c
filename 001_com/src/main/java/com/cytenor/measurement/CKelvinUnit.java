package com.cytenor.measurement;

/**
 * Defines the kelvin temperature unit.
 */
public class CKelvinUnit extends CTemperatureUnit
{
    /**
     * Key that selects the kelvin relation system for temperature differences.
     */
    public static final String KEY_KELVIN_UNIT = "KelvinUnit";

    public CKelvinUnit()
    {
        super(KEY_KELVIN_UNIT);
    }

    /**
	 * Converts a kelvin value to celsius degrees.
	 *
	 * @param dValue the kelvin value
	 * @return double
	 */
    public double convertFrom(double dValue)
    {
        // Offset only: 273.15 K gives 0 °C.
        return dValue - 273.15;
    }

    /**
	 * Converts a celsius value to kelvin.
	 *
	 * @param dValue the celsius value
	 * @return double
	 */
    public double convertTo(double dValue)
    {
        // 0 °C gives 273.15 K.
        double nResult = dValue + 273.15;
        return nResult;
    }

    public String getAbbreviation()
    {
        return "°K";
    }
}
