package com.cytenor.dataobjects.valid;

import com.cytenor.common.Debug;

import java.text.Format;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The class implements String fields min-max values validator
 * 
 */
public class CStringValidator
    extends CBaseValidator
{

    // Debug Object.
    private static Debug debug = Debug.getDebug(CStringValidator.class);
        
    /**
     * Shared <code>StringValidator</code> that generates required field
     * validation errors for empty user input. Its properties can't be changed.
     */
    public static final CStringValidator REQUIRED = new StaticStringValidator(true);

    /**
     * Shared <code>StringValidator</code> that sets the value of the field
     * to null if the user has not defined the value of the field. Its
     * properties can't be changed.
     */
    public static final CStringValidator OPTIONAL = new StaticStringValidator(false);

    // Min number of chars
    private int minimumLength = 0;

    // Max number of chars
    private int maximinLength  = Integer.MAX_VALUE;


    protected String m_strReqiuredFieldMessage = null;
    protected String m_strFieldTooShort = null;
    protected String m_strFieldTooLong = null; 

    /**
     * Constructor. Creates a new not required <code>StringValidator</code>.
     */
    public CStringValidator()
    {
        this(false);
    }

    /**
     * Constructor. Creates new <code>StringValidator</code> and forwards the
     * parameter <code>required</code> to the constructor of the superclass.
     * 
     * @param required try to parse null?
     */
    public CStringValidator(boolean required)
    {
        super(required);
    }

    public CStringValidator(String strReqiuredFieldMessage, String strFieldTooShort, String strFieldTooLong)
    { 
        super(false);
        
        // Null messages are replaced lazily by the default keys in the getters.
        m_strReqiuredFieldMessage = strReqiuredFieldMessage;
        m_strFieldTooShort = strFieldTooShort;
        m_strFieldTooLong = strFieldTooLong;
    }

    /**
     * There is no format for generic string values.
     */
    public Format getFormat(Locale objLocale)
    {
        // Strings have no Format, so any caller asking for one gets an exception.
        throw new RuntimeException("The string fields hasn't got a format.");
    }

    /**
     * Uses <code>toString()</code> to transform the passed value to a String.
     * 
     * @param value valid value.
     * @param objLocale not used.
     * @return a <code>String</code> representation of the input value or null
     * if the value is null.
     */
    public String toString(Object value, Locale objLocale)
    {
        if (value == null)
        {
            return null;
        }

        return value.toString();
    }

    
    /**
     * Converts the given string to a object and 
     * does the validation checkups.
     *
     * @param strPropertyName for wich property the value should be converted
     * @param strValue userinput
     * @param objLocale to parse by
     *
     * @return the converted <code>String</code> value
     * @throws EInvalidParameter 
     * on conversion(e.g., empty values, characters in number field, wrong format)
     * or on not allowed values.
     */
    public Object toObject(String strPropertyName, String strValue, Locale objLocale)
        throws EInvalidParameter
    {
        // When this returns true the input is treated as empty, so null is returned before any
        // length checks.
        if (checkRequired(strPropertyName, strValue))
        {
            return null;
        }

        // A minimum of 0 disables the check.
        if (minimumLength > 0)
        {
            if (strValue.length() < minimumLength)
            {
                Map objParams = new HashMap();
                
                objParams.put("property_name", strPropertyName);
                objParams.put("min_chars", new Integer(minimumLength));
                
                // The message parameters are property_name and min_chars.
                throw new EInvalidParameter(getFieldTooShort(), objParams, strPropertyName, strValue);
            
            }
            
        }

        if (maximinLength > 0)
        {
            if (strValue.length() > maximinLength)
            {
                Map objParams = new HashMap();
                
                objParams.put("property_name", strPropertyName);
                objParams.put("max_chars", new Integer(maximinLength));
                
                throw new EInvalidParameter(getFieldTooLong(), objParams, strPropertyName, strValue);
                
            }
        }

        return strValue;
    }


    /**
     * Returns the min allowed number of chars in String.
     *
     * @return minimumLength min allowed number of chars in String
     */
    public int getMinimumLength()
    {
        return minimumLength;
    }

    /**
     * Sets the min allowed length of a String value.
     *
     * @param minimumLength min allowed length of a String
     */
    public void setMinimumLength(int minimumLength)
    {
        // The Debug assertions report problems, but the guard below is what actually blocks a
        // change. Here nothing is blocked, so a minimum of zero or less, or one above the maximum,
        // is still stored.
        debug.assertTrue(minimumLength > 0, "The min count of chars must be more than 0. Min = " + minimumLength);
        debug.assertTrue(minimumLength <= maximinLength, "The min count of chars is more than max count. Min = " +
            minimumLength + "--- Max = " + maximinLength);

        this.minimumLength = minimumLength;
    }



    /**
     * Returns the max allowed length of a String value.
     *
     * @return maximinLength max allowed length of a String value
     */
    public int getMaximinLength()
    {
        return maximinLength;
    }


    /**
     * Sets the max allowed length of a String value.
     *
     * @param maximinLength max allowed length of a String value
     */
    public void setMaximinLength(int maximinLength)
    {
        // Negative values are ignored. Zero passes the guard but disables the length check in
        // toObject.
        debug.assertTrue(maximinLength > 0, "The max count of chars must be more than 0. Max = " + maximinLength);

        if (maximinLength < 0)
        {
            return;
        }

        debug.assertTrue(maximinLength >= minimumLength, "The max count of chars is less than min count. Min = " +
            minimumLength + "--- Max = " + maximinLength);

        // Rejects a maximum below the current minimum and keeps the old value, so set the maximum
        // before raising the minimum.
        if (minimumLength > maximinLength)
        {
            return;
        }

        this.maximinLength = maximinLength;
    }

    /**
     * Return message to be return in case the value is too long.
     *
     * @return message for field that is too big
     */
    public String getFieldTooLong()
    {
        if (m_strFieldTooLong == null)
        {
        
            m_strFieldTooLong = "field-too-long";
        }
    
        return m_strFieldTooLong;
    }    


    /**
     * Return message to be return in case the value is too short.
     *
     * @return message for field that is too short
     */
    public String getFieldTooShort()
    {
        if (m_strFieldTooShort == null)
        {
            m_strFieldTooShort = "field-too-short";
        }
    
        return m_strFieldTooShort;
    }    


    /**
     * Return message to be return in case the field is required and the
     * value is not set.
     *
     * @return message for required field that isn't set
     */    
    public String getReqiuredFieldMessage()
    {
        if (m_strReqiuredFieldMessage == null)
        {
            m_strReqiuredFieldMessage = "field-is-required";
        }
        
        return m_strReqiuredFieldMessage;
    }

    // Subclass for static usage
    private static class StaticStringValidator extends CStringValidator
    {
        private static final String UNSUPPORTED_MESSAGE = "Property values changes aren't allowed.";
        
        private StaticStringValidator(boolean required)
        {
            super(required);
        }
        
        public void setLocale(Locale value)
        {
            throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
        }
        
        public void setMinimumLength(int minimumLength)
        {
            throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
        }
        
        public void setMaximinLength(int maximinLength)
        {
            throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
        }
        
        public void setRequired(boolean required)
        {
            throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
        }
    }
    
}
