/*
 * CPowerUnit subclass with ID BritishTermalUnit, passing factor 3412.141633128 and abbreviation
 * Btu/hr to configure.
 */
package com.cytenor.measurement;

/**
 * Defines the British Termal unit.
 */
public class CBritishTermalUnit extends CPowerUnit
{
    public static final String KEY_BRITISH_TERMAL_UNIT = "BritishTermalUnit";

    public CBritishTermalUnit()
    {
        super(KEY_BRITISH_TERMAL_UNIT);
        configure(3412.141633128, "Btu/hr");
    }
}
