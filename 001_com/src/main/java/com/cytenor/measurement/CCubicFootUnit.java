/*
 * Volume unit with ID CubicFootUnit and factor 35.31983704100001; the foot relations system maps
 * VOLUME to it.
 */
package com.cytenor.measurement;

/**
 * Defines the cubic foot unit.
 */
public class CCubicFootUnit extends CVolumeUnit
{
    public static final String KEY_CUBIC_FOOT_UNIT = "CubicFootUnit";

    public CCubicFootUnit()
    {
        super(KEY_CUBIC_FOOT_UNIT);
        configure(35.31983704100001, "ft³", "ft³");
    }
}
