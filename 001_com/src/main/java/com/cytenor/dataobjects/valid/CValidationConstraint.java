/*
 * Message keys that validators attach to validation errors, grouped by kind of field.
 * FIELD_REQUIRED, FIELD_TOO_SHORT and FIELD_TOO_LONG hold the same text that CStringValidator
 * falls back to in its message getters. If one side is edited alone, the two will no longer match.
 * The range keys name the format, ordering and step-sign failures of a range value.
 */
package com.cytenor.dataobjects.valid;

/**
 * Constants for field validation.
 */
public class CValidationConstraint
{
    // common
    public static final String FIELD_REQUIRED = "field-is-required";

    // date
    public static final String INVALID_DATE_FORMAT = "invalid-date-format";
    public static final String DATE_TOO_EARLY = "date-too-early";
    public static final String DATE_TOO_LATE = "date-too-late";
    public static final String DATE_NOT_IN_RANGE = "date-not-in-range";

    // string
    public static final String FIELD_TOO_SHORT = "field-too-short";
    public static final String FIELD_TOO_LONG = "field-too-long";

    // number
    public static final String INVALID_NUMERIC_FORMAT = "invalid-numeric-format";
    public static final String NUMBER_TOO_SMALL = "number-too-small";
    public static final String NUMBER_TOO_LARGE = "number-too-large";
    public static final String NUMBER_OUT_OF_RANGE = "number-out-of-range";

    // email
    public static final String INVALID_EMAIL_FORMAT = "invalid-email-format";
    
    // regexp
    public static final String PATTERN_NOT_MATCHED = "pattern-not-matched";
    
    // range
    public static final String INVALID_RANGE_FORMAT = "invalid-range-format";
    public static final String RANGE_START_AFTER_END = "range-start-after-end";
    public static final String RANGE_STEP_LESS_THAN_ZERO = "range-step-less-than-zero";
    
    
}
