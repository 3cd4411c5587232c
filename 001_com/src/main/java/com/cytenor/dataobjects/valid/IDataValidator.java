package com.cytenor.dataobjects.valid;

import java.text.Format;
import java.util.Locale;

/**
 * This is the data validator interface.
 */
public interface IDataValidator
{
    /**
     * This method returns true if the property has to contain a non-null value.
     */
    boolean isRequired();

    /**
     * Use this method to set whether the property must contain a non-null value.
     */
    void setRequired( boolean bRequired );

    /**
     * This method will print the object in a human readable form, depending on the locale
     */
    String toString( Object objValue, Locale objLocale );

    /**
     * This method will do the opposite of the toString() object, i.e. convert the string into the corresponding
     * object. This method can throw an EInvalidParameter exception if the String value is not in the expected format
     * for the selected locale and/or the object cannot be converted to the expected type.
     */
    Object toObject( String strName, String strValue, Locale objLocale ) throws EInvalidParameter;

    /**
     * Returns the current format expected by this validator
     */
    Format getFormat( Locale objLocale );
}
