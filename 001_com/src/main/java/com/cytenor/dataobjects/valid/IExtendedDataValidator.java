package com.cytenor.dataobjects.valid;

import java.util.Locale;

/**
 * This interface extends the data validator by allowing an object to convert
 * string values and to validate already typed values.
 */
public interface IExtendedDataValidator extends IDataValidator
{
    /**
     * Throws EInvalidParameter when the string cannot be turned into the expected type.
     */
    Object convertObject( String strName, String strValue, Locale objLocale ) throws EInvalidParameter;

    /**
     * Checks a value that is already typed and throws EInvalidParameter when it is invalid.
     */
    void validateObject( String strName, Object objValue, Locale objLocale ) throws EInvalidParameter;
}
