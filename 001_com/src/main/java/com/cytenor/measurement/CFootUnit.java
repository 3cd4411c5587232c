/*
 * Distance unit with ID FootUnit and factor 3.281; that ID keys the foot relations system.
 */
package com.cytenor.measurement;

/**
 * Defines the foot units.
 */
public class CFootUnit extends CDistanceUnit
{
    public static final String KEY_FOOT_UNIT = "FootUnit";

    public CFootUnit()
    {
        super(KEY_FOOT_UNIT);
        configure(3.281, "ft");
    }
}
