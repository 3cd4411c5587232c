/*
 * Converts between the text of a formatted field and a number stored in one dimension's default
 * unit, while the text shows that number in the unit the manager's current measure system selects.
 * stringToValue parses with the validator in the locale manager's locale, converts from the
 * selected unit to the default unit, validates the result and returns it. valueToString converts
 * the other way and formats with the same validator. Validation errors are translated with the
 * locale manager and rethrown as ParseException. main and two test methods round-trip a
 * temperature value through the adaptor.
 */
package com.cytenor.measurement.swing;

import com.cytenor.common.Debug;
import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CKelvinUnit;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CMeasurementSystemManager;
import com.cytenor.measurement.CMeasurementUnit;
import com.cytenor.multilang.ILocaleManager;
import com.cytenor.multilang.ITranslator;
import com.cytenor.multilang.ITranslatorManager;
import com.cytenor.multilang.impl.CLocaleManager;
import com.cytenor.multilang.impl.CTranslatorManager;

import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.DefaultFormatter;

/**
 * Formatter that shows numeric values in the unit currently selected for a
 * dimension and stores them in the dimension's default unit.
 */
public class CMeasurementSystemValidAdaptor extends DefaultFormatter {

    /**
     * Used for the Number assertion in valueToString.
     */
    static private Debug debug = Debug
            .getDebug(com.cytenor.dataobjects.swing.valid.CSwingValidatorAdaptor.class);

    private ILocaleManager m_objLocaleManager;

    private IExtendedDataValidator m_objValidator;

    /**
     * Passed to the validator's convertObject and validateObject calls.
     */
    private String m_strPropertyName;

    /**
     * Read on every conversion, so a system change on the manager takes effect on the next
     * stringToValue or valueToString without notifying the adaptor.
     */
    protected CMeasurementSystemManager m_objMeasurementSystemManager;

    protected CDimension m_objDimension;

    /**
     * Constructor for CMeasurementSystemValidAdaptor.
     * 
     * @param strPropertyName
     * @param objValidator
     */
    public CMeasurementSystemValidAdaptor(String strPropertyName,
            IExtendedDataValidator objValidator, CDimension objDimension,
            CMeasurementSystemManager objMeasurementSystemManager,
            ILocaleManager objLocaleManager) {
        super();

        m_objValidator = objValidator;
        m_objLocaleManager = objLocaleManager;
        m_strPropertyName = strPropertyName;

        m_objDimension = objDimension;
        m_objMeasurementSystemManager = objMeasurementSystemManager;

        initialize();
    }

