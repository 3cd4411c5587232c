/*
 * Parses locale-formatted text into a chosen numeric wrapper type, checks it against optional
 * minimum and maximum bounds, and formats numbers back to text. toObject first calls
 * convertObject, which parses with a NumberFormat from getFormat and then hands the raw Number to
 * a per-type adaptor that narrows it and rejects any value that would change. toObject then calls
 * validateObject to check the bounds. One static registry, filled once when the class loads, maps
 * each wrapper class and its primitive class to a shared adaptor. The class type must be set
 * before the bounds, because each bound must be an instance of that type.
 */
package com.cytenor.dataobjects.valid;

import com.cytenor.common.Debug;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CNumberValidator extends CBaseValidator
	implements IExtendedDataValidator
{

	/**
	 * Field initializers and the static block run in source order, so selfClass is still null here
	 * and is loaded on the spot.
	 */
	private static Debug			debug			= Debug.getDebug(
															CNumberValidator.selfClass == null ? CNumberValidator.selfClass = loadClass("com.cytenor.dataobjects.valid.CNumberValidator") : CNumberValidator.selfClass);
	/**
	 * Each wrapper class and its primitive class map to the same adaptor instance, so Integer and
	 * int validate in the same way.
	 */
	private static CAdaptorsRegistry	numberAdaptors;
	/**
	 * Selects the adaptor from the registry. The bounds set through the setters must be instances
	 * of this class.
	 */
	protected Class m_objClassType;
	protected Number	m_objMinimum		= null;
	protected Number	m_objMaximum		= null;
	/**
	 * A negative value, -1 by default, leaves the digit count of the locale's NumberFormat
	 * unchanged.
	 */
	protected int		m_nMinFractionDigits	= -1;
	protected int          m_nMaxFractionDigits	= -1;
	/**
	 * When false, the comma is rewritten to the locale's decimal separator before parsing, so
	 * "1,5" is read as 1.5 rather than being rejected or grouped.
	 */
	protected boolean		m_bGroupingUsed		= true;

	static Class		selfClass;
	static Class		byteClass;
	static Class		shortClass;
	static Class		integerClass;
	static Class		longClass;
	static Class		floatClass;
	static Class		doubleClass;
	protected boolean	zeroIsNull;

	/**
	 * Defaults to Integer, so a validator built this way rejects fractions and values outside the
	 * int range.
	 */
	public CNumberValidator()
	{
		this(integerClass == null ? integerClass = loadClass("java.lang.Integer") : integerClass);
	}

	public CNumberValidator(Class objClassType)

	{
		m_objClassType = objClassType;
	}

	/**
	 * Returns a new NumberFormat on every call, so callers may change it freely. For example, a
	 * minimum of 2 in English formats 5 as "5.00", and a maximum of 0 formats 1.5 as "2" by
	 * half-even rounding.
	 */
	public java.text.Format getFormat(java.util.Locale objLocale)
	{
		NumberFormat objFormat = NumberFormat.getInstance(objLocale);
		// be sure that values are consistent
		if (m_nMinFractionDigits >= 0 && m_nMaxFractionDigits >= 0 && m_nMinFractionDigits > m_nMaxFractionDigits)
		{ // Invalid validator state => return the default format
			return objFormat;
		}
		if (m_nMinFractionDigits >= 0)
		{
			objFormat.setMinimumFractionDigits(m_nMinFractionDigits);
		}
		if (m_nMaxFractionDigits >= 0)
		{
			objFormat.setMaximumFractionDigits(m_nMaxFractionDigits);
		}
		objFormat.setGroupingUsed(m_bGroupingUsed);
		return objFormat;
	}

	/**
	 * A null value gives null rather than text. Otherwise the result follows the fraction and
	 * grouping settings of getFormat.
	 */
	public String toString(Object value, Locale objLocale)
	{
		if (value == null)
		{
			return null;
		}
		NumberFormat objFormat = (NumberFormat) getFormat(objLocale);
		return objFormat.format(value);
	}

	/**
	 * @param strPropertyName  the property name
	 * @param input            the input string
	 * @param objLocale        the locale used for parsing
	 * @return                the number converted to the validator's class type, null if input
	 *                        string is empty and parameter is not required
	 * @exception             EInvalidParameter is thrown if input is not a valid number or is
	 *                        out of the allowed range.
	 */
	public Object toObject(String strPropertyName, String input, Locale objLocale)
		throws EInvalidParameter
	{
		// The comma is rewritten here and again in convertObject; running it twice is harmless
		// because repeating the replacement gives the same result.
		if (!m_bGroupingUsed && input != null) // grouping separator is NOT recognized at all
		{ // => treat ',' as decimal separator

			input = input.replace(',', DecimalFormatSymbols.getInstance(objLocale).getDecimalSeparator());
		}
		// A null result means checkRequired accepted the input without a value, so the bounds are
		// not checked.
		Object objValue = convertObject(strPropertyName, input, objLocale);
		if (objValue != null)
		{
			// check the minimum,maximum var
			validateObject(strPropertyName, objValue, objLocale);
		}
		return objValue;
	}

	public Number getMaximum()

	{
		return m_objMaximum;
	}

	public void setMaximum(Number maximum)

	{
		// A null bound fails this test, so these setters cannot clear a bound. copyTo writes the
		// fields directly to carry over a missing bound.
		boolean bResult = m_objClassType.isInstance(maximum);
		debug.assertTrue(bResult, "The value type is defferent from type of validator.");
		if (!bResult)
		{
			return;
		}
		m_objMaximum = maximum;
	}

	public Number getMinimum()

	{
		return m_objMinimum;
	}

	public void setMinimum(Number minimum)

	{
		boolean bResult = m_objClassType.isInstance(minimum);
		debug.assertTrue(bResult, "The value type is defferent from type of validator.");
		if (!bResult)
		{
			return;
		}
		m_objMinimum = minimum;
	}

	public boolean getZeroIsNull()
	{
		return zeroIsNull;
	}

	public void setZeroIsNull(boolean zeroIsNull)
	{
		this.zeroIsNull = zeroIsNull;
	}

	public Object convertObject(String strPropertyName, String value, Locale objLocale)
		throws EInvalidParameter
	{
		// When checkRequired reports true, null is returned before any parsing or comma rewriting.
		if (checkRequired(strPropertyName, value))
		{
			return null;
		}
		NumberAdaptor adaptor = null;
		Number result = null;
		if (!m_bGroupingUsed) // grouping separator is NOT recognized at all
		{ // => treat ',' as decimal separator
			value = value.replace(',', DecimalFormatSymbols.getInstance(objLocale).getDecimalSeparator());
		}
		try
		{
			// A missing adaptor gives a RuntimeException, which none of the catch blocks below
			// handles, so it reaches the caller unchanged.
			adaptor = (NumberAdaptor) numberAdaptors.getAdaptor(m_objClassType);
			if (adaptor == null)
			{
				throw new RuntimeException("No adaptor to parse String to " + strPropertyName + ".");
			}
			NumberFormat objFormat = (NumberFormat) getFormat(objLocale);
			// NumberFormat.parse stops at the first character it cannot read, so the rest of the
			// input is checked and "12abc" is rejected.
			java.text.ParsePosition objPos = new java.text.ParsePosition(0);
			java.lang.Number objValue = objFormat.parse(value, objPos);
			// Only trailing whitespace may follow the number. For example, "12 " parses to 12 and
			// the remainder trims to empty, so it is accepted.
			if (objValue == null || value.substring(objPos.getIndex()).trim().length() != 0)
			{
				throw new ParseException(value, objPos.getIndex());
			}

			// The parser returns a Long or a Double. The adaptor narrows it to the validator's
			// type, so "2.5" gives 2.5 for Double but is rejected for Integer.
			result = adaptor.convert(objValue);
			return result;
		}
		catch (NumberFormatException ex)
		{
			Map objParams = new HashMap();
			objParams.put("property_name", strPropertyName);
			throw new EInvalidParameter("invalid-numeric-format", objParams, strPropertyName, value);
		}
		catch (ParseException ex)
		{
			Map objParams = new HashMap();
			objParams.put("property_name", strPropertyName);
			throw new EInvalidParameter("invalid-numeric-format", objParams, strPropertyName, value);
		}
		catch (EInvalidParameter e)
		{
			// Adaptor errors carry no property name or input. The error is rebuilt with the same
			// message key and parameters, plus the property name and raw text.
			EInvalidParameter objEx = new EInvalidParameter(e.getMessageKey(), e.getMapParams(),
				strPropertyName, value);
			throw objEx;
		}

	}

	/**
	 * Applies the same narrowing and range rejection as parsing, but to a value that is already
	 * numeric, and checks no bounds.
	 */
	public Number convertValue(Number objValue)
		throws EInvalidParameter
	{
		NumberAdaptor adaptor = (NumberAdaptor) numberAdaptors.getAdaptor(m_objClassType);
		if (adaptor == null)
		{
			throw new RuntimeException("No adaptor to parse String to " + m_objClassType.getName()
				+ ".");
		}
		Number result = adaptor.convert(objValue);
		return result;
	}

	public NumberAdaptor getAdaptor()
	{
		NumberAdaptor adaptor = (NumberAdaptor) numberAdaptors.getAdaptor(m_objClassType);
		if (adaptor == null)
		{
			throw new RuntimeException("No adaptor to parse String to " + m_objClassType.getName()
				+ ".");
		}
		return adaptor;
	}

	/**
	 * A missing bound always passes, and a value equal to the bound passes too.
	 */
	public boolean checkMinimun(Number value)
	{
		NumberAdaptor adaptor = getAdaptor();
		return m_objMinimum == null || adaptor.compare(value, m_objMinimum) >= 0;
	}

	public boolean checkMaximun(Number value)
	{
		NumberAdaptor adaptor = getAdaptor();
		return m_objMaximum == null || adaptor.compare(value, m_objMaximum) <= 0;
	}

	public int compareValues(Number value, Number line2)
	{
		NumberAdaptor adaptor = getAdaptor();
		return adaptor.compare(value, line2);
	}

	/**
	 * Unlike getAdaptor, this looks up the registry directly and does not raise the "No adaptor"
	 * error itself.
	 */
	protected int compare(Number objValue, Number objTarget)
	{
		NumberAdaptor adaptor = (NumberAdaptor) numberAdaptors.getAdaptor(m_objClassType);
		int nResult = adaptor.compare(objValue, objTarget);
		return nResult;
	}

	/**
	 * The minimum is tested first, so only one error is raised. The "value" parameter holds the
	 * violated bound, and the reported value is the checked number formatted for the locale.
	 */
	public void validateObject(String strPropertyName, Object objValue, Locale objLocale)
		throws EInvalidParameter
	{
		debug.assertTrue(objValue instanceof Number);
		Number result = (Number) objValue;
		NumberAdaptor adaptor = (NumberAdaptor) numberAdaptors.getAdaptor(m_objClassType);
		if ((m_objMinimum != null) && (adaptor.compare(result, m_objMinimum) < 0))
		{
			Map objParams = new HashMap();
			objParams.put("property_name", strPropertyName);
			objParams.put("value", m_objMinimum);
			String value = (String) toString(objValue, objLocale);
			throw new EInvalidParameter("number-too-small", objParams, strPropertyName, value);
		}
		else if ((m_objMaximum != null) && (adaptor.compare(result, m_objMaximum) > 0))
		{
			Map objParams = new HashMap();
			objParams.put("property_name", strPropertyName);
			objParams.put("value", m_objMaximum);
			String value = (String) toString(objValue, objLocale);
			throw new EInvalidParameter("number-too-large", objParams, strPropertyName, value);
		}
	}

	public int getMaxFractionDigits()
	{
		return m_nMaxFractionDigits;
	}

	public int getMinFractionDigits()
	{
		return m_nMinFractionDigits;
	}

	public void setMaxFractionDigits(int maxFractionDigits)
	{
		m_nMaxFractionDigits = maxFractionDigits;
	}

		public void setMinFractionDigits(int minFractionDigits)
		{
			m_nMinFractionDigits = minFractionDigits;
		}
  public static void mainDouble(String[] args)
  {
    // The second setMaximum replaces the first, so the bound is 5.5. Input "6" becomes 6.0,
    // exceeds it, and number-too-large is printed as a stack trace before the comparison line
    // runs.
    CNumberValidator objInst = new CNumberValidator(doubleClass == null ? doubleClass = loadClass("java.lang.Double") : doubleClass);
    objInst.setMaximum(new Double( 1) );
    objInst.setMaximum(new Double( 5.5) );
    try
    {
      Object objResult = objInst.toObject("test", "6", java.util.Locale.ENGLISH);
      System.out.println("objResult = " + objResult);
      NumberAdaptor adaptor = (NumberAdaptor)numberAdaptors.getAdaptor(doubleClass == null ? doubleClass = loadClass("java.lang.Double") : doubleClass);
      System.out.println( adaptor.compare(new Double(5),new Double(5.5) ));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void main(String[] args)
  {
    // The default format keeps at most three fraction digits and would print 0.00005 as "0".
    // Raising the limit to 10 prints "0.00005".
    java.text.NumberFormat objFormat = java.text.NumberFormat.getInstance(java.util.Locale.UK);
    objFormat.setMaximumFractionDigits(10);
    System.out.println("formated : " + objFormat.format(0.00005));

  }

	public static void main2(String[] args)
	{
		CNumberValidator objMinValueValidator = new CNumberValidator(longClass == null ? longClass = loadClass("java.lang.Long") : longClass);
		objMinValueValidator.setRequired(true);
		objMinValueValidator.setMinimum(new Long(java.lang.Long.MIN_VALUE));
		objMinValueValidator.setMaximum(new Long(java.lang.Long.MAX_VALUE));
		try
		{
			// This input exceeds the long range, so it parses as a Double. LongAdaptor rejects it
			// as out of range, and convertObject rethrows that error with "test" and the raw text.
			Object objResult = objMinValueValidator.toObject("test", "33333333333333333333", java.util.Locale.ENGLISH);
			System.out.println("objResult = " + objResult);
		}
		catch (EInvalidParameter e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	public Class getClassType()
	{
		return m_objClassType;
	}
	public void setClassType(Class classType)
	{
		m_objClassType = classType;
	}
public CNumberValidator cloneSelf() {
	// The new instance starts as Integer, so setClassType must come before setMaximum and
	// setMinimum, or bounds of another type would fail the type check.
	CNumberValidator objClone = new CNumberValidator();
	objClone.setClassType( this.getClassType() );
	objClone.setMaxFractionDigits( this.getMaxFractionDigits() );
	objClone.setMaximum( this.getMaximum() );
	objClone.setMinFractionDigits( this.getMinFractionDigits() );
	objClone.setMinimum( this.getMinimum() );
	objClone.setRequired( this.isRequired() );
	objClone.setPropertyName( this.getPropertyName() );
	objClone.setZeroIsNull( this.getZeroIsNull() );
	return objClone;
}
/**
 * The class type is set first. The bounds are copied as they are, so a source without bounds
 * leaves the target without bounds.
 */
public void copyTo(CNumberValidator objTarget){
	objTarget.setClassType( this.getClassType() );
	objTarget.setMaxFractionDigits( this.getMaxFractionDigits() );
	objTarget.m_objMaximum = this.getMaximum();
	objTarget.setMinFractionDigits( this.getMinFractionDigits() );
	objTarget.m_objMinimum = this.getMinimum();
	objTarget.setRequired( this.isRequired() );
	objTarget.setPropertyName( this.getPropertyName() );
	objTarget.setZeroIsNull( this.getZeroIsNull() );
}
	public boolean getGroupingUsed()
	{
		return m_bGroupingUsed;
	}
	public void setGroupingUsed(boolean groupingUsed)
	{
		m_bGroupingUsed = groupingUsed;
	}


	static
	{


		// Runs once when the class loads, after the debug field is set. The registry is never
		// changed afterwards.
		numberAdaptors = new CAdaptorsRegistry();
		NumberAdaptor byteAdaptor = new ByteAdaptor();
		NumberAdaptor shortAdaptor = new ShortAdaptor();
		NumberAdaptor intAdaptor = new IntAdaptor();
		NumberAdaptor longAdaptor = new LongAdaptor();
		NumberAdaptor floatAdaptor = new FloatAdaptor();
		NumberAdaptor doubleAdaptor = new DoubleAdaptor();
		numberAdaptors.register(byteClass == null ? byteClass = loadClass("java.lang.Byte") : byteClass, byteAdaptor);
		numberAdaptors.register(byte.class, byteAdaptor);
		numberAdaptors.register(shortClass == null ? shortClass = loadClass("java.lang.Short") : shortClass, shortAdaptor);
		numberAdaptors.register(short.class, shortAdaptor);
		numberAdaptors.register(integerClass == null ? integerClass = loadClass("java.lang.Integer") : integerClass, intAdaptor);
		numberAdaptors.register(int.class, intAdaptor);
		numberAdaptors.register(longClass == null ? longClass = loadClass("java.lang.Long") : longClass, longAdaptor);
		numberAdaptors.register(long.class, longAdaptor);
		numberAdaptors.register(floatClass == null ? floatClass = loadClass("java.lang.Float") : floatClass, floatAdaptor);
		numberAdaptors.register(float.class, floatAdaptor);
		numberAdaptors.register(doubleClass == null ? doubleClass = loadClass("java.lang.Double") : doubleClass, doubleAdaptor);
		numberAdaptors.register(double.class, doubleAdaptor);
	}
	private static class DoubleAdaptor extends AbstractAdaptor
	{

		public Number convert(Number objBase)
			throws EInvalidParameter
		{

			// Any Number is accepted, but a long above 2^53 may lose its low digits. For example,
			// 9007199254740993 becomes 9007199254740992.0.
			return new Double(objBase.doubleValue());
		}

	}
	private static class FloatAdaptor extends AbstractAdaptor
	{

		public Number convert(Number objBase)
			throws EInvalidParameter
		{
			// For example, 1e39 fits a double but becomes infinity as a float, so it is rejected.
			float nValue = objBase.floatValue();
			double nDobValue = objBase.doubleValue();
			// This rejects values beyond the float range, which become infinite when narrowed.
			// Ordinary decimals such as 0.1 are rounded to the nearest float.
			if (Float.isInfinite(nValue) && !Double.isInfinite(nDobValue))
				throw outOfRange(new Float(java.lang.Float.MIN_VALUE), new Float(java.lang.Float.MAX_VALUE));
			return new Float(nValue);
		}

	}
	private static class LongAdaptor extends AbstractAdaptor
	{

		public Number convert(Number objBase)
			throws EInvalidParameter
		{
			// Input beyond the long range, which the cast would clip, and any fraction are rejected.
			long nValue = objBase.longValue();
			double nDobValue = objBase.doubleValue();
			// Long input is exact and skips the check. For a Double such as 9223372036854775808
			// (2^63), longValue clamps to Long.MAX_VALUE, whose double value is also 2^63. The
			// equality test alone would pass it, so the >= test rejects it.
			if (!(objBase instanceof Long) && (nDobValue != (double) nValue || nDobValue >= (double) java.lang.Long.MAX_VALUE))
				throw outOfRange(new Long(java.lang.Long.MIN_VALUE), new Long(java.lang.Long.MAX_VALUE));
			return new Long(nValue);
		}

	}
	private static class IntAdaptor extends AbstractAdaptor
	{

		public Number convert(Number objBase)
			throws EInvalidParameter
		{
			// Input such as 3000000000, which the cast would wrap, and any fraction are rejected.
			int nValue = objBase.intValue();
			double nDobValue = objBase.doubleValue();
			// For example, 2.5 gives intValue 2, which differs from 2.5, so fractions are rejected
			// here.
			if (nDobValue != (double) nValue)
				throw outOfRange(new Integer(java.lang.Integer.MIN_VALUE), new Integer(java.lang.Integer.MAX_VALUE));
			return new Integer(nValue);
		}

	}
	private static class ShortAdaptor extends AbstractAdaptor
	{

		public Number convert(Number objBase)
			throws EInvalidParameter
		{
			// For example, 40000 becomes -25536 as a short, which differs from the double, so it
			// is rejected with the short bounds.
			short nValue = objBase.shortValue();
			double nDobValue = objBase.doubleValue();
			if (nDobValue != (double) nValue)
				throw outOfRange(new Short(java.lang.Short.MIN_VALUE), new Short(java.lang.Short.MAX_VALUE));
			return new Short(nValue);
		}

	}
	private static class ByteAdaptor extends AbstractAdaptor
	{

		public Number convert(Number objBase)
			throws EInvalidParameter
		{
			// The cast keeps only the low 8 bits, so input such as 200 is rejected.
			byte nValue = objBase.byteValue();
			double nDobValue = objBase.doubleValue();
			if (nDobValue != (double) nValue)
				throw outOfRange(new Byte(java.lang.Byte.MIN_VALUE), new Byte(java.lang.Byte.MAX_VALUE));
			return new Byte(nValue);
		}

	}
	/**
	 * convert narrows a parsed Number to one target type or throws. compare orders two values of
	 * that type.
	 */
	private interface NumberAdaptor
	{
		public Number convert(Number objBase)
			throws EInvalidParameter;
		public int compare(Number left, Number right);
	}
	private abstract static class AbstractAdaptor
		implements NumberAdaptor
	{
		/**
		 * The error for a value outside the range of the target type, naming its bounds.
		 */
		protected EInvalidParameter outOfRange(Number objMin, Number objMax)
		{
			Map objParams = new HashMap();
			objParams.put("min_value", objMin);
			objParams.put("max_value", objMax);
			// The property name and input are left null here, and convertObject fills them in when
			// it rethrows.
			return new EInvalidParameter(CValidationConstraint.NUMBER_OUT_OF_RANGE, objParams, null, null);
		}

		public int compare(Number left, Number right)
		{
			// Nulls sort before every non-null value, and two nulls are equal.
			if (left == null && right == null)
				return 0;
			if (left == null && right != null)
				return -1;
			if (left != null && right == null)
				return 1;

			// The wrapper compareTo needs both operands to be the same class, for example Double
			// with Double. A Double compared with a Long throws ClassCastException.
			Comparable lc = (Comparable) left;
			return lc.compareTo(right);
		}
	}
	static Class loadClass(String className)
	{
		try
		{
			// Caches the class fields lazily. A missing class becomes a NoClassDefFoundError, so a
			// failure during static setup stops class initialization.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
