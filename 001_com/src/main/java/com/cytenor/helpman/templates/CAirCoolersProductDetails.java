/*
 * Builds the air-cooler product details page. It reads an HTML template from the classpath and
 * fills the inherited key/value map with labels, values and units taken from the result object,
 * its air-cooler query, the product and the selected fan. It then returns the template with its
 * placeholders replaced from that map. Label keys map to their own translation. Most measured
 * values are converted to the user's measurement system and formatted for the locale. A document
 * has one page, or two when a drawing is requested; generate picks what each page index renders.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CAirCoolerQuery;
import com.cytenor.helpman.data.logical.CAirCoolerResultObject;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CFrostThiknessData;
import com.cytenor.helpman.data.logical.CNoiseTransformer;
import com.cytenor.helpman.data.persist.CFan;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.measurement.CAirFlow;
import com.cytenor.measurement.CArea;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CDistance;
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

/**
 * Product details template for air coolers
 */
public class CAirCoolersProductDetails extends CBaseProductDetails
{
    /**
     * Result object
     */
    private CAirCoolerResultObject m_objResulObject;

    /**
     * Debug instance
     */
    private static Debug debug = Debug.getDebug(CAirCoolersProductDetails.class);

    /**
    * Constructor
    * @param objEnvironment Environment
    * @param objResulObject ResultObject
    */
    public CAirCoolersProductDetails(CEnvironment objEnvironment, CAirCoolerResultObject objResulObject)
    {
        super(objEnvironment);
        // The result object is the single data source for parse: the product, the query, the
        // selected fan and the computed temperatures are all read from it.
        m_objResulObject = objResulObject;
    }

    /**
     * Returns the result object
     */
    protected CBaseResultObject getResultObject()
    {
        // Exposes the air-cooler result under the base result type, while parse keeps using the
        // field with its concrete type.
        return m_objResulObject;
    }

