package com.cytenor.measurement;

/**
 * Defines the small volume cubic foot unit.
 */
public class CCubicFootSmallUnit extends CSmallVolumeUnit
{
    /**
     * The key differs from the large volume foot key, so both units can be registered.
     */
    public static final String KEY_CUBIC_FOOT_UNIT = "CubicFootSmallUnit";

    public CCubicFootSmallUnit()
    {
        super(KEY_CUBIC_FOOT_UNIT);
        // Factor from cubic decimetres: 100 dm³ is shown as about 3.532 ft³.
        configure(0.03531983704100001, "ft³", "ft³");
    }
}
