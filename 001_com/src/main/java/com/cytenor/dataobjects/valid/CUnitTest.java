/*
 * Manual test harness for the string, date and number validators. Each check either logs a success
 * line or throws RuntimeException; negative cases pass only when the validator throws. main runs
 * only the number checks and prints any exception instead of rethrowing it.
 */
package com.cytenor.dataobjects.valid;

import com.cytenor.common.Debug;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The class is used for testing some conversions and validations
 */
public class CUnitTest
{
    // Debug Object.
    private static Debug debug = Debug.getDebug(CUnitTest.class);
        
    /**
     * Checks a valid length and an over-long value. Any exception from the second check counts as
     * success; if the second check throws nothing, the test fails.
     */
    public void chekStringValidator()
    {
        // Run first so that bad bound settings are tried before the real checks.
        setInvalidValues();

        // correct fields
        checkValidation("5555", 3, 10);
        
        // Reached only if "5555" (length 4) passed the 3 to 10 bounds without throwing.
        debug.trace("CUnitTest.checkValidation() possitive - SUCCESS\n");
        
        // Length 7 is over the maximum of 5, so toObject throws EInvalidParameter. checkValidation
        // wraps it in a RuntimeException, which the catch below turns into bRejected.
        boolean bRejected = false;
        try
        {
            // value longer than the max length
            checkValidation("5555555", 3, 5);
        }
        catch(Exception ex) {
            bRejected = true;
        }
        if (!bRejected)
        {
            throw new RuntimeException("Test failed...The StringValidator doesn't throw a exception when we " + 
            	"pass it a value with length more then its");
        }
        
        debug.trace("CUnitTest.checkValidation() negative - SUCCESS\n");
        
    }
    
    /**
     * Each bad setting sits in its own try that swallows any exception, so the method always
     * reaches the success trace. Nothing checks what the validator kept.
     */
    private void setInvalidValues()
    {
        CStringValidator objValidator = new CStringValidator();
        objValidator.setMinimumLength(5);
        objValidator.setMaximinLength(10);
        
        try
        {
            objValidator.setMinimumLength(15);
        }
        catch(Exception ex) 
        {
            //
        }
        
        try
        {
            // In the shown setter, a maximum below the current minimum of 5 returns before
            // storing.
            objValidator.setMaximinLength(4);
        }
        catch(Exception ex) 
        {
            //
        }  
            
        try
        {
            objValidator.setMinimumLength(-5);
        }
        catch(Exception ex) 
        {
            //
        }

        try
        {
            // In the shown setter, a negative maximum returns before storing, so the maximum stays
            // 10.
            objValidator.setMaximinLength(-1);
        }
        catch(Exception ex) 
        {
            //
        }

        debug.trace("CUnitTest.setInvalidValues() - SUCCESS\n");
    }
    
    /**
     * A rejected value comes back as a RuntimeException wrapping the EInvalidParameter, so callers
     * catch Exception rather than the checked type.
     */
    private void checkValidation(String strText, int nMin,int nMax)
    {

        try
        {
            CStringValidator objValidator = new CStringValidator();
            objValidator.setMinimumLength(nMin);
            objValidator.setMaximinLength(nMax);

            objValidator.toObject("test_string", strText, Locale.ENGLISH);
        }
        catch(EInvalidParameter ipe)
        {
            throw new RuntimeException(ipe);
        }

    }
    
    public void chekDateValidator()
    {
        System.out.println("#################################");
        System.out.println("#######  DATE  VALIDATOR  #######");
        System.out.println("#################################");
        
        // Not wrapped in a try, so any exception from these bound settings ends the whole date
        // check.
        chekDateInvalFields();
        
        try
        {
            // correct date
            validateDate("12/5/2000");
            debug.trace("CUnitTest.validateDate(12/5/2000) - SUCCESS\n");
            
        }
        catch(EInvalidParameter ipe)
        {
            throw new RuntimeException(ipe);
        }
        
        // The test expects this value to lie outside the validator's range and be rejected.
        try
        {
            // invalid date
            validateDate("12/5/2001");
            throw new RuntimeException("Validator doesn't throw a exception...");
        }    
        catch(EInvalidParameter ipe)
        {
            debug.trace("CUnitTest.validateDate(12/5/2001) - SUCCESS\n");
        }
        
        try
        {
            // invalid date more
            validateDate("12.5.2001");
            throw new RuntimeException("Validator doesn't throw a exception...");
        }    
        catch(EInvalidParameter ipe)
        {
            debug.trace("CUnitTest.validateDate(12.5.2001) - SUCCESS\n");
        }
        
        try
        {
            // invalid date min
            validateDate("12/5/1999");
            throw new RuntimeException("Validator doesn't throw a exception...");        
        }
        catch(EInvalidParameter ipe)
        {
            debug.trace("CUnitTest.validateDate(12/5/1999) - SUCCESS\n");
        }
    }
    
