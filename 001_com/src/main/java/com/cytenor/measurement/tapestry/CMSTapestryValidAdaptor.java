/*
 * Lets a numeric form field accept and display values in the current user's chosen measurement
 * unit while the application works with values in a default unit. toObject parses the typed text
 * with the wrapped validator, converts the number from the user's unit into the default unit with
 * getValueInDefaultDim, and only then validates it. toString goes the other way with
 * getValueInSelectedDim before the validator formats the number. The user's unit is looked up on
 * every call: the measure system stored in the visit under "CurrentUserMeasureSystem" is asked for
 * the unit of the dimension given at construction. When validation fails, the value in the error's
 * parameters is converted back to the user's unit and rounded before the message is translated.
 */
package com.cytenor.measurement.tapestry;

import com.cytenor.common.Debug;
import com.cytenor.common.util.number.CFloatToString;
import com.cytenor.dataobjects.tapestry.valid.CValidatorAdaptor;
import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.measurement.CAirFlowUnit;
import com.cytenor.measurement.CAreaUnit;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CDistanceUnit;
import com.cytenor.measurement.CLiquidFlowUnit;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CMeasurementUnit;
import com.cytenor.measurement.CPowerUnit;
import com.cytenor.measurement.CSizeUnit;
import com.cytenor.measurement.CTemperatureUnit;
import com.cytenor.measurement.CVolumeUnit;
import com.cytenor.measurement.CWeightUnit;
import com.cytenor.multilang.ITranslator;
import com.cytenor.tapestry.common.CApplicationEngine;
import com.cytenor.tapestry.common.IVisit;

import java.util.Locale;

import net.sf.tapestry.IPage;
import net.sf.tapestry.valid.IField;
import net.sf.tapestry.valid.ValidatorException;

public class CMSTapestryValidAdaptor extends CValidatorAdaptor {
    /**
     * Used only for the type assertion in toString.
     */
    private static Debug debug = Debug.getDebug(CMSTapestryValidAdaptor.class);

    /**
     * Creates a new instance of CMSTapestryValidAdaptor
     */
    public CMSTapestryValidAdaptor(IPage objPage, IExtendedDataValidator objValidator,
                                   CDimension objDimension) {
        super(objPage, objValidator);
        // The dimension is never replaced by the methods shown; every conversion uses it to pick a
        // unit from the user's measure system.
        m_objDimension = objDimension;
    }


    /**
     * Conversion happens before validateObject, so any limits the validator checks apply to the
     * default-unit value, not to the number as typed.
     */
    public Object toObject(IField objField, String strValue) throws ValidatorException {
        try {
            //Convert value to native Java object
            Locale objLocale = getLocale();
            IExtendedDataValidator objValidator = (IExtendedDataValidator) this.getPropertyValidator();

            // The wrapped validator must return a Number here; any other type fails this cast with
            // a ClassCastException, which the EInvalidParameter handler below does not catch.
            Number objNumberCleanValue = (Number) objValidator.convertObject(objField.getDisplayName(), strValue, objLocale);

            // If the visit holds no measure system under this key, the getUnit call fails with a
            // NullPointerException rather than a validation message.
            CMeasureSystem objMSystem = (CMeasureSystem) ((IVisit) getPage().getVisit()).getObject("CurrentUserMeasureSystem");
            CMeasurementUnit objUnit = objMSystem.getUnit(m_objDimension);
            Number objConvertedValue = getValueInDefaultDim(objNumberCleanValue, objUnit);

            //Validate
            objValidator.validateObject(objField.getDisplayName(), objConvertedValue, objLocale);

            return objConvertedValue;

        }
        catch (EInvalidParameter e) {
            // The translator comes from the engine, so the page's engine must be a
            // CApplicationEngine or this cast fails while the error is being handled.
            ITranslator objTranslator = ((CApplicationEngine) getPage().getEngine()).getTranslator();

            //We need to convert exception value to value in selected dimension
            Number objValue = (Number) e.getMapParams().get("value");

            // The "value" parameter is in the default unit because validation ran on the converted
            // number, so it is mapped back to the unit the user typed in. When the exception
            // carries no value, the message is built from the parameters unchanged.
            if (objValue != null) {
                CMeasureSystem objMSystem = (CMeasureSystem) ((IVisit) getPage().getVisit()).getObject("CurrentUserMeasureSystem");
                CMeasurementUnit objUnit = objMSystem.getUnit(m_objDimension);
                Number objValueInSelectedDim = getValueInSelectedDim(objValue, objUnit);
                double nValueInSelectedDim = objValueInSelectedDim.doubleValue();
                CFloatToString objRounder = new CFloatToString(getLocale());
                // Rounds to two decimals by scaling, rounding to the nearest long and scaling
                // back. For example, 12.3456 becomes 1234.56, rounds to 1235, then becomes 12.35.
                // The exception's own parameter map is modified in place before the message is
                // generated.
                e.getMapParams().put("value", new Double(Math.round(nValueInSelectedDim * 100.0) / 100.0));
            }

            String strMessage = e.generateMessage(objTranslator);
            // The translated message is passed with no constraint and with the raw typed text as
            // the invalid input, so the field can show what the user entered.
            throw new ValidatorException(strMessage, null, strValue);
        }
    }

