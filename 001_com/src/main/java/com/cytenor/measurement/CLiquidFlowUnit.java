/*
 * Base for liquid flow units, tying each caller-given ID to the LIQUID_FLOW dimension.
 */
package com.cytenor.measurement;

public class CLiquidFlowUnit extends CMeasurementUnit
{
    public CLiquidFlowUnit(String strID)
    {
        super(CDimension.LIQUID_FLOW, strID);
    }
}
