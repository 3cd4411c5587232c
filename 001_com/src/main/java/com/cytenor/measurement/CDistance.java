/*
 * Distance measurement bound to the DISTANCE dimension; the no-argument constructor starts it at
 * 0.0.
 */
package com.cytenor.measurement;

/**
 * Defines the distance value.
 */
public class CDistance extends CMeasurementValue
{
    public CDistance()
    {
        this(0.0);
    }

    public CDistance(double dValue)
    {
        super(CDimension.DISTANCE);
        setRealValue(dValue);
    }
}
