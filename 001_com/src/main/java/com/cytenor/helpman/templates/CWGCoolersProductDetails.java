/*
 * Renders the product details page of a water-glycol cooler selection as HTML text, with an
 * optional drawing page after it. parse loads a fixed template and reads the selected product, the
 * cooler query and the calculated values from the result object given to the constructor. It
 * converts each measured value into the current measure system, formats it with a fixed number of
 * decimals and registers it under a template key. The loaded template is then formatted with the
 * inherited map m_objMap. getPageCount and generate handle paging: page 0 is this details page and
 * page 1 is the drawing.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CFrostThiknessData;
import com.cytenor.helpman.data.logical.CNoiseTransformer;
import com.cytenor.helpman.data.logical.CWGCoolerQuery;
import com.cytenor.helpman.data.logical.CWGCoolerResultObject;
import com.cytenor.helpman.data.persist.CFan;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.measurement.CAirFlow;
import com.cytenor.measurement.CArea;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CDistance;
import com.cytenor.measurement.CLiquidFlow;
import com.cytenor.measurement.CMotorPower;
import com.cytenor.measurement.CPower;
import com.cytenor.measurement.CSize;
import com.cytenor.measurement.CSmallVolume;
import com.cytenor.measurement.CTempDiff;
import com.cytenor.measurement.CTemperature;
import com.cytenor.measurement.CVolume;
import com.cytenor.measurement.CWeight;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class CWGCoolersProductDetails extends CBaseProductDetails
{
    /**
     * Class-wide logger; generate uses it to report a page number it does not handle.
     */
    private static Debug debug = Debug.getDebug(CWGCoolersProductDetails.class);

    /**
     * Keeps the cooler result, which is the only source of data for parse. The environment goes to
     * the base class.
     */
    public CWGCoolersProductDetails(CEnvironment objEnv, CWGCoolerResultObject objResulObject)
    {
        super(objEnv);
        m_objResulObject = objResulObject;
    }

    /**
     * Builds the details page. It returns the formatted template, or an empty string if loading
     * the template fails with an IOException; in that case only a message is printed to standard
     * output.
     */
    public String parse(CTemplateOptions objOptions) throws EFailure
    {
        StringUtil objStrUtil = new StringUtil();
        String fileName = "/templates/WaterGlycolCoolersProductDetails.html";
        double temp;
        try
        {
            String strRead = loadTemplate(fileName);
            CProduct objProduct = m_objResulObject.getLogicalProduct().getDataObject();
            // The cast requires the result's base query to be a CWGCoolerQuery; any other query
            // type throws ClassCastException here.
            CWGCoolerQuery objQuery = (CWGCoolerQuery) m_objResulObject.getBaseQuery();

            // Common fields come first, so the product-specific keys below are added after them.
            fillCommonMapFields(objOptions);

            // Nominal capacity
            temp = new CPower(m_objResulObject.getRealCapacity()).getValue(getMeasureSystem());
            put("Tcapacity_label");
            // Shows the capacity the result actually reaches, not the requested one, which is
            // shown separately below as the required capacity.
            put("Tcapacity_value", float2string(temp, 2));
            put("Tcapacity_unit", getHtmlAbbrev(CDimension.POWER));

            // Liquid medium type and concentration
            put("Tmedium_label");
            String strMediumType = objQuery.getLiquid();
            put("Tmedium_type", strMediumType);
            int nConcentration = objQuery.getLiquidConcentration();
            // The concentration is shown as an integer percentage: 30 becomes "30%".
            put("Tmedium_value", new StringBuffer(String.valueOf(nConcentration)).append("%").toString());

            // Required capacity
            temp = new CPower(m_objResulObject.getBaseQuery().getCapacity()).getValue(getMeasureSystem());
            put("Trequired_capacity_label");
            put("Trequired_capacity_value", float2string(temp, 2));
            put("Trequired_capacity_unit", getHtmlAbbrev(CDimension.POWER));

            // ON / OFF temperature
            put("Tliquid_on_off_label");
            temp = new CTemperature(objQuery.getLiquidTempIn()).getValue(getMeasureSystem());
            double temp2 = new CTemperature(objQuery.getLiquidTempOut()).getValue(getMeasureSystem());
            // Inlet and outlet temperatures share one field as "in / out", each with one decimal,
            // and both use the same unit abbreviation.
            put("Tliquid_on_off_value", float2string(temp, 1) + " / " + float2string(temp2, 1));
            put("Tliquid_on_off_unit", getHtmlAbbrev(CDimension.TEMPERATURE));

            // Capacity factor
            put("Tcapacity_factor_label");
            // The capacity factor is a plain ratio, so it is formatted without unit conversion.
            put("Tcapacity_factor_value", float2string(m_objResulObject.getCapacityFactor(), 2));

            // Liquid flow
            put("Tliquid_flow_label");
            temp = new CLiquidFlow(m_objResulObject.getCalcValues().getLiquidFlow()).getValue(getMeasureSystem());
            put("Tliquid_flow_value", float2string(temp, 2));
            put("Tliquid_flow_unit", getHtmlAbbrev(CDimension.LIQUID_FLOW));

            // Temperature in
            temp = new CTemperature(m_objResulObject.getCalcValues().getTa1()).getValue(getMeasureSystem());
            put("Tair_on_label");
            put("Tair_on_value", float2string(temp, 2));
            put("Tair_on_unit", getHtmlAbbrev(CDimension.TEMPERATURE));
            // The humidity from the query is shown next to the inlet air temperature as a
            // percentage.
            put("Tair_on_percentage", new StringBuffer(String.valueOf(objQuery.getHumidity())).append("%").toString());

            // Temperature difference
            double fDiff = m_objResulObject.getBaseQuery().getAirTemperature() - ((CWGCoolerQuery)m_objResulObject.getBaseQuery()).getLiquidTempIn();
            temp = new CTempDiff(fDiff).getValue(getMeasureSystem());
            put("Ttemperature_difference_label");
            put("Ttemperature_difference_point", objQuery.getTempType());
            put("Ttemperature_difference_value", float2string(temp, 1));
            put("Ttemperature_difference_unit", getHtmlAbbrev(CDimension.TEMPDIFF));

            // Pressure drop
            put("Tpressure_drop_label");
            // The pressure drop is not converted and is always labelled kPa, whatever the measure
            // system.
            temp = m_objResulObject.getCalcValues().getDPVDI1988();
            put("Tpressure_drop_value", float2string(temp, 1));
            put("Tpressure_drop_unit", "kPa");

            // Air final temperature
            temp = new CTemperature(m_objResulObject.getCalcValues().getTa2()).getValue(getMeasureSystem());
            put("Tair_off_label");
            put("Tair_off_value", float2string(temp, 2));
            put("Tair_off_unit", getHtmlAbbrev(CDimension.TEMPERATURE));
            // The outlet air has no humidity value, so its percentage key is filled with an empty
            // string to keep the placeholder blank.
            put("Tair_off_percentage", "");

            // Liquid specific density
            put("Tspec_density_label");
            // The liquid property values below are shown as stored, with fixed metric unit labels
            // and no measure-system conversion.
            temp = m_objResulObject.getLequidRefrConst().getRHOw();
            put("Tspec_density_value", float2string(temp, 1));
            String strSDUnit = "kg/m3";
            put("Tspec_density_unit", strSDUnit);

            // Liquid specific heat
            put("Tspec_heat_label");
            temp = m_objResulObject.getLequidRefrConst().getCPw();
            put("Tspec_heat_value", float2string(temp, 1));
            String strSHUnit = "J/kgK";
            put("Tspec_heat_unit", strSHUnit);

            // Liquid dynamic viscosity
            put("Tdyn_viscosity_label");
            // The stored viscosity is scaled by 1000 to fit the cP label. For example, 0.0018
            // becomes 1000 times larger and is shown as "1.80".
            temp = m_objResulObject.getLequidRefrConst().getVISw() * 1000;
            put("Tdyn_viscosity_value", float2string(temp, 2));
            String strDSUnit = "cP";
            put("Tdyn_viscosity_unit", strDSUnit);

            // Liquid thermal conductivity
            put("Tconductivity_label");
            temp = m_objResulObject.getLequidRefrConst().getCONw();
            put("Tconductivity_value", float2string(temp, 3));
            String strTConUnit = "W/mK";
            put("Tconductivity_unit", strTConUnit);

            // Fans
            CFan objFan = m_objResulObject.getSelectedFan();
            put("Tfans_label");
            put("Tfans_value", objFan.getVoltageID());
            // Produces the translated label, a space and the product's fan count, for example the
            // translation followed by " 4".
            put("Tfans_number", new StringBuffer(String.valueOf(m_objTranslator.translate("Tfans_number"))).append(" ").append(objProduct.getFanCount()).toString());

            // Air volume
            temp = new CAirFlow(objProduct.getAirVolume()).getValue(getMeasureSystem());
            put("Tair_volume_label");
            put("Tair_volume_value", float2string(temp, 1));
            put("Tair_volume_unit", getHtmlAbbrev(CDimension.AIR_FLOW));

            // Diameter
            temp = new CSize(objFan.getDiameter()).getValue(getMeasureSystem());
            put("Tdiameter_label");
            put("Tdiameter_value", float2string(temp, 2));
            put("Tdiameter_unit", getHtmlAbbrev(CDimension.SIZE));

            // Throw distance
            temp = new CDistance(objProduct.getAirThrow()).getValue(getMeasureSystem());
            put("Tthrow_label");
            put("Tthrow_value", float2string(temp, 2));
            put("Tthrow_unit", getHtmlAbbrev(CDimension.DISTANCE));

            // Fan motor
            put("Tmotor_label");
            put("Tmotor_type", objFan.getInsulationClass());
            put("Tspeed_label");
            put("Tspeed_value", objFan.getSpeed());
            put("Tspeed_unit", "rpm");
            double nFanNominalPower = new CMotorPower(objFan.getNominalPower()).getValue(getMeasureSystem());
            double nFanAbsolutePower = new CMotorPower(objFan.getAbsorbedPower()).getValue(getMeasureSystem());
            put("Tpower_nom_abs_label");
            // Nominal and absorbed motor power share one field as "nominal / absorbed", each with
            // one decimal.
            put("Tpower_nom_abs_value", new StringBuffer(String.valueOf(float2string(nFanNominalPower, 1))).append(" / ").append(float2string(nFanAbsolutePower, 1)).toString());
            put("Tpower_nom_abs_unit", getHtmlAbbrev(CDimension.MOTOR_POWER));

            // Frost
            CFrostThiknessData objFRData = objQuery.getFrostThiknessData();
            put("Tfrost_label");
            // The frost field shows the translation of the query's frost data description key, not
            // a number.
            put("Tfrost_value", m_objTranslator.translate(objFRData.getDescriptionKey()));

            // Pressure level
            put("Tnoise_pressure_level_label");
            int nSoundDistance = objProduct.getProductType().getSoundDistance();
            // Sound pressure is derived from the product's sound power at the distance set by the
            // product type. That same distance is converted below and shown with its unit
            // abbreviation.
            double nSoundPressure = CNoiseTransformer.powerToPressure(objProduct.getSoundPower(), nSoundDistance, objProduct);
            put("Tnoise_pressure_level_value", float2string(nSoundPressure, 1));
            put("Tnoise_pressure_level_unit", "dB(A)");
            double nCorrectedSD = new CDistance(nSoundDistance).getValue(getMeasureSystem());
            put("Tnoise_pressure_level_distance", new StringBuffer(String.valueOf(float2string(nCorrectedSD, 1))).append(" ").append(getHtmlAbbrev(CDimension.DISTANCE)).toString());

            // Adjusting thermal relay
            put("Tadjusting_therm_label");
            put("Tadjusting_therm_value", float2string(objFan.getThermalRelay(), 1));
            put("Tadjusting_therm_unit", "A");

            // Sound power
            put("Tsound_power_label");
            put("Tsound_power_value", objProduct.getSoundPower());
            put("Tsound_power_unit", "dB(A)");

            // Execution
            put("Texecution_label");
            put("Tconnections_label");
            put("Tcoil_label"); debug.failure("must fix the translation of the coil execution");
            // The translation key is built as "coil_execution_" followed by the query's coil
            // execution value.
            String strCoilKey = new StringBuffer("coil_execution_").append(objQuery.getCoilExecution()).toString();
            put("Tcoil_value", m_objTranslator.translate(strCoilKey));

            // Surface
            temp = new CArea(objProduct.getSurface()).getValue(getMeasureSystem());
            put("Tsurface_label");
            put("Tsurface_value", float2string(temp, 1));
            put("Tsurface_unit", getHtmlAbbrev(CDimension.AREA));

            // Connections: in, casing, out
            double nConnectionSize = m_objResulObject.getConnectionsSize();
            double nConnectionSizeCalc = new CSize(nConnectionSize).getValue(getMeasureSystem());

            put("Tconn_in_label");
            put("Tconn_in_value", float2string(nConnectionSizeCalc, 2));
            put("Tconn_in_unit", getHtmlAbbrev(CDimension.SIZE));

            put("Tcasing_label");
            put("Tcasing_value", "?????????????");

            put("Tconn_out_label");
            put("Tconn_out_value", float2string(nConnectionSizeCalc, 2));
            put("Tconn_out_unit", getHtmlAbbrev(CDimension.SIZE));

            // Fin spacing
            temp = new CSize(objProduct.getFinSpacing()).getValue(getMeasureSystem());
            put("Tfinspacing_label");
            put("Tfinspacing_value", float2string(temp, 2));
            put("Tfinspacing_unit", getHtmlAbbrev(CDimension.SIZE));

        // Number of circuits
            put("Tnum_circuits_label");
            put("Tnum_circuits_value", m_objResulObject.getPossibleNoOfCircuits());

            // Weight
            temp = new CWeight(objProduct.getWeight()).getValue(getMeasureSystem());
            put("Tweight_label");
            put("Tweight_value", float2string(temp, 2));
            put("Tweight_unit", getHtmlAbbrev(CDimension.WEIGHT));

            // Connections at one side or at both sides
            String strCSValue;
            // A connection side of 1 means one side; every other value is shown as both sides.
            if (m_objResulObject.getConnSide() == 1)
                strCSValue = m_objTranslator.translate("Tconn_at_one_side_label");
            else
                strCSValue = m_objTranslator.translate("Tconn_at_both_sides_label");
            put("Tconn_at_side_value", strCSValue);

            // Volume
            temp = new CSmallVolume(objProduct.getInternalVolume()).getValue(getMeasureSystem());
            put("Tinternal_volume_label");
            put("Tinternal_volume_value", float2string(temp, 2));
            put("Tinternal_volume_unit", getHtmlAbbrev(CDimension.SMALL_VOLUME));

            // Bulk volume
            temp = new CVolume(objProduct.getTransportVolume()).getValue(getMeasureSystem());
            put("Ttransport_volume_label");
            put("Ttransport_volume_value", float2string(temp, 2));
            put("Ttransport_volume_unit", getHtmlAbbrev(CDimension.VOLUME));

            // Options
            String strOptions = generateOptionsString(objStrUtil);
            put("Toptions_label");
            put("Tplace_for_options", strOptions);

            // Dimensions: Height, Length, Width
            put("Tdimensions_label");
            temp = new CSize(objProduct.getLength()).getValue(getMeasureSystem());
            put("Tlength_label");
            // The dimensions are shown with no decimals. The width field takes the product depth.
            put("Tlength_value", float2string(temp, 0));
            put("Tlength_unit", getHtmlAbbrev(CDimension.SIZE));

            temp = new CSize(objProduct.getDepth()).getValue(getMeasureSystem());
            put("Twidth_label");
            put("Twidth_value", float2string(temp, 0));
            put("Twidth_unit", getHtmlAbbrev(CDimension.SIZE));

            temp = new CSize(objProduct.getHeight()).getValue(getMeasureSystem());
            put("Theight_label");
            put("Theight_value", float2string(temp, 0));
            put("Theight_unit", getHtmlAbbrev(CDimension.SIZE));

            //Prices
            String strPrices = "";
            // The prices block is generated only when the options ask for prices; otherwise its
            // placeholder is filled with an empty string.
            if (objOptions.isPrice())
                strPrices = generatePricesString(objStrUtil);
            put("Tplace_for_prices", strPrices);

            return StringUtil.format(strRead, m_objMap);
        }
        catch (FileNotFoundException ex)
        {
            System.out.println("File not found");
        }
        catch (IOException ex)
        {
            System.out.println("IOException");
        }
        return "";
    }

    /**
     * Returns the locale field inherited from the base class.
     */
    public Locale getLocale()
    {
        return m_objLocale;
    }

    public void setLocale(Locale locale)
    {
        m_objLocale = locale;
    }

    /**
     * @see com.cytenor.helpman.templates.IProductDetails#getPageCount(CTemplateOptions)
     */
    public int getPageCount(CTemplateOptions objOptions)
    {
        // One page without a drawing and two pages with one, matching the page numbers handled by
        // generate.
        return objOptions.isDrawing() ? 2 : 1;
    }

    /**
     * @see com.cytenor.helpman.templates.IProductDetails#generate(CTemplateOptions, int)
     */
    public String generate(CTemplateOptions objOptions, int nPage) throws EFailure
    {
        // Page 1 always produces the drawing and does not check the drawing option itself, so
        // callers are expected to stay within getPageCount.
        switch(nPage)
        {
            case 0: return parse(objOptions);
            case 1: return generateDrawing(objOptions);
            default:
                // Any page other than 0 or 1 is logged as a failure and produces an empty string
                // rather than an exception.
                debug.failure(new StringBuffer("Invalid page: ").append(nPage).toString());
                return "";
        }
    }

    /**
     * Exposes the cooler result through the base result type to code that works with
     * CBaseResultObject.
     */
    protected CBaseResultObject getResultObject()
    {
        return m_objResulObject;
    }

    /**
     * Set once in the constructor and read by parse and getResultObject.
     */
    private CWGCoolerResultObject m_objResulObject;
}