    private void initialize() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JFormattedTextField.AbstractFormatter#stringToValue(java.lang.String)
     */
    public Object stringToValue(String strValue) throws ParseException {
        try {

            CMeasureSystem objMeasureSystem = m_objMeasurementSystemManager
                    .getMeasureSystem();
            // The unit is fetched on each call rather than cached, which keeps parsing in step
            // with the manager's current system.
            CMeasurementUnit objUnit = objMeasureSystem.getUnit(m_objDimension);

            Locale objLocale = getLocale();

            // The text is parsed as a number in the selected unit, and the result is cast to
            // Number.
            Number objNumberCleanValue = (Number) m_objValidator
                    .convertObject(m_strPropertyName, strValue, objLocale);

            Number objConvertedValue = getValueInDefaultDim(
                    objNumberCleanValue, objUnit);
            // Validation runs on the default-unit value, so the validator's limits apply to that
            // unit: main's minimum 5 and maximum 50 are checked after conversion, not against the
            // number as typed.
            m_objValidator.validateObject(m_strPropertyName, objConvertedValue,
                    objLocale);

            return objConvertedValue;
        }
        catch (EInvalidParameter ipe) {
            ITranslator objTraslator = m_objLocaleManager.getTranslator();
            String strMessage = ipe.generateMessage(objTraslator);
            // The message uses the locale manager's current translator, and the error offset is
            // always 0.
            throw new ParseException(strMessage, 0);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JFormattedTextField.AbstractFormatter#valueToString(java.lang.Object)
     */
    public String valueToString(Object objValue) throws ParseException {

        if (objValue == null) {
            // Null is shown as an empty field instead of being formatted.
            return "";
        }

        debug.assertTrue(objValue instanceof Number);
        Number objNumberValue = (Number) objValue;

        CMeasureSystem objMeasureSystem = m_objMeasurementSystemManager
                .getMeasureSystem();
        CMeasurementUnit objUnit = objMeasureSystem.getUnit(m_objDimension);
        // Converts from the default unit into the selected one before formatting, the inverse of
        // the conversion in stringToValue.
        Number objValueInSelectedDim = getValueInSelectedDim(objNumberValue,
                objUnit);

        // Formatting uses the current locale, so the same number can show different separators
        // after a locale switch.
        String strResult = m_objValidator.toString(objValueInSelectedDim,
                getLocale());
        return strResult;
    }

    /**
     * Returns the locale of the locale manager.
     * 
     * @return Locale
     */
    public Locale getLocale() {
        return m_objLocaleManager.getLocale();
    }

    /**
     * Returns the propertyValidator.
     * 
     * @return IExtendedDataValidator
     */
    public IExtendedDataValidator getPropertyValidator() {
        return m_objValidator;
    }

    /**
     * Sets the propertyValidator.
     * 
     * @param validator
     *            The propertyValidator to set
     */
    public void setPropertyValidator(IExtendedDataValidator validator) {
        this.m_objValidator = validator;
    }

    private Class getValueClass(CDimension objDimension) {
        return Double.class;
    }

    /**
     * translates a value in the currently selected unit to the default unit
     * of the dimension
     * 
     * @param objValue
     * @param objUnit
     */
    private Number getValueInDefaultDim(Number objValue, CMeasurementUnit objUnit) {
        // Works in double whatever the input Number type is, so the result is always a Double;
        // convertFrom maps a value in the selected unit to the default unit.
        double nValue = objValue.doubleValue();
        double nConvertedValue = objUnit.convertFrom(nValue);
        Number objResult = new Double(nConvertedValue);
        return objResult;
    }

    /**
     * translate a value in the default unit of the dimension to the currently
     * selected one
     * 
     * @param objValue
     * @param objUnit
     */
    public static Number getValueInSelectedDim(Number objValue,
            CMeasurementUnit objUnit) {

        // Static and uses no adaptor state; convertTo maps a default-unit value into the given
        // unit, and the result is always a Double.
        double nValue = objValue.doubleValue();
        double nConvertedValue = objUnit.convertTo(nValue);
        Number objResult = new Double(nConvertedValue);
        return objResult;
    }

    public static void main(String[] args) {
        // The limits 5 and 50 apply to default-unit values, because stringToValue validates after
        // it converts.
        CNumberValidator objValidator = new CNumberValidator(Double.class);
        objValidator.setMinimum(new Double(5));
        objValidator.setMaximum(new Double(50));
        CDimension objTempDem = CDimension.TEMPERATURE;
        // A new manager whose measure system's temperature unit test2 changes before converting.
        CMeasurementSystemManager objMSManager = new CMeasurementSystemManager();

        ITranslatorManager objTranslatorManager = CTranslatorManager.getInstance();
        CLocaleManager objLocaleManager = new CLocaleManager(objTranslatorManager);
        CMeasurementSystemValidAdaptor objAdaptor = new com.cytenor.measurement.swing.CMeasurementSystemValidAdaptor(
                "test", objValidator, objTempDem, objMSManager,
                objLocaleManager);

        try {
            test2(objAdaptor, objMSManager);
        }
        catch (Exception objEx) {
            // Any exception, including a ParseException from validation, is printed, not rethrown.
            objEx.printStackTrace();
        }
    }

    public static void testOne(CMeasurementSystemValidAdaptor objAdaptor)
            throws Exception {
        // Round-trips 4.0 in the temperature unit the manager's system holds at the time: first to
        // text, then parsed back.
        Double objDouble = new Double(4);

        String strValue1 = objAdaptor.valueToString(objDouble);
        System.out.println(new StringBuffer(
                "By default valueToStr = ").append(strValue1).toString());

        Double objDouble1 = (Double) objAdaptor.stringToValue(strValue1);
        System.out.println(new StringBuffer(
                "By default strToBalue = ").append(objDouble1).toString());
    }

    /**
     * @param objMSManager
     * @throws Exception
     */
    public static void test2(CMeasurementSystemValidAdaptor objAdaptor,
            CMeasurementSystemManager objMSManager) throws Exception {

        //set the temperature unit to Kelvin
        CMeasureSystem objSystem = objMSManager.getMeasureSystem();
        // The Kelvin unit is created to read its unit ID, which the system stores under the
        // temperature dimension's key.
        CKelvinUnit objCKelvinUnit = new CKelvinUnit();
        objSystem.setUnit(CDimension.TEMPERATURE.getKey(), objCKelvinUnit
                .getUnitID());

        // 4.0 is taken as a default-unit value; valueToString shows it in Kelvin, and
        // stringToValue converts it back and validates it.
        Double objDouble = new Double(4);

        //Kelvin
        String strValue1 = objAdaptor.valueToString(objDouble);
        System.out.println(new StringBuffer(
                "By default valueToStr = ").append(strValue1).toString());

        Double objDouble1 = (Double) objAdaptor.stringToValue(strValue1);
        System.out.println(new StringBuffer(
                "By default strToBalue = ").append(objDouble1).toString());
    }
}
