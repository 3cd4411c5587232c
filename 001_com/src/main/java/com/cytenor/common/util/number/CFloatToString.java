/*
 * Converts doubles to and from decimal strings in the locale given at construction, building a
 * fresh DecimalFormat on each call with grouping turned off, so thousands separators are neither
 * written nor accepted. Formatting fixes the number of fraction digits, while parsing rejects any
 * string that is not consumed to its end. A static helper rounds a value to a multiple of ten.
 */
package com.cytenor.common.util.number;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

public class CFloatToString {
    private Locale m_objLocale;
    //===========================================================================
    public CFloatToString(final Locale objLocale){
        m_objLocale = objLocale;
    }
    //===========================================================================
    public String float2string(final double fVal){
        // Uses two fraction digits, so 3.0 becomes "3.00" in an English locale.
        return float2string(fVal, 2);
    }
    //===========================================================================
    public String float2string(final double fVal, final int n){
        DecimalFormat df = (DecimalFormat)DecimalFormat.getNumberInstance(getLocale());
        df.setGroupingUsed(false);
        // Setting both the minimum and maximum to n forces exactly n fraction digits, padding with
        // zeros or rounding as needed, so 1.5 with n = 3 gives "1.500".
        df.setMinimumFractionDigits(n);
        df.setMaximumFractionDigits(n);
        return df.format(fVal);
    }
    //===========================================================================
    public double string2float(final String strVal) throws ParseException{
        final DecimalFormat df = (DecimalFormat)DecimalFormat.getNumberInstance(getLocale());
        df.setGroupingUsed(false);
        int pos = 0;
        final ParsePosition pp = new ParsePosition(pos);
        // This parse overload reports failure by returning null instead of throwing, so the null
        // check below turns that into a ParseException.
        final Number nf = df.parse(strVal, pp);
        if(nf == null){
            throw new ParseException("not a decimal number", pp.getIndex());
        }
        double d = nf.doubleValue();
        // A prefix match still returns a number, so the whole string must be consumed: "12.5abc"
        // stops at index 4, which is not 7, and is rejected; with grouping off, "1,000" in English
        // stops at the comma.
        if(pp.getIndex() != strVal.length()){
            throw new ParseException("not a decimal number", pp.getIndex());
        }
        return d;
    }
    //===========================================================================
    public Locale getLocale(){
        return m_objLocale;
    }
    //===========================================================================
    public static void main(final String[] argv) {
        CFloatToString objConverter = new CFloatToString(new Locale("en"));
        String strValue = objConverter.float2string(0.6645, 2);
        System.out.println(strValue);
    }
    //===========================================================================
    static public int round10(final double value){
        // The Java remainder keeps the sign of the value, so 27 gives b = 7, c = 3 and 30, 23
        // gives 20, 25 gives 30, and -27 gives b = -7, which takes the first branch and yields
        // -20.
        final double b = value % 10;
        double nResult;
        if(b < 5) {
            nResult = value - b;
        }else {
            final double c = 10 - b;
            nResult = value + c;
        }
        // Math.round removes small floating-point residue before the int cast, for example 29.9999
        // becomes 30.
        return (int)Math.round(nResult);
    }
    //===========================================================================
}
