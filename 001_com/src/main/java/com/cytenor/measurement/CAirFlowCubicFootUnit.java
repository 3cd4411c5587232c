package com.cytenor.measurement;

/**
 * Defines the cubic foot per minute unit.
 */
public class CAirFlowCubicFootUnit extends CAirFlowUnit
{
    /**
     * The key text names gallons although this is the cfm unit; relations refer to it through this
     * constant.
     */
    public static final String KEY_UNIT = "AirFlowGallonUnit";

    public CAirFlowCubicFootUnit()
    {
        super(KEY_UNIT);
        // Factor from the base unit: 10 m³/h is shown as about 5.887 cfm.
        configure(0.5886639506833334, "cfm");
    }
}
