/*
 * CPowerUnit subclass with ID KiloWatsUnit, factor 1.0 and abbreviation kW, listed in
 * CDimentionRegistry.
 */
package com.cytenor.measurement;

/**
 * Defines the kilo watts unit.
 */
public class CKiloWatsUnit extends CPowerUnit
{
    public static final String KEY_KILOWATS_UNIT = "KiloWatsUnit";

    public CKiloWatsUnit()
    {
        super(KEY_KILOWATS_UNIT);
        configure(1.0, "kW");
    }
}
