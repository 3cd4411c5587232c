/*
 * Fills an HTML product-details page for one dry cooler selection. parse loads a template and
 * reads figures from the result object, its query, its product, its selected fan and its liquid
 * constants. It converts most of them into the active measurement system and stores formatted
 * strings under tag keys through put, then substitutes the collected map into the template text.
 * generate picks this details page or a drawing page by page index, and getPageCount reports two
 * pages when the options ask for a drawing and one otherwise.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CDryCoolerQuery;
import com.cytenor.helpman.data.logical.CDryCoolerResultObject;
import com.cytenor.helpman.data.logical.CNoiseTransformer;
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
import com.cytenor.measurement.CTemperature;
import com.cytenor.measurement.CVolume;
import com.cytenor.measurement.CWeight;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class CDryCoolersProductDetails extends CBaseProductDetails
{
	private static Debug debug = Debug.getDebug(CWGCoolersProductDetails.class);

	/**
	 * Sole data source for the page; parse dereferences it and its product, query, fan and
	 * constants without null checks, so all of them must be present before parse runs.
	 */
	private CDryCoolerResultObject m_objResulObject;


	public CDryCoolersProductDetails(CEnvironment objEnv, CDryCoolerResultObject objResulObject)
	{
		super(objEnv);

		m_objResulObject = objResulObject;
	}

	/**
	 * Tags are filled in groups of label, value and unit; a put with only a key passes no value
	 * string of its own.
	 */
	public String parse(CTemplateOptions objOptions) throws EFailure
	{
		String fileName;
		StringUtil objStrUtil = new StringUtil();
		fileName = "/templates/DryCoolersProductDetails.html";
		try
			{
			String               strRead   = loadTemplate(fileName);
			CProduct    objProduct = m_objResulObject.getLogicalProduct().getDataObject();
			// The cast requires the base query to be a CDryCoolerQuery; any other query type
			// throws ClassCastException, which the catch blocks below do not handle.
			CDryCoolerQuery     objQuery = (CDryCoolerQuery) m_objResulObject.getBaseQuery();
			// Shared tags go into the same map that the puts below add to, and the whole map is
			// substituted at the end.
			fillCommonMapFields(objOptions);

			// Each figure is wrapped in its dimension class so getValue returns it in the active
			// measurement system; the unit from getHtmlAbbrev for the same dimension keeps the
			// number and its unit in one system.
			double nCapacity = new CPower(m_objResulObject.getRealCapacity()).getValue(getMeasureSystem());
			// template tag replacement
			put("Tcapacity_label");
			put("Tcapacity_value", float2string(nCapacity, 2));
			put("Tcapacity_unit", getHtmlAbbrev(CDimension.POWER));

			put("Tmedium_label");
			String strMediumType = objQuery.getLiquid();
			put("Tmedium_type", strMediumType);
			int nConcentration = objQuery.getLiquidConcentration();
			// Concentration is a whole percentage, so 30 becomes "30%".
			put("Tmedium_value", Integer.toString(nConcentration) + "%");

			// Required capacity comes from the query, while Tcapacity_value above comes from the
			// result's real capacity, so the page shows both side by side.
			double nReqCap = new CPower(m_objResulObject.getBaseQuery().getCapacity()).getValue(getMeasureSystem());
			put("Trequired_capacity_label");
			put("Trequired_capacity_value", float2string(nReqCap, 2));
			put("Trequired_capacity_unit", getHtmlAbbrev(CDimension.POWER));

			put("Tliquid_on_off_label");
			double nLiquidTempIn = new CTemperature(objQuery.getLiquidTempIn()).getValue(getMeasureSystem());
			double nLiquidTempOut = new CTemperature(objQuery.getLiquidTempOut()).getValue(getMeasureSystem());
			// Inlet and outlet liquid temperatures share one value tag, joined with " / ", and a
			// single unit tag.
			put("Tliquid_on_off_value", float2string(nLiquidTempIn,1) + " / " + float2string(nLiquidTempOut,1));
			put("Tliquid_on_off_unit", getHtmlAbbrev(CDimension.TEMPERATURE));

			put("Tcapacity_factor_label");
			put("Tcapacity_factor_value", float2string(m_objResulObject.getCapacityFactor(), 2));

			put("Tliquid_flow_label");
			double nLiqiuidFlow = new CLiquidFlow(m_objResulObject.getCalcValues().getLiquidFlow()).getValue(getMeasureSystem());
			put("Tliquid_flow_value", float2string(nLiqiuidFlow,2));
			put("Tliquid_flow_unit", getHtmlAbbrev(CDimension.LIQUID_FLOW));

			double nAirOnT = new CTemperature(m_objResulObject.getCalcValues().getTa1()).getValue(getMeasureSystem());
			put("Tair_on_label");
			put("Tair_on_value", float2string(nAirOnT,2));
			put("Tair_on_unit", getHtmlAbbrev(CDimension.TEMPERATURE));
			put("Tair_on_percentage", String.valueOf(objQuery.getHumidity()) + "%");

			put("Tpressure_drop_label");
			// Pressure drop and the liquid properties below are written with fixed metric unit
			// strings and are not converted, so they read the same whatever getMeasureSystem
			// returns.
			double nPD = m_objResulObject.getCalcValues().getDPVDI1988() ;
			put("Tpressure_drop_value", float2string(nPD,1));
			put("Tpressure_drop_unit", "kPa");

			double nAirOffT = new CTemperature(m_objResulObject.getCalcValues().getTa2()).getValue(getMeasureSystem());
			put("Tair_off_label");
			put("Tair_off_value", float2string(nAirOffT,2));
			put("Tair_off_unit", getHtmlAbbrev(CDimension.TEMPERATURE));
			put("Tair_off_percentage", "");

			put("Tspec_density_label");
			double nSD = m_objResulObject.getLequidRefrConst().getRHOw();
			put("Tspec_density_value", float2string(nSD,1));
			String strSDUnit = "kg/m3";
			put("Tspec_density_unit", strSDUnit);

			put("Tspec_heat_label");
			double nSH = m_objResulObject.getLequidRefrConst().getCPw() ;
			put("Tspec_heat_value", float2string(nSH,1));
			String strSHUnit = "J/kgK";
			put("Tspec_heat_unit", strSHUnit);

			put("Tdyn_viscosity_label");
			// Viscosity is scaled by 1000 before display in cP, so 0.0015 is shown as 1.5 at two
			// decimals.
			double nDV = m_objResulObject.getLequidRefrConst().getVISw() * 1000;
			put("Tdyn_viscosity_value", float2string(nDV,2));
			String strDSUnit = "cP";
			put("Tdyn_viscosity_unit", strDSUnit);

			put("Tconductivity_label");
			double nTCond = m_objResulObject.getLequidRefrConst().getCONw();
			put("Tconductivity_value", float2string(nTCond,3));
			String strTConUnit = "W/mK";
			put("Tconductivity_unit", strTConUnit);


			// fans data
			CFan objFan = m_objResulObject.getSelectedFan();

			put("Tfans_label");
			put("Tfans_value", objFan.getVoltageID());
			// The translated "Tfans_number" text is joined to the product's fan count with a
			// space, so a count of 4 appends " 4".
			put("Tfans_number", m_objTranslator.translate("Tfans_number") + " " + objProduct.getFanCount());

			double nDiameter =new CSize(objFan.getDiameter()).getValue(getMeasureSystem());
			put("Tdiameter_label");
			put("Tdiameter_value", float2string(nDiameter,2));
			put("Tdiameter_unit", getHtmlAbbrev(CDimension.SIZE));

			double nAirVolume = new CAirFlow(objProduct.getAirVolume()).getValue(getMeasureSystem());
			put("Tair_volume_label");
			put("Tair_volume_value", float2string(nAirVolume,1));
			put("Tair_volume_unit", getHtmlAbbrev(CDimension.AIR_FLOW));
			put("Tmotor_label");
			put("Tmotor_type", objFan.getInsulationClass());


			put("Tspeed_label");
			put("Tspeed_value", objFan.getSpeed());
			put("Tspeed_unit", "rpm");

			double nHeightAboveSea = new CDistance(objQuery.getHeightAboveSealevel()).getValue(getMeasureSystem());
			put("Theigth_above_sea_label");
			put("Theigth_above_sea_value", float2string(nHeightAboveSea,2));
			put("Theigth_above_sea_unit", getHtmlAbbrev(CDimension.DISTANCE));

			double nFanNominalPower = new CMotorPower(objFan.getNominalPower()).getValue(getMeasureSystem());
			double nFanAbsolutePower = new CMotorPower(objFan.getAbsorbedPower()).getValue(getMeasureSystem());
			put("Tpower_nom_abs_label");
			// Nominal and absorbed motor power are both converted as motor power and shown
			// together, joined with " / ".
			put("Tpower_nom_abs_value", float2string(nFanNominalPower,1) + " / " + float2string(nFanAbsolutePower,1));
			put("Tpower_nom_abs_unit", getHtmlAbbrev(CDimension.MOTOR_POWER));


			put("Tnoise_pressure_level_label");
			// The distance defaults to the product type's sound distance.
			double nSoundDistance = objProduct.getProductType().getSoundDistance();
			// Only a noise type equal to the literal "Presure" swaps in the user's distance to the
			// product; any other value, including null, keeps the default.
			if ("Presure".equals(objQuery.getNoiseType()))
			{
				nSoundDistance = objQuery.getDistanceToProduct();
			}
			// The chosen distance feeds the power-to-pressure conversion and is also printed
			// beside the level, so the shown distance always matches the computed value.
			double nSoundPressure = CNoiseTransformer.powerToPressure (objProduct.getSoundPower(), nSoundDistance, objProduct);
			put("Tnoise_pressure_level_value", float2string(nSoundPressure,1));
			put("Tnoise_pressure_level_unit", "dB(A)");
			double nCorrectedSD = new CDistance(nSoundDistance).getValue(getMeasureSystem());
			put("Tnoise_pressure_level_distance", float2string(nCorrectedSD,2) + " " + getHtmlAbbrev(CDimension.DISTANCE));

			double nAirT = new CTemperature(m_objResulObject.getBaseQuery().getAirTemperature()).getValue(getMeasureSystem());
			put("Tair_temp_label");
			put("Tair_temp_value", float2string(nAirT,2)+ "????");
			put("Tair_temp_unit", getHtmlAbbrev(CDimension.TEMPERATURE));

			put("Tadjusting_therm_label");
			put("Tadjusting_therm_value", float2string(objFan.getThermalRelay(),1));
			put("Tadjusting_therm_unit", "A");

			put("Tsound_power_label");
			put("Tsound_power_value", objProduct.getSoundPower());
			put("Tsound_power_unit", "dB(A)");

			put("Texecution_label");

			put("Tconnections_label");

			put("Tcoil_label");
			debug.failure("must fix the translation of the coil execution");
			// The translation key is built from the query's coil execution, so an execution of 2
			// looks up "coil_execution_2".
			String strCoilKey = "coil_execution_" + objQuery.getCoilExecution();
			put("Tcoil_value", m_objTranslator.translate(strCoilKey));

			double nSurfaceValue = new CArea(objProduct.getSurface()).getValue(getMeasureSystem());
			put("Tsurface_label");
			put("Tsurface_value", float2string(nSurfaceValue,1));
			put("Tsurface_unit", getHtmlAbbrev(CDimension.AREA));

			// One connection size fills both the inlet and the outlet tags.
			double nConnectionSize = m_objResulObject.getConnectionsSize();
			double nConnectionSizeCalc = new CSize(nConnectionSize).getValue(getMeasureSystem());

			put("Tconn_in_label");
			put("Tconn_in_value", float2string(nConnectionSizeCalc,2));
			put("Tconn_in_unit", getHtmlAbbrev(CDimension.SIZE));

			put("Tcasing_label");
			put("Tcasing_value", "?????????????");

			put("Tconn_out_label");
			put("Tconn_out_value", float2string(nConnectionSizeCalc,2));
			put("Tconn_out_unit", getHtmlAbbrev(CDimension.SIZE));

			double nFinSpacing = new CSize(objProduct.getFinSpacing()).getValue(getMeasureSystem());
			put("Tfinspacing_label");
			put("Tfinspacing_value", float2string(nFinSpacing,2));
			put("Tfinspacing_unit", getHtmlAbbrev(CDimension.SIZE));

			put("Tnum_circuits_label");
			put("Tnum_circuits_value", m_objResulObject.getPossibleNoOfCircuits());

			double nWeight = new CWeight(objProduct.getWeight()).getValue(getMeasureSystem());
			put("Tweight_label");
			put("Tweight_value", float2string(nWeight,2));
			put("Tweight_unit", getHtmlAbbrev(CDimension.WEIGHT));

			String strCSValue;
			// Only a connection-side value of 1 reads as one side; any other value, including 0,
			// is shown as both sides.
			if (m_objResulObject.getConnSide() == 1)
			{
				strCSValue = m_objTranslator.translate("Tconn_at_one_side_label");
			}
			else
			{
				strCSValue = m_objTranslator.translate("Tconn_at_both_sides_label");
			}
			put("Tconn_at_side_value", strCSValue);

			double nInternalVolume = new CSmallVolume(objProduct.getInternalVolume()).getValue(getMeasureSystem());
			put("Tinternal_volume_label");
			put("Tinternal_volume_value", float2string(nInternalVolume,2));
			put("Tinternal_volume_unit", getHtmlAbbrev(CDimension.SMALL_VOLUME));

			double nTransportValue = new CVolume(objProduct.getTransportVolume()).getValue(getMeasureSystem());
			put("Ttransport_volume_label");
			put("Ttransport_volume_value", float2string(nTransportValue,2));
			put("Ttransport_volume_unit", getHtmlAbbrev(CDimension.VOLUME));

			put("Tdimensions_label");

			double nLengthValue = new CSize(objProduct.getLength()).getValue(getMeasureSystem());
			put("Tlength_label");
			// Length, width and height are shown with zero decimals; width is taken from the
			// product's depth.
			put("Tlength_value", float2string(nLengthValue,0));
			put("Tlength_unit", getHtmlAbbrev(CDimension.SIZE));

			double nWidthValue = new CSize(objProduct.getDepth()).getValue(getMeasureSystem());
			put("Twidth_label");
			put("Twidth_value", float2string(nWidthValue,0));
			put("Twidth_unit", getHtmlAbbrev(CDimension.SIZE));

			double nHeightValue = new CSize(objProduct.getHeight()).getValue(getMeasureSystem());
			put("Theight_label");
			put("Theight_value", float2string(nHeightValue,0));
			put("Theight_unit", getHtmlAbbrev(CDimension.SIZE));

			// The options block is always generated, while prices are generated only when the
			// options ask for them.
			String strOptions = generateOptionsString(objStrUtil);
			put("Toptions_label");
			put("Tplace_for_options", strOptions);
			String strDimensions = "?????????????????????";
			put("Tdimensions_label");
			put("Tplace_for_dimensions", strDimensions);
			String strPrices = "";
			if (objOptions.isPrice())
			{
				strPrices = generatePricesString(objStrUtil);
			}
			// Without prices the tag still gets an empty string, so its placeholder is filled with
			// nothing.
			put("Tplace_for_prices", strPrices);

            // All puts must happen before this call, because format substitutes the map contents
            // into the template text at this point.
            return StringUtil.format(strRead, m_objMap);
		}
		catch (FileNotFoundException ex)
		{
			// A missing template or any other read failure is printed to standard output and ends
			// in an empty page rather than an EFailure.
			System.out.println("File not found");
		}
		catch (IOException ex)
		{
			System.out.println("IOException");
		}
		return "";
	}

	public Locale getLocale()
	{
		return m_objLocale;
	}
	/**
	 * Replaces the locale held in m_objLocale, which getLocale returns.
	 */
	public void setLocale(Locale locale)
	{
		m_objLocale = locale;
	}


	/**
	 * The drawing is counted as a second page only when the options request it.
	 */
	public int getPageCount(CTemplateOptions objOptions)
	{
		return objOptions.isDrawing() ? 2 : 1;
	}

	/**
	 * Page 0 is the details page and page 1 the drawing; page 1 is generated even if getPageCount
	 * reported one page.
	 */
	public java.lang.String generate(CTemplateOptions objOptions, int nPage) throws com.cytenor.common.EFailure
	{
		switch(nPage)
		{
			case 0:
				return parse(objOptions);
			case 1:
				return generateDrawing(objOptions);
			default:
				// Any other index is logged, and the method falls through to return an empty page.
				debug.failure("Invalid page: " + nPage);
		}
		return "";
	}

	/**
	 * Returns the same result object given to the constructor.
	 */
	protected CBaseResultObject getResultObject()
	{
		return m_objResulObject;
	}

}
