package com.cytenor.measurement;

/**
 * Defines the cubic metter per hour unit.
 */
public class CAirFlowCubicMeterUnit extends CAirFlowUnit
{
    /**
     * Key used by the meter relation system for the air flow dimension.
     */
    public static final String KEY_UNIT = "AirFlowCubicMeterUnit";

    public CAirFlowCubicMeterUnit()
    {
        super(KEY_UNIT);
        // Factor 1.0 makes this the base unit of the air flow dimension.
        configure(1.0, "m³/h", "m³/h");
    }
}