    /**
     * A null value renders as an empty string. Any other value is treated as a default-unit
     * number, converted to the user's unit, then formatted by the wrapped validator for the
     * current locale.
     */
    public String toString(IField objField, Object objValue) {
        if (objValue == null)
            return "";

        // A non-Number value would still fail the cast on the next line with a ClassCastException.
        debug.assertTrue(objValue instanceof Number);

        Number objNumberValue = (Number) objValue;

        //Convert value to selected dimension
        CMeasureSystem objMSystem = (CMeasureSystem) ((IVisit) getPage().getVisit()).getObject("CurrentUserMeasureSystem");
        CMeasurementUnit objUnit = objMSystem.getUnit(m_objDimension);
        Number objValueInSelectedDim = getValueInSelectedDim(objNumberValue, objUnit);

        IExtendedDataValidator objValidator = (IExtendedDataValidator) this.getPropertyValidator();
        String strResult = objValidator.toString(objValueInSelectedDim, getLocale());
        return strResult;
    }

    /**
     * Chooses the conversion from the runtime class of the unit and calls convertFrom, which maps
     * a value in the user's unit to the default unit. The result is always a Double, even for
     * Integer input, so toObject returns a Double. If one unit class extended another, the first
     * matching branch would win, so branch order matters. A unit of any other class throws a
     * RuntimeException, which escapes toObject because only EInvalidParameter is caught there.
     */
    private Number getValueInDefaultDim(Number objValue, CMeasurementUnit objUnit) {
        if (objUnit instanceof CPowerUnit) {
            CPowerUnit objPowerUnit = (CPowerUnit) objUnit;
            double nPower = objValue.doubleValue();
            double nPowerInDefaultDim = objPowerUnit.convertFrom(nPower);
            return new Double(nPowerInDefaultDim);
        }
        else if (objUnit instanceof CSizeUnit) {
            CSizeUnit objSizeUnit = (CSizeUnit) objUnit;
            double nSize = objValue.doubleValue();
            double nSizeInDefaultDim = objSizeUnit.convertFrom(nSize);
            return new Double(nSizeInDefaultDim);
        }
        else if (objUnit instanceof CAreaUnit) {
            CAreaUnit objAreaUnit = (CAreaUnit) objUnit;
            double nArea = objValue.doubleValue();
            double nAreaInDefaultDim = objAreaUnit.convertFrom(nArea);
            return new Double(nAreaInDefaultDim);
        }
        else if (objUnit instanceof CTemperatureUnit) {
            CTemperatureUnit objTemperatureUnit = (CTemperatureUnit) objUnit;
            double nTemperature = objValue.doubleValue();
            double nTemperatureInDefaultDim = objTemperatureUnit.convertFrom(nTemperature);
            return new Double(nTemperatureInDefaultDim);
        }
        else if (objUnit instanceof CDistanceUnit) {
            CDistanceUnit objDistanceUnit = (CDistanceUnit) objUnit;
            double nDistance = objValue.doubleValue();
            double nDistanceInSelectedDim = objDistanceUnit.convertFrom(nDistance);
            return new Double(nDistanceInSelectedDim);
        }
        else if (objUnit instanceof CWeightUnit) {
            CWeightUnit objWeightUnit = (CWeightUnit) objUnit;
            double nWeight = objValue.doubleValue();
            double nWeightInSelectedDim = objWeightUnit.convertFrom(nWeight);
            return new Double(nWeightInSelectedDim);
        }
        else if (objUnit instanceof CVolumeUnit) {
            CVolumeUnit objVolumeUnit = (CVolumeUnit) objUnit;
            double nVolume = objValue.doubleValue();
            double nVolumeInDefaultDim = objVolumeUnit.convertFrom(nVolume);
            return new Double(nVolumeInDefaultDim);
        }
        else if (objUnit instanceof CLiquidFlowUnit) {
            CLiquidFlowUnit objLiquidFlowUnit = (CLiquidFlowUnit) objUnit;
            double nLiquidFlow = objValue.doubleValue();
            double nLiquidFlowInDefaultDim = objLiquidFlowUnit.convertFrom(nLiquidFlow);
            return new Double(nLiquidFlowInDefaultDim);
        }
        else if (objUnit instanceof CAirFlowUnit) {
            CAirFlowUnit objAirFlowUnit = (CAirFlowUnit) objUnit;
            double nAirFlow = objValue.doubleValue();
            double nAirFlowInDefaultDim = objAirFlowUnit.convertFrom(nAirFlow);
            return new Double(nAirFlowInDefaultDim);
        }
        else {
            throw new RuntimeException("Unknown measurement unit");
        }
    }

