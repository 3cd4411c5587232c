/*
 * Converts between text and CRangeObject values, either a single number or a range written "start
 * > end : step". parseObject accepts either form: a range is matched by a regular expression, and
 * anything else must be one whole number. format writes the two forms back, and "n.a" stands for a
 * null object in both directions. Both directions share one NumberFormat. getNumberFormat builds
 * it lazily from the locale and class type, so the class type must be set before the first format,
 * parse or fraction-digit call.
 */
package com.cytenor.dataobjects.valid;

import com.cytenor.common.Debug;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CRangeFormat extends Format {

	/**
	 * Matches "start > end : step" with optional whitespace around each part; the start and end
	 * groups may carry a leading minus, the step group may not.
	 */
	private static Pattern m_objWhereClauseLongForm = Pattern.compile("\\s*(-?[\\d\\.,]+)\\s*>\\s*(-?[\\d\\.,]+)\\s*" + ":\\s*" + "([\\d\\.,]+)\\s*");
	/**
	 * Created on first use by getNumberFormat and reused afterwards, so later setClassType calls
	 * do not change it.
	 */
	private NumberFormat m_objNumberFormat = null;
	private static Debug debug = Debug.getDebug(CRangeFormat.class);
	private Class m_objClassType = null;
	private Locale m_objLocale;

	/**
	 * Written by format for a null object and turned back into null by parseObject.
	 */
	public static final String NULL = "n.a";

	public CRangeFormat() {
		this(Locale.getDefault());
	}

	public CRangeFormat(Locale objLocale) {
		m_objLocale = objLocale;
	}

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		if (!(obj instanceof Number[])) {
			new IllegalArgumentException("The object isn't Number[].");
		}

		CRangeObject objResObject = (CRangeObject) obj;
		if (objResObject != null) {
			Number[] arrValues = objResObject.toArray();
			// For example, values 1, 10 and 2 with class type Double, Locale.UK and three fraction
			// digits come out as "1.000>10.000:2.000".
			if (arrValues.length > 1) {
				NumberFormat objFormat = getNumberFormat();
				String strStart = objFormat.format(arrValues[0]);
				String strEnd = objFormat.format(arrValues[1]);
				String strStep = objFormat.format(arrValues[2]);
				StringBuffer objBuffer = new StringBuffer();
				objBuffer.append(strStart);
				objBuffer.append(">");
				objBuffer.append(strEnd);
				objBuffer.append(":");
				objBuffer.append(strStep);
				return objBuffer;
			}
			else if (arrValues.length == 1) {
				NumberFormat objFormat = getNumberFormat();
				// Unlike the range branch, the caller's buffer and field position are used here.
				StringBuffer objResult = objFormat.format(arrValues[0], toAppendTo, pos);
				return objResult;
			}

			return new StringBuffer();
		}
		else {
			StringBuffer objBuffer = new StringBuffer();
			objBuffer.append(NULL);
			return objBuffer;
		}
	}

	/**
	 * Parses either a range "start > end : step" (e.g. "2 > 2000.532 : 2") or a single number. "n.a" yields null.
	 */
	@Override
	public Object parseObject(String source, ParsePosition pos) {
		if (NULL.equals(source)) {
			// The index is moved off 0 so that Format.parseObject(String) returns the null instead
			// of throwing a ParseException.
			pos.setIndex(1);
			return null;
		}

		if (!getGroupingUsed()) {
			// Without grouping a comma is read as a decimal separator: "2,5" becomes "2.5" for
			// Locale.UK before matching.
			source = source.replace(',', DecimalFormatSymbols.getInstance(m_objLocale).getDecimalSeparator());

		}
		Matcher objMatch = m_objWhereClauseLongForm.matcher(source);
		try {
			if (objMatch.matches()) {
				String strStart = null;
				String strEnd = null;
				String strStep = null;
				strStart = objMatch.group(1);
				strEnd = objMatch.group(2);
				strStep = objMatch.group(3);
				System.out.println("strStart : " + strStart + " strEnd : " + strEnd + " strStep : " + strStep);

				NumberFormat objFormat = getNumberFormat();
				Number objStart = objFormat.parse(strStart);
				Number objEnd = objFormat.parse(strEnd);
				Number objStep = objFormat.parse(strStep);

				// Any non-zero index tells Format.parseObject(String) that parsing succeeded; it
				// is not the number of characters consumed.
				pos.setIndex(1);
				// The bounds are put in ascending order, so "5.2 > 3.3 : 1" yields start 3.3 and
				// end 5.2.
				if (objStart.doubleValue() > objEnd.doubleValue()) {
					Number objTemp = objStart;
					objStart = objEnd;
					objEnd = objTemp;
				}

				CRangeObject objResObject = new CRangeObject();
				objResObject.setStart(objStart);
				objResObject.setEnd(objEnd);
				objResObject.setStep(objStep);
				return objResObject;
			}
			else {
				NumberFormat objFormat = getNumberFormat();
				// NumberFormat.parse stops at the first character it cannot read, so the rest of the
				// input is checked and "41-44" is rejected.
				ParsePosition objPos = new ParsePosition(0);
				Number objVal = objFormat.parse(source, objPos);
				if (objVal == null || source.substring(objPos.getIndex()).trim().length() != 0) {
					throw new ParseException(source, objPos.getIndex());
				}
				// Marks success the same way as the range branch; only the start is set on the
				// result.
				pos.setIndex(1);

				CRangeObject objResObject = new CRangeObject();
				objResObject.setStart(objVal);
				return objResObject;
			}
		} catch (ParseException e) {
			debug.failure("Cannot parse the input. The error exeption should be generated by java.text.Format.", e);
			// With the index still 0 and an error index set, Format.parseObject(String) throws a
			// ParseException to its caller.
			pos.setErrorIndex(0);
		}
		return null;
	}

	/**
	 * Demonstration: parses a range with reversed bounds under Locale.UK with grouping off and
	 * prints the swapped result.
	 */
	public static void main(String[] args) {

		CRangeFormat objFormat = new CRangeFormat(Locale.UK);
		objFormat.setClassType(Double.class);

		objFormat.setMaximumFractionDigits(3);
		objFormat.setMinimumFractionDigits(3);
		objFormat.setGroupingUsed(false);
		try {
			Object objResult = objFormat.parseObject("5.2 > 3.3 : 1");
			System.out.println("strResult : " + objResult);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		System.exit(0);
	}

	/**
	 * Demonstration: formats a single Double, parses the text again, and then tries a
	 * dash-separated range that the pattern does not match.
	 */
	public static void main2(String[] args) {

		CRangeFormat objFormat = new CRangeFormat();
		objFormat.setClassType(Double.class);

		objFormat.setMaximumFractionDigits(3);
		objFormat.setMinimumFractionDigits(3);
		try {
			String strResult = objFormat.format(new CRangeObject(new Number[] {new Double(30)}));
			objFormat.parseObject(strResult);
			System.out.println("strResult : " + strResult);

			Pattern objPattern = Pattern.compile("\\s*([-?\\d\\.,]+)\\s*");
			java.util.regex.Matcher objMatcher = objPattern.matcher(" -8 ");

			if (objMatcher.matches()) {
				String strGroup1 = objMatcher.group(1);
				System.out.println("strGroup1 : " + strGroup1);
			}

			Object objResult2 = objFormat.parseObject("-8-2:-1");
			System.out.println("strResult2 : " + objResult2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		System.exit(0);
	}

	/**
	 * Each setter forwards to the shared NumberFormat and builds it on first call, so any
	 * setClassType call has to come earlier.
	 */
	public void setMinimumFractionDigits(int nValue) {
		getNumberFormat().setMinimumFractionDigits(nValue);
	}

	public void setMaximumFractionDigits(int nValue) {
		getNumberFormat().setMaximumFractionDigits(nValue);
	}

	public void setGroupingUsed(boolean value) {
		getNumberFormat().setGroupingUsed(value);
	}

	public boolean getGroupingUsed() {
		return getNumberFormat().isGroupingUsed();
	}

	public Class getClassType() {
		return m_objClassType;
	}

	public void setClassType(Class classType) {
		m_objClassType = classType;
	}

	/**
	 * Double.class or float.class gets a locale DecimalFormat that always shows the decimal
	 * separator, so 30 prints as "30." when no fraction digits are required; any other type, or
	 * none, gets the plain locale NumberFormat.
	 */
	public NumberFormat getNumberFormat() {
		if (m_objNumberFormat == null) {
			if (m_objClassType != null) {
				if (m_objClassType.equals(Double.class) || m_objClassType.equals(float.class)) {
					DecimalFormat objFormat = (DecimalFormat) NumberFormat.getInstance(m_objLocale);
					// Always show decimal points
					objFormat.setDecimalSeparatorAlwaysShown(true);
					m_objNumberFormat = objFormat;
				}
			}

			if (m_objNumberFormat == null) {
				m_objNumberFormat = NumberFormat.getInstance(m_objLocale);
			}
		}
		return m_objNumberFormat;
	}

}
