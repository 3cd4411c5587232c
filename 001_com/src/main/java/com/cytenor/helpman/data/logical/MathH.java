package com.cytenor.helpman.data.logical;

/**
 * Class contains redefined math.h functions, that are not contained in JAVA.
 *  
 */
public class MathH
{
	/**
	 * Returns the hyperbolic cosine of a double value.
	 * The hyperbolic cosine of x is defined by the following formula: cosh(x) = (Math.exp(x) + Math.exp(- x)) / 2;
	 * 
	 * @param nValue
	 * @return hyperbolic cosine.
	 */
	public static double cosh(double nValue)
	{
		// For inputs larger than about 710 in size, Math.exp overflows and the result becomes
		// Infinity.
		return (Math.exp(nValue) + Math.exp(-nValue)) / 2;	
	}
	
	/**
	 * Returns the hyperbolic sine of a double value.
	 * The hyperbolic sine of x is defined by the following formula: sinh(x) = (Math.exp(x) - Math.exp(- x)) / 2;
	 * 
	 * @param nValue
	 * @return hyperbolic sine.
	 */
	public static double sinh(double nValue)
	{
		// Overflows to plus or minus Infinity for large inputs, just like cosh.
		return (Math.exp(nValue) - Math.exp(-nValue)) / 2;	
	}
	
	/**
	 * Returns the hyperbolic tangent of a double value.
	 * The hyperbolic tangent of x is defined by the following formula: tanh(x) = sinh(x) / cosh(x);
	 * 
	 * @param nValue
	 * @return hyperbolic tangent.
	 */
	public static double tanh(double nValue)
	{
		// When both parts overflow, Infinity divided by Infinity gives NaN instead of plus or
		// minus 1. For example tanh(1000) returns NaN.
		return sinh(nValue) / cosh(nValue);
	}
	
	/**
	 * Returns the base 10 logarithm of a double value.
	 * @param nValue
	 * @return base 10 logarithm of nValue
	 */
	public static double log10(double nValue) 
	{
        // Change of base, for example log10(100) = ln 100 / ln 10, which is 2 up to rounding. Zero
        // gives negative Infinity and a negative input gives NaN.
        return Math.log(nValue) / Math.log(10);
    }
}
