/*
 * String keys used to store a user's detail fields (title, name parts, email, home address and
 * phone numbers) and to name the user's property sets.
 */
package com.cytenor.helpman.userdetails;

/**
 * Keys for the user details and the user property sets.
 */
public class CDesktopUserDetailsConstants
{
        /**
         * Keys for single user detail values.
         */
        public static final String KEY_USER_TITLE               = "Title";
        public static final String KEY_USER_FIRST_NAME          = "FirstName";
        public static final String KEY_USER_MIDDLE_NAME         = "MiddleName";
        public static final String KEY_USER_LAST_NAME           = "LastName";
        public static final String KEY_USER_EMAIL               = "Email";
        public static final String KEY_USER_HOME_ADDRESS        = "HomeAddress";
        public static final String KEY_USER_HOME_CITY           = "HomeCity";
        public static final String KEY_USER_HOME_STATE          = "HomeState";
        public static final String KEY_USER_HOME_ZIP            = "HomeZip";
        public static final String KEY_USER_HOME_COUNTRY        = "HomeCountry";
        /**
         * The phone, fax and mobile keys have no USER_ prefix but belong to the same home contact
         * group.
         */
        public static final String KEY_HOME_PHONE             =  "HomePhone";
        public static final String KEY_HOME_FAX               =  "HomeFax";
        public static final String KEY_HOME_MOBILE            =  "HomeMobile";

        /**
         * Keys that name whole property sets. CDesktopSelectionRestDetails passes
         * KEY_RESTRICTION_PROPERTIES for both of its name arguments.
         */
        public static final String KEY_PERSONAL_PROPERTIES      = "KeyPersonalProperties";
        public static final String KEY_PERSONAL_MEASUREMENT_SYSTEM      = "KeyPersonalMeasurementSystem";
        public static final String KEY_RESTRICTION_PROPERTIES   = "KeyRestrictionProperties";



}