    /**
     * Inverse of getValueInDefaultDim: calls convertTo on the same nine unit classes, mapping a
     * default-unit value to the user's unit and always returning a Double. It is public and
     * static, so callers outside the adaptor can reuse it without a page. A new unit class has to
     * be added here and to getValueInDefaultDim, or the unsupported direction throws a
     * RuntimeException naming the unit.
     */
    public static Number getValueInSelectedDim(Number objValue, CMeasurementUnit objUnit) {
        if (objUnit instanceof CPowerUnit) {
            CPowerUnit objPowerUnit = (CPowerUnit) objUnit;
            double nPower = objValue.doubleValue();
            double nPowerInSelectedDim = objPowerUnit.convertTo(nPower);
            return new Double(nPowerInSelectedDim);
        }
        else if (objUnit instanceof CSizeUnit) {
            CSizeUnit objSizeUnit = (CSizeUnit) objUnit;
            double nSize = objValue.doubleValue();
            double nSizeInSelectedDim = objSizeUnit.convertTo(nSize);
            return new Double(nSizeInSelectedDim);
        }
        else if (objUnit instanceof CAreaUnit) {
            CAreaUnit objAreaUnit = (CAreaUnit) objUnit;
            double nArea = objValue.doubleValue();
            double nAreaInSelectedDim = objAreaUnit.convertTo(nArea);
            return new Double(nAreaInSelectedDim);
        }
        else if (objUnit instanceof CTemperatureUnit) {
            CTemperatureUnit objTemperatureUnit = (CTemperatureUnit) objUnit;
            double nTemperature = objValue.doubleValue();
            double nTemperatureInSelectedDim = objTemperatureUnit.convertTo(nTemperature);
            return new Double(nTemperatureInSelectedDim);
        }
        else if (objUnit instanceof CDistanceUnit) {
            CDistanceUnit objDistanceUnit = (CDistanceUnit) objUnit;
            double nDistance = objValue.doubleValue();
            double nDistanceInSelectedDim = objDistanceUnit.convertTo(nDistance);
            return new Double(nDistanceInSelectedDim);
        }
        else if (objUnit instanceof CVolumeUnit) {
            CVolumeUnit objVolumeUnit = (CVolumeUnit) objUnit;
            double nVolume = objValue.doubleValue();
            double nVolumeInSelectedDim = objVolumeUnit.convertTo(nVolume);
            return new Double(nVolumeInSelectedDim);
        }
        else if (objUnit instanceof CLiquidFlowUnit) {
            CLiquidFlowUnit objLiquidFlowUnit = (CLiquidFlowUnit) objUnit;
            double nLiquidFlow = objValue.doubleValue();
            double nLiquidFlowInSelectedDim = objLiquidFlowUnit.convertTo(nLiquidFlow);
            return new Double(nLiquidFlowInSelectedDim);
        }
        else if (objUnit instanceof CAirFlowUnit) {
            CAirFlowUnit objAirFlowUnit = (CAirFlowUnit) objUnit;
            double nAirFlow = objValue.doubleValue();
            double nAirFlowInSelectedDim = objAirFlowUnit.convertTo(nAirFlow);
            return new Double(nAirFlowInSelectedDim);
        }
        else if (objUnit instanceof CWeightUnit) {
            CWeightUnit objWeightUnit = (CWeightUnit) objUnit;
            double nWeight = objValue.doubleValue();
            double nWeightInSelectedDim = objWeightUnit.convertTo(nWeight);
            return new Double(nWeightInSelectedDim);
        }
        else {
            throw new RuntimeException("Unknown measurement unit. Unit is = " + objUnit);
        }
    }


    /**
     * Protected, so subclasses can read it. It is set only in the constructor.
     */
    protected CDimension m_objDimension;
}
