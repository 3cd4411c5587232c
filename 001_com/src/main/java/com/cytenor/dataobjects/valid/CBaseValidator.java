package com.cytenor.dataobjects.valid;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Base data validator.
 *
 */
public abstract class CBaseValidator implements IDataValidator
{
    /** property name */
    protected String m_strPropertyName;

    /** is the value required or not */
    protected boolean required;

    /**
     * Default constructor, the value is required.
     */
    public CBaseValidator()
    {
        // With no argument the validator makes the value required, so an empty input throws unless
        // setRequired(false) is called.
        this(true);
    }

    /**
     * Constructor with required parameter.
     * @param required the required to set
     */
    protected CBaseValidator(boolean required)
    {
        this.required = required;
    }

    /**
     * Is it required or is it optional.
     * @return the required
     */
    public boolean isRequired()
    {
        return required;
    }

    /**
     * Set as required or optional.
     * @param required the required to set
     */
    public void setRequired(boolean required)
    {
        this.required = required;
    }

    /**
     * Checks if the string value is null or it is required.
     * If string value is null even though it is required then an
     * exception is thrown.
     * Otherwise it returns true if the string value is null but not
     * required.
     *
     * @param strPropertyName       property name
     * @param strValue              a string to validate
     * @return true                 the string is null but not required.
     * @throws EInvalidParameter    the string is required but null.
     */
    protected boolean checkRequired(String strPropertyName, String strValue) throws EInvalidParameter
    {
        // Blank means null, empty or whitespace only, so "   " counts as missing here.
        boolean bNull = isNull(strValue);
        if (required && bNull) {
            Map objParams = new HashMap();
            objParams.put("property_name", strPropertyName);
            // The exception carries the message key and a map holding "property_name", so the
            // message can name the field.
            throw new EInvalidParameter(getReqiuredFieldMessage(), objParams,
                strPropertyName, strValue);
        }
        // Returns true only for a blank value that is optional, which tells the caller to stop and
        // return null.
        return bNull;
    }

    /**
     * Searches whether the value is null.
     * If value is in fact null then it returns true,
     * otherwise returns false.
     * @param value a string value to check.
     * @return true  if the value is null.
     *         false otherwise.
     */
    public boolean isNull(String value) {
        // A string of spaces passes the first two checks and is only caught by the trimmed length.
        if (value == null) return true;
        if (value.length() == 0) return true;
        return value.trim().length() == 0;
    }

    /**
     * Tests the code.
     *
     * @param args command line arguments.
     */
    public static void main(String[] args)
    {
        SimpleDateFormat defaultDateFormat =
            new SimpleDateFormat("MM/dd/yyyy");
        System.out.println(new StringBuffer().append("format = ").append(
            defaultDateFormat.toPattern()).toString());
    }

    /**
     * Tapestry message key.
     *
     * @return tapestry message key.
     */
    public String getReqiuredFieldMessage()
    {
        // Subclasses can override this to give a different required-field message key.
        return "field-is-required";
    }

    /**
     * The property name.
     *
     * @return the property name.
     */
    public String getPropertyName()
    {
        return m_strPropertyName;
    }

    /**
     * Sets the property name.
     *
     * @param propertyName the property name.
     */
    public void setPropertyName(String propertyName)
    {
        m_strPropertyName = propertyName;
    }
}
