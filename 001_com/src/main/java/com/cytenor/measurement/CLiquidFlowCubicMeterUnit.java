package com.cytenor.measurement;

/**
 * Defines the cubic metter per hour liquid unit.
 */
public class CLiquidFlowCubicMeterUnit extends CLiquidFlowUnit
{
    /**
     * Key used by the meter relation system for liquid flow.
     */
    public static final String KEY_LIQUID_FLOW_CUBIC_METER_UNIT = "LiquidFlowCubicMeterUnit";

    public CLiquidFlowCubicMeterUnit()
    {
        super(KEY_LIQUID_FLOW_CUBIC_METER_UNIT);
        // Factor 1.0 makes this the base unit of liquid flow.
        configure(1.0, "m³/h", "m³/h");
    }
}
