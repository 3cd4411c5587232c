/*
 * Liquid flow measurement bound to the LIQUID_FLOW dimension; the no-argument constructor starts
 * it at 0.0.
 */
package com.cytenor.measurement;

/**
 * Defines the liquid flow value.
 */
public class CLiquidFlow extends CMeasurementValue
{
    public CLiquidFlow()
    {
        this(0.0);
    }

    public CLiquidFlow(double dValue)
    {
        super(CDimension.LIQUID_FLOW);
        setRealValue(dValue);
    }
}
