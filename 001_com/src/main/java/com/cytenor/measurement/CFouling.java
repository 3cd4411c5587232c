/*
 * Fouling resistance measurement bound to the FOULING dimension; the no-argument constructor
 * starts it at 0.0.
 */
package com.cytenor.measurement;

/**
 * Defines the fouling value.
 */
public class CFouling extends CMeasurementValue
{
    public CFouling()
    {
        this(0.0);
    }

    public CFouling(double dValue)
    {
        super(CDimension.FOULING);
        setRealValue(dValue);
    }
}
