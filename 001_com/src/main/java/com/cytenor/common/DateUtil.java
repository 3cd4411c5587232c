/*
 * Static helpers that format dates with SimpleDateFormat, read a locale's short date and date-time
 * patterns, and reset the time-of-day fields of a date.
 */
package com.cytenor.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Implementira skup utilitaraskih funkcija vezanih za datume
 */
public class DateUtil
{	
	public static String utilDateToString(Date objDate, String strDateFormat)
	{
		// Defaults the locale to Locale.UK, which sets the language of month and day names in the
		// output.
		return utilDateToString(objDate, strDateFormat, Locale.UK);
	}
	
	public static String utilDateToString(Date objDate, String strDateFormat, Locale objLocale)
	{
		// A null date yields an empty string rather than an exception.
		if (objDate == null)
			return "";
		
		DateFormat objDateFormat = new SimpleDateFormat(strDateFormat,objLocale);
		return objDateFormat.format(objDate).toString();
	}


	public static String getDateAndTimeFormatClean(Locale objLocale)
	{
		DateFormat objDF = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,objLocale);
		// The cast assumes the locale's formatter is a SimpleDateFormat, and toPattern returns its
		// pattern string rather than a formatted date.
		SimpleDateFormat objSDF = (SimpleDateFormat)objDF;		
		String strPattern = objSDF.toPattern();
		return strPattern;
	}

	public static String getDateFormatClean(Locale objLocale)
	{
		DateFormat objDF = DateFormat.getDateInstance(DateFormat.SHORT,objLocale);
		SimpleDateFormat objSDF = (SimpleDateFormat)objDF;	
		String strPattern = objSDF.toPattern();
		return strPattern;
	}
	
	public static String getFixedDateFormat()
	{
		// Always returns the literal pattern d MMMM yyyy.
		SimpleDateFormat objDF = new SimpleDateFormat("d MMMM yyyy");
		SimpleDateFormat objSDF = objDF;	
		String strPattern = objSDF.toPattern();
		return strPattern;
	}
	
	/**
	 * Sets the time of the given date to the given values.
	 * 
	 * @param objDate Actual date/time value.
	 * @param hour
	 * @param minute
	 * @param second
	 * @param milisecond
	 * @return date with intialized time.
	 */
	public static Date initializeDateTime(Date objDate, int hour, int minute, int second, int milisecond)
	{
		if (objDate == null)
		{
			return null;
		}
		// The calendar uses the default time zone, so the result is the given time of that day in
		// the JVM's zone; for example, 0, 0, 0, 0 yields local midnight. The passed Date is left
		// unchanged and a new one is returned.
		GregorianCalendar objCalendar = new GregorianCalendar();
		objCalendar.setTime(objDate);		
		objCalendar.set(GregorianCalendar.HOUR_OF_DAY,hour);
		objCalendar.set(GregorianCalendar.MINUTE,minute);
		objCalendar.set(GregorianCalendar.SECOND,second);
		objCalendar.set(GregorianCalendar.MILLISECOND,milisecond);
		
		return objCalendar.getTime();
	}	
}
