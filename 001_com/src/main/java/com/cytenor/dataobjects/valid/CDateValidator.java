package com.cytenor.dataobjects.valid;

import com.cytenor.common.Debug;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Attempts to convert a string into an date object.  Can also be used to
 * convert a date into a string.
 *
 */
public class CDateValidator extends CBaseValidator
{
	/** debug helper for this class */
    private static Debug debug = Debug.getDebug(CDateValidator.class);
	    
	/** date formatter */
    private Format m_objDateFormat = null;
    /** string representation of the date format */
    private String m_strDataFormatRepr = null;

    /** minimal possible date */
    private Date m_objMinimum = null;
    
    /** maximal possible date */
    private Date m_objMaximum = null;

	/** calendar for single instance use to check year */
    private Calendar calendar;
    
	/** default date format style */
	private int	m_nDefaultDateFormatStyle = DateFormat.MEDIUM;
    
	/**
	 * Constructor.
	 */
    public CDateValidator()
    {
    }

	/**
	 * Constructor with additional parameters.
	 *
	 * @param nDefaultDateFormatStyle	default date format style.
	 * @see java.text.DateFormat
	 */
    public CDateValidator(int nDefaultDateFormatStyle)
    {
        m_nDefaultDateFormatStyle = nDefaultDateFormatStyle;
    }
    
    /**
     * Constructor with additional parameters.
     * @param value
     * @param strDataFormatRepr
     */
    public CDateValidator(Format value, String strDataFormatRepr)
    {
        m_objDateFormat = value;
        m_strDataFormatRepr = strDataFormatRepr;
    }
    
    /** 
     * Sets format as well as string representation of the format.
     * @param value
     * @param strDataFormatRepr
     */
    public void setFormat(Format value, String strDataFormatRepr)
    {
        m_objDateFormat = value;
        m_strDataFormatRepr = strDataFormatRepr;
    }
    
    /**
     * Returns a date format.
     *
     * @param objLocale
     * @return
     */
    public Format getFormat(Locale objLocale)
    {
        // An explicitly set format always wins, and the locale argument is then ignored.
        if (m_objDateFormat != null) {
            return m_objDateFormat;
        }

        // Without a set format, the style is used for the date only, so input is a plain date in
        // that locale's style.
        return DateFormat.getDateInstance(
			m_nDefaultDateFormatStyle, objLocale);
    }

    /**
     * Converts the date object into a string value
     *
     * @param value the date object to convert into a string
     * @param objLocale the locale
     *
     * @return the string value of the date object
     */
    public String toString(Object value, Locale objLocale)
    {
        if (value == null) {
			return null;
		}
        // Only java.util.Date values are accepted; any other type throws ClassCastException.
        Date date = (Date) value;
        Format objFormat = getFormat(objLocale);
        return objFormat.format(date);
    }

    /**
     * Converts the string value into a date object
     *
     * @param strPropertyName the property name used to create thrown exception
     * @param value the date contained in form of a string
     * @param objLocale the locale
     *
     * @return the date object
     *
     * @throws EInvalidParameter
     */
    public Object toObject(String strPropertyName, String value, Locale objLocale)
		throws EInvalidParameter
    {
        // A blank optional value yields null before any parsing; a blank required one throws.
        if (checkRequired(strPropertyName, (String) value)) return null;
		
		// This cast only works if any format passed to setFormat is a DateFormat.
		DateFormat format = (DateFormat) getFormat(objLocale);
		
        Date result;
        try
        {
            // DateFormat.parse may stop before the end of the string, so trailing text after a
            // valid date is not rejected here.
            result = format.parse((String) value);
            // The calendar is created lazily and then reused, so one instance should not be shared
            // between threads.
            if (calendar == null)
            {            	
            	calendar = new GregorianCalendar();
            }
            calendar.setTime(result);
            // Years below 1000 are rejected, so an input like "1/2/03" read as year 3 gives the
            // invalid-format error.
            if (calendar.get(Calendar.YEAR) < 1000) {
                result = null;
            }
        }
        catch (ParseException ex)
        {
            result = null;
        }

        if (result == null)
        {
            Map objParams = new HashMap();
            objParams.put("property_name", strPropertyName);
            
            // The error carries the expected pattern so the message can show the user what format
            // to use.
            Object objFormat = getDateFormatString(objLocale);
            
            objParams.put("date_format", objFormat);
            throw new EInvalidParameter(
                "invalid-date-format",
                objParams,
                strPropertyName,
                value);
        }

        if (m_objMinimum != null)
        {
            // Both bounds are inclusive: a date equal to the minimum or maximum is accepted.
            if (m_objMinimum.compareTo(result) > 0)
            {
                Map objParams = new HashMap();
                objParams.put("property_name", strPropertyName);
                
                // The limit is formatted with the same format as the input, so the message matches
                // what the user typed.
                String strDate = format.format(m_objMinimum);
                
                objParams.put("min_date", strDate);
                throw new EInvalidParameter(
                    "date-too-early",
                    objParams,
                    strPropertyName,
                    value);
            }
        }

        if (m_objMaximum != null)
        {
            if (m_objMaximum.compareTo(result) < 0)
            {
                Map objParams = new HashMap();
                objParams.put("property_name", strPropertyName);
                
                String strDate = format.format(m_objMaximum);
                
                objParams.put("max_date", strDate);
                throw new EInvalidParameter(
                    "date-too-late",
                    objParams,
                    strPropertyName,
                    value);
            }
        }

        return result;
    }