    public void chekDateInvalFields()
    {

            // The last call sets a minimum of 2002 after a maximum of 2001; the test only expects
            // the call sequence to finish without error.
            CDateValidator objValidator = new CDateValidator();
            
            Calendar objCalendar = Calendar.getInstance();
            // Calendar months start at 0, so 0 is January. The time of day is the current time,
            // because set(year, month, day) leaves the clock fields as they are.
            objCalendar.set(2000, 0, 1);
            
            Date objStartDate = objCalendar.getTime();
            
            Calendar objCalendar1 = Calendar.getInstance();
            objCalendar1.set(2001, 0, 1);
            
            Date objEndDate = objCalendar1.getTime();

            Calendar objCalendar2 = Calendar.getInstance();
            objCalendar2.set(2002, 0, 1);
            
            Date objThirdDate = objCalendar2.getTime();
            
            objValidator.setMinimum(objStartDate);
            objValidator.setMaximum(objEndDate);

            objValidator.setMinimum(objThirdDate);

    }    
    
    
    /**
     * Bounds run from January 1, 2000 to January 1, 2001. The outcome is left to
     * CDateValidator.toObject, and rejection surfaces as EInvalidParameter.
     */
    public void validateDate (String strDate)
    throws EInvalidParameter
    {

            CDateValidator objValidator = new CDateValidator();
            
            Calendar objCalendar = Calendar.getInstance();
            objCalendar.set(2000, 0, 1);
            
            Date objStartDate = objCalendar.getTime();
            
            Calendar objCalendar1 = Calendar.getInstance();
            objCalendar1.set(2001, 0, 1);
            
            Date objEndDate = objCalendar1.getTime();
            
            objValidator.setMinimum(objStartDate);
            objValidator.setMaximum(objEndDate);

            objValidator.toObject("test", strDate, Locale.ENGLISH);
            
            
    }


    public void chekNumberValidator()
    {
        System.out.println("##############################");
        System.out.println("###### NUMBER VALIDATOR ######");
        System.out.println("##############################");
        
        
        try
        {
            // correct Integer
            validateNumber("45");
            
            System.out.println("CUnitTest.validateNumber(45) - SUCCESS\n");
        
        }
        catch(EInvalidParameter ipe)
        {
            throw new RuntimeException(ipe);
        }
        
        try
        {
            // invalid Integer
            validateNumber("145");
            throw new RuntimeException("Validator doesn't throw a exception...");
        }    
        catch(EInvalidParameter ipe)
        {
            System.out.println("CUnitTest.validateNumber(145) - SUCCESS\n");
        }
 
        try
        {
            // correct rational number
            validateRational("45.21");
            debug.trace("CUnitTest.validateNumber(45.21) - SUCCESS\n");
        }
        catch(EInvalidParameter ipe)
        {
            throw new RuntimeException(ipe);        
        }
        
        try
        {
            // incorrect rational number
            validateRational("145.22");
            throw new RuntimeException("Validator doesn't throw a exception...");
        }
        catch(EInvalidParameter ipe)
        {
            System.out.println("CUnitTest.validateNumber(145.22) - SUCCESS\n");
        }        
    }

    
    /**
     * Integer bounds of 10 to 100: "45" is expected to pass and "145" to be rejected.
     */
    public void validateNumber(String strNumber)
    throws EInvalidParameter
    {

            CNumberValidator objValidator = new CNumberValidator(Integer.class);
            
            Integer objMinValue = new Integer(10);
            Integer objMaxValue = new Integer(100);
            
            objValidator.setMinimum(objMinValue);
            objValidator.setMaximum(objMaxValue);


            Object objRes = objValidator.toObject("test", strNumber, Locale.ENGLISH);
            // Prints the runtime class of the converted value, to show which Number type the
            // validator returns.
            System.out.println("Result type" + objRes.getClass().getName());
    }
    
    /**
     * Double bounds of 10.01 to 100.01, so "45.21" is expected to pass and "145.22" to fail.
     */
    public void validateRational(String strNumber)
    throws EInvalidParameter
    {

            CNumberValidator objValidator = new CNumberValidator(Double.class);

            
            Double objMinValue = new Double(10.01);
            Double objMaxValue = new Double(100.01);
            
            objValidator.setMinimum(objMinValue);
            objValidator.setMaximum(objMaxValue);


            Object objRes = objValidator.toObject("test", strNumber, Locale.ENGLISH);
            System.out.println("Result type" + objRes.getClass().getName());
    }

    
    public void numberFormat()
    throws Exception
    {
        Locale objEn = Locale.ENGLISH;
        
        NumberFormat objFormat = NumberFormat.getInstance(objEn);
		
        // The English format parses "1000.4" as a Double because it has a fraction. An integral
        // string such as "1000" would parse to a Long, and the cast below would then throw
        // ClassCastException.
        Number objNumber=objFormat.parse("1000.4");

		Double objDouble = (Double)objNumber; 
    }

    /**
     * Use this method to test the validation transformations.
     */
    public static void main(String[] args)
    {
        CUnitTest objInst = new CUnitTest();
        
        // Failures are printed with a stack trace rather than rethrown, so the process does not
        // exit with an error.
        try
        {
            objInst.chekNumberValidator();
        }
        catch(Exception ex) 
        {
            System.out.println("exxxxxxxxxxxxx");
            ex.printStackTrace();
        }
    }
}
