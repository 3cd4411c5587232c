/*
 * CPowerUnit subclass with ID KiloCalories, configured with factor 860.420650096 and abbreviation
 * kcal/h; CDimentionRegistry creates it by reflection.
 */
package com.cytenor.measurement;

/**
 * Defines the kilocalories units.
 */
public class CKiloCaloriesUnit extends CPowerUnit
{
    public static final String KEY_KILOCALORIES_UNIT = "KiloCalories";

    public CKiloCaloriesUnit()
    {
        super(KEY_KILOCALORIES_UNIT);
        configure(860.420650096, "kcal/h");
    }
}