    /**
     * Returns the bigest possible date for this object.
     *
     * @return the maximum
     */
    public Date getMaximum()
    {
        return m_objMaximum;
    }

    /**
     * Sets the date as maximum date.
     *
     * @param maximum the maximum to set
     */
    public void setMaximum(Date maximum)
    {
        // The new maximum is rejected and silently ignored if it is earlier than the minimum; a
        // null maximum throws when a minimum is set.
        if (m_objMinimum != null)
        {
            boolean bResult = maximum.compareTo(m_objMinimum) >= 0;
            debug.assertTrue(bResult,
                "Cannot set a maximum date which is less than minimun date.");
            if (!bResult) return;
        }
        m_objMaximum = maximum;
    }

    /**
     * Returns minimal possible date for this object.
     *
     * @return the minimum
     */
    public Date getMinimum()
    {
        return m_objMinimum;
    }

    /**
     * Sets the minimum possible date for this object.
     *
     * @param minimum the minimum to set
     */
    public void setMinimum(Date minimum)
    {
        // The new minimum is rejected and silently ignored if it is later than the maximum; a null
        // minimum throws when a maximum is set.
        if (m_objMaximum != null)
        {
            boolean bResult = minimum.compareTo(m_objMaximum) <= 0;
            debug.assertTrue(bResult,
                "Cannot set a minimum date which is more than maximum date.");
            if (!bResult) return;
        }
        m_objMinimum = minimum;
    }
    
    /**
     * Returns string representing date format.
     *
     * @param objLocale the locale
     * @return date format.
     */
    public String getDateFormatString(Locale objLocale)
    {
        // An explicit description set with the format takes priority over the derived pattern.
        if (m_strDataFormatRepr != null) return m_strDataFormatRepr;

        Format format = getFormat(objLocale);
        if (format instanceof SimpleDateFormat) {
            return ((SimpleDateFormat) format).toPattern();
        }
        // Formats that are not SimpleDateFormat have no pattern to show, so a fixed key is
        // returned instead.
        return "locale_dependent_date_format";
    }
        
    /**
     * Test the code.
     * @param args no arguments used.
     */
    public static void main(String[] args)
    {
    	DateFormat objFormat = DateFormat.getDateInstance(
			DateFormat.SHORT, Locale.ENGLISH);    	
    	System.out.println(
			new StringBuffer().append("To string = ").append(objFormat).toString());
    }

	/**
	 * Returns the default date format style.
	 *
	 * @return the m_nDefaultDateFormatStyle
	 */
	public int getDefaultDateFormatStyle()
	{
		return m_nDefaultDateFormatStyle;
	}

	/**
	 *
	 * Sets the default date format.
	 *
	 * @param style the m_nDefaultDateFormatStyle to set
	 */
	public void setDefaultDateFormatStyle(int style)
	{
		m_nDefaultDateFormatStyle = style;
	}
}
