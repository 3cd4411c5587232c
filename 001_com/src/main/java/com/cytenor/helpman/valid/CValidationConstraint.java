/*
 * Holds the string keys that name each kind of cross-field validation failure, grouped by
 * equipment type, in a pipe-separated path form. The state validators in this package pass one of
 * these keys as the first argument of each EInvalidParameter they raise, and NO_CHOICE is shared
 * by every equipment type for empty selection lists.
 */
package com.cytenor.helpman.valid;

public class CValidationConstraint
{
    /*
     *
     *  Air Coolers
     * 
     */

    public static final String INVALID_REFRIGERANT_TEMPERATURE =
        "helpman|application|air_cooler|invalid_refrigerant_temperature";
    public static final String INVALID_AIR_TEMPERATURE = 
        "helpman|application|air_cooler|invalid_air_temperature";
    
    /*
     *  Water Glycol Coolers
     */

    public static final String INVALID_LIQUID_TEMPERATURE_OUT = 
        "helpman|application|wg_cooler|invalid_liquid_temperature_out";

    /*
     *  Air Condensing Units
     */

    public static final String INVALID_CONDENSING_TEMPERATURE = 
        "helpman|application|air_condenser|invalid_condensing_temperature";
    
    /*
     *  Dry Coolers
     */

    public static final String DRY_COOLER_INVALID_AIR_TEMPERATURE = 
        "helpman|application|dry_cooler|invalid_air_temperature";
    /**
     * Dry cooler keys carry a prefix so their names don't clash with the air cooler
     * INVALID_AIR_TEMPERATURE and water glycol INVALID_LIQUID_TEMPERATURE_OUT constants; the paths
     * differ only in the equipment segment.
     */
    public static final String DRY_COOLER_INVALID_LIQUID_TEMPERATURE_OUT =
        "helpman|application|dry_cooler|invalid_liquid_temperature_out";

    /*
     *  Generic Query
     */

    public static final String NO_CHOICE = 
        "helpman|application|query_views|no_choice";

    /*
     *  Water Cooled Condensors
     */

    public static final String WC_CONDENSOR_INVALID_WATER_IN_TEMP =
        "helpman|application|water_cooled_condensor|invalid_waterin_temperature";
    public static final String WC_CONDENSOR_INVALID_WATER_OUT_TEMP =
        "helpman|application|water_cooled_condensor|invalid_waterout_temperature";
    public static final String WC_CONDENSOR_INVALID_SUBCOOLING_TEMP =
        "helpman|application|water_cooled_condensor|invalid_subcooling_temperature";
}
