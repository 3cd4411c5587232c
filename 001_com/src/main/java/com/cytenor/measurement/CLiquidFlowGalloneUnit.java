package com.cytenor.measurement;

/**
 * Defines the gallon per mimunte liquid unit.
 */
public class CLiquidFlowGalloneUnit extends CLiquidFlowUnit
{
    /**
     * Key used by the foot relation system for liquid flow.
     */
    public static final String KEY_UNIT = "LiquidFlowGallonUnit";

    public CLiquidFlowGalloneUnit()
    {
        super(KEY_UNIT);
        // Factor from m³/h: 10 m³/h is shown as 44.03 gpm.
        configure(4.403, "gpm");
    }
}
