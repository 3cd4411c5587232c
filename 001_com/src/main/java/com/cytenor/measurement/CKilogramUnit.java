/*
 * Weight unit with ID KilogramUnit, factor 1.0 and abbreviation kg, loaded through
 * CDimentionRegistry's class list.
 */
package com.cytenor.measurement;

/**
 * Defines the KiloGram units.
 */
public class CKilogramUnit extends CWeightUnit
{
    public static final String KEY_KILOGRAM_UNIT = "KilogramUnit";

    public CKilogramUnit()
    {
        super(KEY_KILOGRAM_UNIT);
        configure(1.0, "kg");
    }
}
