/*
 * Air flow measurement bound to the AIR_FLOW dimension; the no-argument constructor starts it at a
 * real value of 0.0.
 */
package com.cytenor.measurement;

/**
 * Defines the air flow value.
 */
public class CAirFlow extends CMeasurementValue
{
    public CAirFlow()
    {
        this(0.0);
    }

    public CAirFlow(double dValue)
    {
        super(CDimension.AIR_FLOW);
        setRealValue(dValue);
    }
}