    /**
     * @see com.cytenor.helpman.templates.IProductDetails#parse(CTemplateOptions)
     */
    public String parse(CTemplateOptions objOptions) throws EFailure
    {
        // Only used when prices are requested, as the helper passed to generatePricesString.
        StringUtil objStrUtil = new StringUtil();

        // The leading slash makes this a path from the classpath root; loadTemplate reads the
        // whole resource into one string.
        String filename = "/templates/AirCoolersProductDetails.html";
        try
        {
            // Load the HTML template from the classpath
            String strRead = loadTemplate(filename);

            // The result object must carry an air-cooler query, or the cast on the next line
            // throws ClassCastException before anything is rendered.
            CProduct objProduct = m_objResulObject.getLogicalProduct().getDataObject();
            CAirCoolerQuery objQuery = (CAirCoolerQuery) m_objResulObject.getBaseQuery();

            // Fills the shared header rows (logo scaled by the options, date, reference, client,
            // version) into the same map, so they end up next to the product rows.
            fillCommonMapFields(objOptions);

            /*___________________________________Capacity________________________________*/

            double nCapacity = new CPower(m_objResulObject.getRealCapacity()).getValue(getMeasureSystem());
            // The one-argument put stores the translation of the key under the key itself, which
            // is how every label row in this method gets its text.
            put("Tcapacity_label");
            // float2string with one maximum fraction digit uses no grouping and no forced
            // decimals, e.g. 12.34 becomes "12.3" and 12.0 becomes "12", with the locale's decimal
            // separator.
            put("Tcapacity_value", float2string(nCapacity, 1));
            // The unit abbreviation follows the same measurement system used for the conversion,
            // so the value and its unit always match.
            put("Tcapacity_unit", getHtmlAbbrev(CDimension.POWER));

            /*___________________________________Refrigerant_____________________________*/

            put("Trefrigerant_label");
            // Shows the query's refrigerant and refrigerant system as raw text joined by one
            // space, with no translation.
            put("Trefrigerant_model",
                objQuery.getRefrigerant() + " " + objQuery.getRefrigerantSystem());

            /*___________________________________Required Capacity_______________*/

            double nRequiredCap = new CPower(m_objResulObject.getBaseQuery().getCapacity()).getValue(getMeasureSystem());

            // This is the capacity asked for in the query, while the capacity row above shows the
            // capacity computed in the result.
            put("Trequired_capacity_label");
            put("Trequired_capacity_value", float2string(nRequiredCap, 1));
            put("Trequired_capacity_unit", getHtmlAbbrev(CDimension.POWER));

            /*___________________________________Evaporating temperature_________________*/

            double nEvapTemp = new CTemperature(objQuery.getEvaporatingTemperature()).getValue(getMeasureSystem());
            put("Tevaporating_temperature_label");
            // Evaporating temperature keeps up to two decimals, where the other temperatures keep
            // one.
            put("Tevaporating_temperature_value", float2string(nEvapTemp, 2));
            put("Tevaporating_temperature_unit", getHtmlAbbrev(CDimension.TEMPERATURE));

            /*
             * valid only for dx refrigerants
             * else label, values and units are loaded empty
             */

            /*_______________________________________Capacity Factor_____________________*/

            put("Tcapacity_factor_label");
            // The capacity factor is a plain ratio, so it gets no unit conversion; it is filled
            // for every refrigerant system because it sits before the dx check.
            put("Tcapacity_factor_value", float2string(m_objResulObject.getCapacityFactor(), 2));

            // dx
            if (objQuery.getRefrigerantSystem().toLowerCase().equals("dx")){
	            /*___________________________________Liquid temp BEV UAV_____________________*/
	
	            double nLiquidTemp = new CTemperature(objQuery.getLiquidRefrgTemp()).getValue(getMeasureSystem());
	            put("Tliquid_temperature_BEV_label");
	            put("Tliquid_temperature_BEV_volume", float2string(nLiquidTemp, 1));
	            put("Tliquid_temperature_BEV_unit", getHtmlAbbrev(CDimension.TEMPERATURE));
	
	            /*___________________________________Superheating____________________________*/
	
	            double nSuperHeating = m_objResulObject.getOverHeating();
	            put("Tsuperheating_label");
	            // The key must match the template placeholder exactly as written, including its
	            // spelling.
	            put("Tsuperheating_vale", float2string(nSuperHeating,1));
	            // Superheating comes straight from the result's getOverHeating with a fixed "K"
	            // unit, without conversion to the measurement system.
	            put("Tsuperheating_unit", "K");
	            
            // different refrigant type (secondary, binary, ...)
            } else {
                // The non-dx branch fills the same six keys as the dx branch with empty strings,
                // so these placeholders still get a value but render blank.
                put("Tliquid_temperature_BEV_label", "");
		        put("Tliquid_temperature_BEV_volume", "");
		        put("Tliquid_temperature_BEV_unit", "");
		        put("Tsuperheating_label", "");
		        put("Tsuperheating_vale", "");
		        put("Tsuperheating_unit", "");
            }

            /*___________________________________Air temperature on this version__________________*/

            put("Tair_on1_label");
            // The air-on temperature comes from the result object, while the humidity on the row
            // below comes from the query.
            double nCorTempOn = new CTemperature(m_objResulObject.getTempOn()).getValue(getMeasureSystem());
            put("Tair_on1_value", float2string(nCorTempOn, 1));
            put("Tair_on1_unit", getHtmlAbbrev(CDimension.TEMPERATURE));
            // Humidity is appended with a percent sign, e.g. 85 becomes "85%".
            put("Tair_on1_percentage", objQuery.getHumidity() + "%");

            /*___________________________________Air temperature off this version_______________*/

            CTemperature objTempDryAir = new CTemperature(objQuery.getAirTemperature());
            CTemperature objEvaporatingTemp = new CTemperature(objQuery.getEvaporatingTemperature());

            put("Tair_off_label");

            double nCorTempOff = new CTemperature(m_objResulObject.getTempOff()).getValue(getMeasureSystem());
            put("Tair_off_value", float2string(nCorTempOff, 1));
            put("Tair_off_unit", getHtmlAbbrev(CDimension.TEMPERATURE));

            // The air-off row has no humidity figure, so its percentage is set empty.
            put("Tair_off_percentage", "");

            /*___________________________________Temperature Difference__________________*/

            double fTempDiff = new CTempDiff(m_objResulObject.getTempDiffOut()).getValue(getMeasureSystem());

            put("Ttemperature_difference_label");
            // The reference point for the temperature difference is the query's temperature type,
            // shown as raw text.
            put("Ttemperature_difference_point", objQuery.getTempType());
            put("Ttemperature_difference_value", float2string(fTempDiff, 1));
            put("Ttemperature_difference_unit", getHtmlAbbrev(CDimension.TEMPDIFF));

            /*___________________________________Fans____________________________________*/
            CFan objFan = m_objResulObject.getSelectedFan();

            put("Tfans_label");
            put("Tfans_value", objFan.getVoltageID());
            // The translated label and the fan count go into one string, e.g. a translation
            // followed by " 3" for three fans.
            put("Tfans_number", "" + m_objTranslator.translate("Tfans_number") + " " + objProduct.getFanCount());

            /*___________________________________Noise pressure level at___________________________*/

            put("Tnoise_pressure_level_label");

            // The distance is an int taken from the product type, and the same value is used for
            // the calculation and for the displayed distance.
            int nSoundDistance = objProduct.getProductType().getSoundDistance();
            // The sound pressure is derived from the product's sound power at that distance by
            // CNoiseTransformer.
            double nSoundPressure = 
            	CNoiseTransformer.powerToPressure(objProduct.getSoundPower(), nSoundDistance, objProduct);
            put("Tnoise_pressure_level_value", float2string(nSoundPressure, 1));
            put("Tnoise_pressure_level_unit", "dB(A)");
            
            double nCorrectedSD = new CDistance(nSoundDistance).getValue(getMeasureSystem());
            // Unlike the other rows, the distance and its unit are joined into one value separated
            // by a space.
            put("Tnoise_pressure_level_distance", float2string(nCorrectedSD, 1) + " " + getHtmlAbbrev(CDimension.DISTANCE));

            /*___________________________________Air volume______________________________________*/

            double nAirVolume = new CAirFlow(objProduct.getAirVolume()).getValue(getMeasureSystem());
            put("Tair_volume_label");
            put("Tair_volume_value", float2string(nAirVolume, 1));
            put("Tair_volume_unit", getHtmlAbbrev(CDimension.AIR_FLOW));

            /*___________________________________Propeller diameter______________________________*/

            double nFanDialmeter = new CSize(objFan.getDiameter()).getValue(getMeasureSystem());
            put("Tdiameter_label");
            put("Tdiameter_value", float2string(nFanDialmeter, 1));
            put("Tdiameter_unit", getHtmlAbbrev(CDimension.SIZE));

            /*___________________________________Sound power level_______________________________*/

            put("Tsound_power_label");
            // The sound power is stored without float2string, so its text comes from whichever put
            // overload matches the getter's type.
            put("Tsound_power_value", objProduct.getSoundPower());
            put("Tsound_power_unit", "dB(A)");

            /*___________________________________Motor___________________________________________*/

            put("Tmotor_label");
            // The motor row shows the fan's insulation class.
            put("Tmotor_type", objFan.getInsulationClass());

            /*___________________________________Speed___________________________________________*/

            put("Tspeed_label");
            // The speed is passed unformatted and labelled with a fixed "rpm" unit.
            put("Tspeed_value", objFan.getSpeed());
            put("Tspeed_unit", "rpm");

            /*___________________________________Throw___________________________________________*/

            double nAirThrow = new CDistance(objProduct.getAirThrow()).getValue(getMeasureSystem());
            put("Tthrow_label");
            put("Tthrow_value", float2string(nAirThrow, 1));
            put("Tthrow_unit", getHtmlAbbrev(CDimension.DISTANCE));

            /*___________________________________Power(nominal/absorbed)__________________________*/

            double nFanNominalPower = new CMotorPower(objFan.getNominalPower()).getValue(getMeasureSystem());
            double nFanAbsolutePower = new CMotorPower(objFan.getAbsorbedPower()).getValue(getMeasureSystem());

            put("Tpower_nom_abs_label");
            // Both powers go into one cell, each with up to one decimal, e.g. 0.5 and 0.42 give
            // "0.5 / 0.4".
            put("Tpower_nom_abs_value", float2string(nFanNominalPower, 1) + " / " + float2string(nFanAbsolutePower, 1));
            put("Tpower_nom_abs_unit", getHtmlAbbrev(CDimension.MOTOR_POWER));

            /*___________________________________Frost protection________________________________*/

            CFrostThiknessData objFRData = objQuery.getFrostThiknessData();
            String strFrostValue = "";
            String strFrostUnit = "";
            // With the constant first, a null type does not throw; it takes the else branch and is
            // treated like any non-custom type.
            if ("Custom thickness".equals(objFRData.getType()))
            {
                double nThickness = new CSize(objFRData.getValue()).getValue(getMeasureSystem());
                strFrostValue = float2string(nThickness, 1);
                strFrostUnit = getHtmlAbbrev(CDimension.SIZE);
            }
            else
                strFrostValue = m_objTranslator.translate(objFRData.getDescriptionKey());

            put("Tfrost_label");
            put("Tfrost_value", strFrostValue);
            put("Tfrost_value_unit", strFrostUnit);

            /*___________________________________Adjusting thermal relay_________________________*/

            put("Tadjusting_therm_label");
            // The thermal relay setting keeps one decimal and always uses amperes.
            put("Tadjusting_therm_value", float2string(objFan.getThermalRelay(), 1));
            put("Tadjusting_therm_unit", "A");

            // Only labels are set for execution and connections; the rows below supply the
            // connection values.
            put("Texecution_label");

            put("Tconnections_label");

            /*___________________________________Coil____________________________________________*/

            put("Tcoil_label");

            // The coil material is reached through product type, fin type and coil material, then
            // shown by its translated description key.
            String strCoilMaterialKey = objProduct.getProductType().getFinType().getCoilMaterial().getDescriptionKey();
            String strCoilMaterial = m_objTranslator.translate(strCoilMaterialKey);

            put("Tcoil_value", strCoilMaterial);

            /*___________________________________Surface_________________________________________*/

            double nSurfaceValue = new CArea(objProduct.getSurface()).getValue(getMeasureSystem());

            put("Tsurface_label");
            put("Tsurface_value", float2string(nSurfaceValue, 1));
            put("Tsurface_unit", getHtmlAbbrev(CDimension.AREA));

            /*___________________________________Suction_________________________________________*/

            put("Tsuction_label");

            String strConnOutSize = objProduct.getConnOutSize();
            // The product's own outlet size is used when present; only a null size falls back to
            // the size from the result's circuit specification.
            if (strConnOutSize == null)
            {
                strConnOutSize = m_objResulObject.getCircuitSpec().getConnSizeOut();
            }

            put("Tsuction_value", strConnOutSize);
            // The unit is derived from whichever size string was chosen, so it follows the
            // fallback too.
            put("Tsuction_unit", CTemplateTools.getConnectionSizeUnit(strConnOutSize));


            /*___________________________________Liquid__________________________________________*/

            put("Tliquid_label");

            String strConnInSize = objProduct.getConnInSize();
            if (strConnInSize == null)
            {
                // Same fallback as the suction size: a null product inlet size is taken from the
                // circuit specification.
                strConnInSize = m_objResulObject.getCircuitSpec().getConnSizeIn();
            }

            put("Tliquid_value", strConnInSize);
            put("Tliquid_unit", CTemplateTools.getConnectionSizeUnit(strConnInSize));

            double nFinSpacing = new CSize(objProduct.getFinSpacing()).getValue(getMeasureSystem());
            put("Tfinspacing_label");

            put("Tfinspacing_value", float2string(nFinSpacing, 1));
            put("Tfinspacing_unit", getHtmlAbbrev(CDimension.SIZE));

            put("Tpressure_drop_distributor_label");
            // The pressure drop is stored unformatted with a fixed kPa unit and no conversion to
            // the measurement system.
            put("Tpressure_drop_distributor_value", objProduct.getPressureDrop());
            put("Tpressure_drop_distributor_unit", "kPa");

            /*___________________________________Weight__________________________________________*/

            double nWeight = new CWeight(objProduct.getWeight()).getValue(getMeasureSystem());

            put("Tweight_label");
            put("Tweight_value", float2string(nWeight, 1));
            put("Tweight_unit", getHtmlAbbrev(CDimension.WEIGHT));

            /*___________________________________Internal volume_________________________________*/

            double nInternalVolume = new CSmallVolume(objProduct.getInternalVolume()).getValue(getMeasureSystem());

            put("Tinternal_volume_label");
            // Internal volume keeps two decimals because it uses the small-volume unit.
            put("Tinternal_volume_value", float2string(nInternalVolume,2));
            put("Tinternal_volume_unit", getHtmlAbbrev(CDimension.SMALL_VOLUME));

            double nTransportValue = new CVolume(objProduct.getTransportVolume()).getValue(getMeasureSystem());

            put("Ttransport_volume_label");
            put("Ttransport_volume_value", float2string(nTransportValue, 1));
            put("Ttransport_volume_unit", getHtmlAbbrev(CDimension.VOLUME));

            /*___________________________________dimensions______________________________*/

            put("Tdimensions_label");

            double nLengthValue = new CSize(objProduct.getLength()).getValue(getMeasureSystem());

            put("Tlength_label");
            // Dimensions are shown with no decimals, e.g. 1234.6 becomes "1235".
            put("Tlength_value", float2string(nLengthValue, 0));
            put("Tlength_unit", getHtmlAbbrev(CDimension.SIZE));

            // The width row is filled from the product's depth value.
            double nWidthValue = new CSize(objProduct.getDepth()).getValue(getMeasureSystem());

            put("Twidth_label");
            put("Twidth_value", float2string(nWidthValue, 0));
            put("Twidth_unit", getHtmlAbbrev(CDimension.SIZE));

            double nHeightValue = new CSize(objProduct.getHeight()).getValue(getMeasureSystem());

            put("Theight_label");
            put("Theight_value", float2string(nHeightValue, 0));
            put("Theight_unit", getHtmlAbbrev(CDimension.SIZE));

            /*___________________________________options fill string______________________*/
            String strOptions = COptionDetails.generateOptionsString(m_objEnvironment, m_objResulObject);
            // Receives the options section built by COptionDetails from the environment and result
            // object.
            put("Tplace_for_options", strOptions);
            /*__________________________________URL place to image _______________________*/

            put("Tdimensions_label");
            put("Timage_source", "????????????????????????");

            String strPrices = "";
            // prices are included only if requested by the template options
            if ( objOptions.isPrice() ){
            	// generatePricesString builds the price section only when the options ask for
            	// prices.
            	strPrices = generatePricesString(objStrUtil);
            }
          	// The key is set in both cases, empty when prices are not wanted, so the template
          	// always has a value for it.
          	put("Tplace_for_prices", strPrices);

            /*__________________________________format the string with MAP_______________________*/

            return StringUtil.format(strRead, m_objMap);
        }
        catch (FileNotFoundException ex)
        {
            // A missing template ends here, and the method falls through to return an empty page.
            System.out.println("File not found");
        }
        catch (IOException ex)
        {
            System.out.println("IOException");
        }
        // Reached only after an I/O failure; a successful fill returns the formatted template
        // inside the try block.
        return "";
    }

    /**
     * @see com.cytenor.helpman.templates.IProductDetails#getPageCount(CTemplateOptions)
     */
    public int getPageCount(CTemplateOptions objOptions)
    {
        // With a drawing requested there are two pages, indexed 0 and 1; otherwise only page 0
        // exists.
        return objOptions.isDrawing() ? 2 : 1;
    }

    /**
     * @see com.cytenor.helpman.templates.IProductDetails#generate(CTemplateOptions, int)
     */
    public String generate(CTemplateOptions objOptions, int nPage) throws EFailure
    {
        // Page indexes start at 0: page 0 is the details sheet and page 1 the drawing, matching
        // the count from getPageCount.
        switch (nPage)
        {
            case 0:
                return parse(objOptions);
            case 1:
                return generateDrawing(objOptions);
            default:
                // Any other index is reported through debug.failure, and if that call returns, the
                // page is empty.
                debug.failure("Invalid page: " + nPage);
                return "";
        }
    }
}
