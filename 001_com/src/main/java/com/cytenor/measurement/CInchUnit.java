/*
 * CSizeUnit subclass with ID InchUnit, configured with factor 0.03937 and abbreviation in.
 */
package com.cytenor.measurement;

/**
 * Defines the inch unit.
 */
public class CInchUnit extends CSizeUnit
{
    public static final String KEY_INCH_UNIT = "InchUnit";

    public CInchUnit()
    {
        super(KEY_INCH_UNIT);
        configure(0.03937, "in");
    }
}
