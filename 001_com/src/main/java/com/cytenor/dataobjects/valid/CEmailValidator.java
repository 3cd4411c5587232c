package com.cytenor.dataobjects.valid;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.tapestry.Tapestry;

/**
 * Constraint that ensures that the value of a field is a valid e-mail
 * address, as determined by the {@link InternetAddress} constructor
 * (from the JavaMail API). 
 * <br>For the RFC-822 <span>address-list</span> production 
 * (that is, something which could appear after the <code>To:</code>, 
 * <code>Cc:</code> or <code>Bcc:</code> in a message header), use
 * {@link InternetAddress#parse(String)}. typically, a field governed by this 
 * constraint would be a single address.
 *
 * @see InternetAddress#parse(String, boolean)
 */

public class CEmailValidator extends CStringValidator
{
	/**
	 * Plain form: one @, no angle brackets or inner whitespace, with optional spaces around it,
	 * e.g. "a@b".
	 */
	private static final Pattern EMAIL_PATTERN 		= Pattern.compile("^\\s*[^@<>\\s]+@[^@<>\\s]+\\s*$");
	/**
	 * Display form: any text without quotes, then an address in angle brackets, e.g. Bob <a@b>.
	 */
	private static final Pattern EMAIL_PATTERN_LONG1 = Pattern.compile("^[^\"]*<[^@<>\\s]+@[^@<>\\s]+>\\s*$");
	/**
	 * Quoted display form: a quoted name followed by an address in angle brackets.
	 */
	private static final Pattern EMAIL_PATTERN_LONG2 = Pattern.compile("^\\s*\"[^\"]*\"\\s*<[^@<>\\s]+@[^@<>\\s]+>\\s*$");

    public static final CEmailValidator OPTIONAL = new CEmailValidator();
    public static final CEmailValidator REQUIRED = new CEmailValidator(true);
    
    /**
     * Cached after the first lookup. Access is not synchronized, so two threads may both do the
     * lookup, which gives the same constructor.
     */
    public static Constructor m_objConstructor = null;
    
    /** 
     * Default constructor.
     */
    public CEmailValidator()
    {
    }
    
    /**
     * Required parameter.
     */
    public CEmailValidator(boolean bRequired)
    {
    	super(bRequired);
    }

    /**
     * Searches whethter a string is not null if required.
     * @param strPropertyName
     * @param input
     * @return
     * @throws EInvalidParameter
     */
    protected boolean checkRequired(String strPropertyName, String input)
        throws EInvalidParameter
    {
        // This override uses Tapestry.isNull rather than the inherited blank check and always
        // reports the "field-is-required" key.
        boolean bNull = Tapestry.isNull((String) input);
        if (isRequired() && bNull)
        {
            Map objParams = new HashMap();
            objParams.put("property_name", strPropertyName);
            throw new EInvalidParameter("field-is-required", objParams,
                strPropertyName, input);
        }

        return bNull;
    }
    
    /**
     *  Converts the string value into an email address
     *
     * @param strPropertyName   the property name used to create thrown exceptions
     * @param input  the email address in a string form
     * @param objLocale         the locale
     * @return the email address object
     */
    public Object toObject(String strPropertyName, String input, Locale objLocale)
        throws EInvalidParameter
    {
        if (checkRequired(strPropertyName, input)) {
            return null;
        }

        try
        {   
        	Constructor objConstructor = getConstructor();
            // Only a failure inside the InternetAddress constructor counts as invalid input; the
            // created object is discarded.
            objConstructor.newInstance(input, new Boolean(true));
        }
        catch (InvocationTargetException e)
        {   
            Map objParams = new HashMap();
            objParams.put("property_name", strPropertyName);
            throw new EInvalidParameter("invalid-email-format", objParams,
                strPropertyName, input);        	
        }
        catch (Exception e)
        {   
        	// The check is done this way because the three patterns are tried in turn and the
        	// input is valid if any one of them matches.
        	if (input != null && !input.equals(""))
        	{
	        	Matcher objMatcher = EMAIL_PATTERN.matcher(input);
	        	if (!objMatcher.matches()) {
	        		objMatcher = EMAIL_PATTERN_LONG1.matcher(input);
	        	}
	        	
	        	if (!objMatcher.matches()) {
	        		objMatcher = EMAIL_PATTERN_LONG2.matcher(input);
	        	}
	        	
	        	if (!objMatcher.matches()) 
				{
	    	        Map objParams = new HashMap();
	    	        objParams.put("property_name", strPropertyName);
	    	        throw new EInvalidParameter("invalid-email-format", objParams,
	    	            strPropertyName, input);
				}
        	}
        }

        // After the address form is accepted, the inherited string validation still applies.
        return super.toObject(strPropertyName, input, objLocale);
    }
    
    /**
     * Lazily looks up the JavaMail InternetAddress(String, boolean) constructor.
     */
    public static Constructor getConstructor()
    	throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException
    {
        if (m_objConstructor == null)
        {
            // Loaded by reflection so this class compiles and runs without the mail library.
            Class objInetEmailAddrClass = Class.forName("javax.mail.internet.InternetAddress");
            m_objConstructor = objInetEmailAddrClass.getConstructor(
            	new Class[] { String.class, Boolean.TYPE });        
        }
        
        return m_objConstructor;
    }
}
