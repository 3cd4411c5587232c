/*
 * Area measurement bound to the AREA dimension; the no-argument constructor starts it at 0.0.
 */
package com.cytenor.measurement;

/**
 * Defines the area value.
 */
public class CArea extends CMeasurementValue
{
    public CArea()
    {
        this(0.0);
    }

    public CArea(double dValue)
    {
        super(CDimension.AREA);
        setRealValue(dValue);
    }
}
