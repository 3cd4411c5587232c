/*
 * Base for air flow units, tying each caller-given unit ID to the AIR_FLOW dimension.
 */
package com.cytenor.measurement;

public class CAirFlowUnit extends CMeasurementUnit
{
    public CAirFlowUnit(String strID)
    {
        super(CDimension.AIR_FLOW, strID);
    }
}
