package com.cytenor.measurement;

/**
 * Defines the engine power measurement value.
 */
public class CEnginePower extends CMeasurementValue
{
    /**
     * A new engine power value starts at zero kilowatts.
     */
    public CEnginePower()
    {
        this(0.0);
    }

    public CEnginePower(double dValue)
    {
        super(CDimension.ENGINE_POWER);
        // The value is stored in the base unit, kilowatts.
        setRealValue(dValue);
    }
}
