/*
 * Validates and converts numeric range input by combining CRangeFormat for text handling with a
 * CNumberValidator delegate for number rules. When active, toObject parses the text into a
 * CRangeObject, converts each number through the delegate and then checks it. A range passes only
 * if start is below end, the step is positive, start is at or above the minimum and end is at or
 * below the maximum. When inactive, the delegate handles a single number, and the result is
 * wrapped as a one-element range. Limits, fraction digits, grouping, class type and property name
 * all live on the delegate, and this class forwards to it.
 */
package com.cytenor.dataobjects.valid;

import com.cytenor.common.Debug;

import java.text.Format;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CRangeNumberValidator extends CBaseValidator implements IExtendedDataValidator {
	// An Integer.class is set as a default class type for this class. Can be
	// changed by using setClassType method.
	private CNumberValidator m_objDelegate;
	private static Debug debug = Debug.getDebug(CRangeNumberValidator.class);
	/**
	 * True accepts ranges; false limits input and output to the single start value through the
	 * delegate.
	 */
	private boolean m_bActive = true;

	public CRangeNumberValidator() {
		this(Integer.class, true);
	}

	public CRangeNumberValidator(boolean bActive) {
		this(Integer.class, bActive);
	}

	public CRangeNumberValidator(Class objClassType) {
		this(objClassType, true);
	}

	public CRangeNumberValidator(Class objClassType, boolean bActive) {
		m_objDelegate = new CNumberValidator(objClassType);
		m_bActive = bActive;
	}

	/**
	 * The supplied validator is used as the delegate, and its class type is overwritten with
	 * objClassType.
	 */
	public CRangeNumberValidator(CNumberValidator objValidator, Class objClassType, boolean bActive) {
		m_objDelegate = objValidator;
		m_bActive = bActive;
		m_objDelegate.setClassType(objClassType);
	}

	/**
	 * A negative digit count leaves that setting at the locale default. If both counts are set and
	 * the minimum exceeds the maximum, the format is returned with neither digit count applied and
	 * grouping left at the locale default.
	 */
	public Format getFormat(Locale objLocale) {
		CRangeFormat objFormat = new CRangeFormat(objLocale);
		if (m_objDelegate.m_nMinFractionDigits >= 0 && m_objDelegate.m_nMaxFractionDigits >= 0) {
			if (m_objDelegate.m_nMinFractionDigits > m_objDelegate.m_nMaxFractionDigits) {
				return objFormat;
			}
		}

		if (m_objDelegate.m_nMinFractionDigits >= 0) {
			objFormat.setMinimumFractionDigits(m_objDelegate.m_nMinFractionDigits);
		}

		if (m_objDelegate.m_nMaxFractionDigits >= 0) {
			objFormat.setMaximumFractionDigits(m_objDelegate.m_nMaxFractionDigits);
		}

		objFormat.setGroupingUsed(getDelegate().getGroupingUsed());
		return objFormat;
	}

	/**
	 * When active, the whole range is written with CRangeFormat, for example "1>10:2"; when
	 * inactive, only the start value is written by the delegate.
	 */
	public String toString(Object value, Locale objLocale) {
		/**
		 * Return a null value
		 */
		if (value == null) {
			return null;
		}

		if (m_bActive) {
			CRangeFormat objFormat = (CRangeFormat) getFormat(objLocale);
			return objFormat.format(value);
		}
		else {
			CRangeObject objObject = (CRangeObject) value;
			return m_objDelegate.toString(objObject.getStart(), objLocale);
		}

	}

	/**
	 * In active mode a null from conversion, such as empty input that is not required, skips
	 * validation. In inactive mode the delegate's number becomes a one-element range.
	 */
	public Object toObject(String strPropertyName, String value, Locale objLocale) throws EInvalidParameter {
		if (m_bActive) {
			Object objValue = convertObject(strPropertyName, value, objLocale);
			if (objValue != null) {
				validateObject(strPropertyName, objValue, objLocale);
			}

			return objValue;

		}
		else {
			Number objValue = (Number) m_objDelegate.toObject(strPropertyName, value, objLocale);
			return new CRangeObject(new Number[] {objValue});
		}

	}

	public Number getMaximum() {
		return m_objDelegate.getMaximum();
	}

	public void setMaximum(Number maximum) {
		m_objDelegate.setMaximum(maximum);
	}

	public Number getMinimum() {
		return m_objDelegate.getMinimum();
	}

	public void setMinimum(Number minimum) {
		m_objDelegate.setMinimum(minimum);
	}

	public boolean getZeroIsNull() {
		return m_objDelegate.getZeroIsNull();

	}

	public void setZeroIsNull(boolean zeroIsNull) {
		m_objDelegate.setZeroIsNull(zeroIsNull);
	}

	public Object convertObject(String strPropertyName, String value, Locale objLocale) throws EInvalidParameter {
		// --- required?
		if (checkRequired(strPropertyName, value)) {
			// --- Retrun null when no value is given.
			return null;
		}

		CRangeObject objResult = null;
		try {

			CRangeFormat objFormat = (CRangeFormat) getFormat(objLocale);
			// parseObject(String) throws a ParseException for text that is neither a range nor one
			// whole number, and it returns null for "n.a".
			objResult = (CRangeObject) objFormat.parseObject(value);

			if (objResult == null) {
				return null;
			}
			else {
				Number[] arrValues = objResult.toArray();
				// Each parsed number, start, end and step, is passed through the delegate's
				// convertValue, and a new CRangeObject is built from the array.
				for (int i = 0; i < arrValues.length; i++) {
					Number number = arrValues[i];
					arrValues[i] = m_objDelegate.convertValue(number);
				}

				objResult = new CRangeObject(arrValues);
				objResult.setPropName(strPropertyName);

				return objResult;
			}
		} catch (NumberFormatException ex) {
			Map objParams = new HashMap();
			objParams.put("property_name", strPropertyName);
			throw new EInvalidParameter("invalid-range-format", objParams, strPropertyName, value);

		} catch (ParseException ex) {
			Map objParams = new HashMap();
			objParams.put("property_name", strPropertyName);
			throw new EInvalidParameter("invalid-range-format", objParams, strPropertyName, value);

		} catch (EInvalidParameter e) {
			// Errors from the delegate are rethrown with the same message key and parameters but
			// tied to this property name and the raw input.
			EInvalidParameter objEx = new EInvalidParameter(e.getMessageKey(), e.getMapParams(), strPropertyName, value);
			throw objEx;
		}
	}

	/**
	 * Checks run in a fixed order, and only the first failure is reported: start before end,
	 * positive step, start not below the minimum, end not above the maximum.
	 */
	public void validateObject(String strPropertyName, Object objValue, Locale objLocale) throws EInvalidParameter {
		if (objValue instanceof CRangeObject) {
			// Range
			CRangeObject objResObject = (CRangeObject) objValue;

			Number[] arrResult = objResObject.toArray();

			if (arrResult.length == 1) {// Single value
				m_objDelegate.validateObject(strPropertyName, arrResult[0], objLocale);
			}
			else { // Range value

				// Start value
				int nResult = m_objDelegate.compareValues(arrResult[0], arrResult[1]);
				// An equal start and end also fails, so "5 > 5 : 1" is rejected even though
				// parsing accepts it.
				if (nResult >= 0) {
					Map objParams = new HashMap();
					objParams.put("property_name", strPropertyName);
					objParams.put("start_value", arrResult[0]);
					objParams.put("end_value", arrResult[1]);

					String value = toString(objValue, objLocale);

					throw new EInvalidParameter("range-start-after-end", objParams, strPropertyName, value);
				}
				else if (arrResult[2].doubleValue() <= 0) {

					Map objParams = new HashMap();
					objParams.put("property_name", strPropertyName);
					objParams.put("step_value", arrResult[2]);

					String value = toString(objValue, objLocale);

					throw new EInvalidParameter("range-step-less-than-zero", objParams, strPropertyName, value);
				}

				// --- Start contains valid number
				if (!m_objDelegate.checkMinimun(arrResult[0])) {
					Map objParams = new HashMap();
					objParams.put("property_name", strPropertyName);
					objParams.put("value", m_objDelegate.getMinimum());

					String value = toString(objValue, objLocale);

					throw new EInvalidParameter("number-too-small", objParams, strPropertyName, value);
				}

				if (!m_objDelegate.checkMaximun(arrResult[1])) {
					Map objParams = new HashMap();
					objParams.put("property_name", strPropertyName);
					objParams.put("value", m_objDelegate.getMaximum());

					String value = toString(objValue, objLocale);

					throw new EInvalidParameter("number-too-large", objParams, strPropertyName, value);
				}
			}
		}
		else {
			// Number
			if (objValue instanceof Number) {
				m_objDelegate.validateObject(strPropertyName, (Number) objValue, objLocale);
			}
			else {
				// Wrong data types.
				throw new EInvalidParameter("Invalid data types. Expexted number or ranges with numbers but receive : " + objValue.getClass().getName(), new HashMap(), getPropertyName(), objValue);
			}
		}

	}

	public int getMaxFractionDigits() {
		return m_objDelegate.getMaxFractionDigits();
	}

	public int getMinFractionDigits() {
		return m_objDelegate.getMinFractionDigits();
	}

	public void setMaxFractionDigits(int maxFractionDigits) {
		m_objDelegate.setMaxFractionDigits(maxFractionDigits);
	}

	public void setMinFractionDigits(int minFractionDigits) {
		m_objDelegate.setMinFractionDigits(minFractionDigits);
	}

	/**
	 * Demonstration: "41-44" matches neither accepted form, so toObject reports an invalid range
	 * format.
	 */
	public static void main(String[] args) {

		CRangeNumberValidator objMinValueValidator = new CRangeNumberValidator(Long.class);
		objMinValueValidator.setRequired(true);
		objMinValueValidator.setMinimum(new Long(1));
		objMinValueValidator.setMaximum(new Long(50));

		try {
			Object objResult = objMinValueValidator.toObject("prop_name", "41-44", Locale.ENGLISH);
			System.out.println("objResult = " + objResult);
		} catch (EInvalidParameter e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean getActive() {
		return m_bActive;
	}

	public void setActive(boolean active) {
		m_bActive = active;
	}

	public String getPropertyName() {
		return m_objDelegate.getPropertyName();
	}

	/**
	 * The name is stored both here and on the delegate; getPropertyName reads it back from the
	 * delegate.
	 */
	public void setPropertyName(String propertyName) {
		m_strPropertyName = propertyName;
		m_objDelegate.setPropertyName(propertyName);
	}

	public Class getClassType() {
		return m_objDelegate.getClassType();
	}

	public void setClassType(Class classType) {
		m_objDelegate.setClassType(classType);
	}

	public CRangeNumberValidator cloneSelf() {
		// The default constructor gives the clone a new delegate, and the listed settings are then
		// copied onto it one by one.
		CRangeNumberValidator objClone = new CRangeNumberValidator();
		objClone.setClassType(this.getClassType());
		objClone.setActive(this.getActive());
		objClone.setMaxFractionDigits(this.getMaxFractionDigits());
		objClone.setMaximum(this.getMaximum());
		objClone.setMinFractionDigits(this.getMinFractionDigits());
		objClone.setMinimum(this.getMinimum());
		objClone.setRequired(this.isRequired());
		objClone.setPropertyName(this.getPropertyName());
		objClone.setZeroIsNull(this.getZeroIsNull());
		return objClone;

	}

	public CNumberValidator getDelegate() {
		return m_objDelegate;
	}

	public void setDelegate(CNumberValidator delegate) {
		m_objDelegate = delegate;
	}

	public boolean getGroupingUsed() {
		return m_objDelegate.getGroupingUsed();
	}

	public void setGroupingUsed(boolean groupingUsed) {
		m_objDelegate.setGroupingUsed(groupingUsed);
	}

}
