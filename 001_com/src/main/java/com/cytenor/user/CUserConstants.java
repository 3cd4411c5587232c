/*
 * Defines fixed string keys for user attributes (login name, password and its confirmation,
 * personal names, email, home address, phone numbers, personal properties and locale), with no
 * state or methods.
 */
package com.cytenor.user;

/**
 * This class defines user interface elements for understanding the attributes
 * like firstname, lastname,address etc.
 * 
 */
public class CUserConstants {

	/**
	 * Lookups match on the value exactly, so renaming a value breaks anything keyed by the old
	 * string.
	 */
	public static final String KEY_USER_NAME = "user_name";

	public static final String KEY_PASSWORD = "user_password";

	public static final String KEY_CONFIRM_PASSWORD = "user_confirm_password";

	/**
	 * From here the values switch from lower-case underscore style to mixed case.
	 */
	public static final String KEY_USER_TITLE = "Title";

	public static final String KEY_USER_FIRST_NAME = "FirstName";

	public static final String KEY_USER_MIDDLE_NAME = "MiddleName";

	public static final String KEY_USER_LAST_NAME = "LastName";

	public static final String KEY_USER_EMAIL = "Email";

	public static final String KEY_USER_HOME_ADDRESS = "HomeAddress";

	public static final String KEY_USER_HOME_CITY = "HomeCity";

	public static final String KEY_USER_HOME_STATE = "HomeState";

	public static final String KEY_USER_HOME_ZIP = "HomeZip";

	public static final String KEY_USER_HOME_COUNTRY = "HomeCountry";

	public static final String KEY_HOME_PHONE = "HomePhone";

	public static final String KEY_HOME_FAX = "HomeFax";

	public static final String KEY_HOME_MOBILE = "HomeMobile";

	public static final String KEY_PERSONAL_PROPERTIES = "KeyPersonalProperties";

	/**
	 * This value is upper case and does not match its constant's name.
	 */
	public static final String KEY_LOCALE = "PERSONAL_LOCALE";
}
