/*
 * Builds the HTML product-details page for one air-cooled condenser selection result, held in
 * m_objResulObject. parse loads the main template and fills the inherited map m_objMap through put
 * calls with labels, unit abbreviations and values converted to the current measure system. It
 * also puts into that map HTML fragments for sections, optional subcooling, options and prices,
 * then formats the main template against the map. Each section fragment is formatted against its
 * own local map rather than m_objMap. generate sends page 0 to parse and page 1 to the drawing,
 * and getPageCount reports the second page only when drawing output is requested.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CAirCondResultObject;
import com.cytenor.helpman.data.logical.CAirCondenserQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CNoiseTransformer;
import com.cytenor.helpman.data.logical.CResultSectionData;
import com.cytenor.helpman.data.logical.CSectionConnection;
import com.cytenor.helpman.data.logical.CSubcoolingSectionCalcValues;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Air cooled condensers product details generator
 */
public class CAirCooledCondensersProductDetails extends CBaseProductDetails{
	
	private static Debug debug = Debug.getDebug(CAirCooledCondensersProductDetails.class);
	/**
	 * Source of every value on the page: product, query, per-section data, selected fan,
	 * subcooling values and capacity factor. It is set once by the constructor and read by each
	 * generator and by getResultObject.
	 */
	private CAirCondResultObject m_objResulObject;	

	public CAirCooledCondensersProductDetails(CEnvironment objEnv, CAirCondResultObject objResulObject){
		super(objEnv);
		m_objResulObject = objResulObject;
	}

	/**
	 * Returns the fully formatted details page. Template read errors, file-not-found included, are
	 * logged and rethrown as EFailure, so callers see only EFailure. Every put must happen before
	 * the final format at the end, because keys added after that call would not reach the output.
	 */
	public String parse( CTemplateOptions objOptions ) throws EFailure{
		StringUtil objStrUtil = new StringUtil();
		
		String filename = "/templates/AirCooledCondensersProductDetails.html";
					

		try{
			String strRead = loadTemplate(filename);



			////////////////////////////////////////////////////////////////////////
			// parse the head string
			
			CProduct objProduct = m_objResulObject.getLogicalProduct().getDataObject();
			// The cast requires the result's query to be a CAirCondenserQuery; any other query
			// type throws ClassCastException here, before any map field is filled.
			CAirCondenserQuery objQuery = (CAirCondenserQuery) m_objResulObject.getBaseQuery();

		
			// general USER DATA variables
			fillCommonMapFields(objOptions);
			
			// generate sections string
			String strSectionsString =  generateSectionsString(objStrUtil);
			// The sections fragment is already fully formatted when stored, so the final format
			// inserts it as finished HTML under this placeholder.
			put( "Tplace_for_sections", strSectionsString );
			
			put( "Tsection_col" );
			put( "Tsection_number_col" );
			put( "Tcapacity_col" );
			put( "Tcapacity_required_col" );
			put( "Tcapacity_required_unit", getHtmlAbbrev( CDimension.POWER ) );	
			put( "Tcapacity_calc_col");
			put( "Tcapacity_calc_unit", getHtmlAbbrev( CDimension.POWER ) );
			put( "Tcapacity_factor_col" );
			
			put( "TCond_temp_col1" );
			put( "TCond_temp_col2" );	
			put( "TCond_temp_unit", getHtmlAbbrev( CDimension.TEMPERATURE ) );
			put( "TCond_temp_in" );
			put( "TCond_temp_out" );	
			put( "Trefrigerant_col" );
			
			put( "Tconn_col" );	
			put( "Tconnin_col" );
			put( "Tconnout_col" );
			put( "Tconn_unit", getHtmlAbbrev( CDimension.SIZE ) );	
			
			put( "Tliquid_flow_col1" );
			put( "Tliquid_flow_col2" );
			put( "Tliquid_flow_unit", getHtmlAbbrev( CDimension.LIQUID_FLOW ) );
			
			// generate subcooling string
			if ( objQuery.getSubCoolCircuit() == false){
				
				// With no subcooling circuit, the placeholder still gets a value, an empty string,
				// so the main template shows nothing in that spot.
				put( "Tplace_for_subcooling", "" );	
			
			}
			else{
				// Returns the subcooling template unformatted; its placeholders are resolved at
				// the format call below, after the subcooling keys have been put.
				String strSubcoolingString =  generateSubcoolingString(objStrUtil);

				put( "Tsubcooling_temp_diff_col1" );
				put( "Tsubcooling_temp_diff_col2" );
				put( "Tsubcooling_rows_col" );
				put( "Tsubcooling_circuits_col" );
				
				
				CSubcoolingSectionCalcValues objValues = m_objResulObject.getSubcoolingSectionCalcValues();
				
				// Subcooling is numbered after the last regular section, e.g. with 3 sections in
				// the result it is shown as section 4.
				put( "Tsubcooling_section_number", String.valueOf( m_objResulObject.getSectionsData().size() + 1 ) );
				put( "Tsubcooling_label" );
				double nCap = objValues.getCap_sub();
				// The capacity is stored in the internal power unit and converted to the active
				// measure system before rounding to one decimal.
				double nTranslCap = (new CPower(nCap)).getValue(getMeasureSystem());
				put( "Tsubcooling_capacity_calc", float2string( nTranslCap, 1 ) );
				
				double nTempDiff = objQuery.getSubCooling();
				double nTranslTempDiff = (new CTempDiff(nTempDiff)).getValue(getMeasureSystem());
				put( "Tsubcooling_temp_diff", float2string(nTranslTempDiff,1) );
				
				put( "Tsubcooling_rows", objValues.getAirCondPossibleCirc().getVertTubeCount() );
				put( "Tsubcooling_circuits", m_objResulObject.getSubcoolingSectionCalcValues().getCIRC_POSS()  );
				
				
				// Formats the subcooling fragment against m_objMap as it is at this point, so the
				// fragment can only use keys put before this line, not the fan, temperature or
				// dimension keys added later.
				put( "Tplace_for_subcooling", StringUtil.format( strSubcoolingString, m_objMap ) );
			}
			
			
			CFan objFan = m_objResulObject.getSelectedFan();

			// fans
			put( "Tfans_label" );
			// The fan's voltage ID is put as returned, without translation or number formatting.
			put( "Tfans_value", objFan.getVoltageID() );
			// The translated label and the product's fan count are joined with a space, e.g. the
			// translated text followed by " 4" for four fans.
			put( "Tfans_number", m_objTranslator.translate("Tfans_number") + " "+objProduct.getFanCount() );

			
			// temperatures 
			
			double nAirTemp = (new CTemperature(objQuery.getAirTemperature())).getValue(getMeasureSystem());
			put( "Tair_on_label" );
			put( "Tair_on_value", float2string( nAirTemp,1 ) );	
			put( "Tair_on_unit", getHtmlAbbrev( CDimension.TEMPERATURE ) );
			
			double nAirOffTemp = (new CTemperature(m_objResulObject.getTa2())).getValue(getMeasureSystem());			
			put( "Tair_off_label" );
			put( "Tair_off_value", float2string( nAirOffTemp,1 ) );	
			put( "Tair_off_unit", getHtmlAbbrev( CDimension.TEMPERATURE ) );
			
			// air volume
			double nAirVolume = (new CAirFlow(objProduct.getAirVolume())).getValue(getMeasureSystem());
			put( "Tair_volume_label" );
			put( "Tair_volume_value", float2string( nAirVolume,1 ) );	
			put( "Tair_volume_unit", getHtmlAbbrev( CDimension.AIR_FLOW ) );
			
			// height above sea
			double nHeightAboveSea = (new CDistance(objQuery.getHeightAboveSealevel())).getValue(getMeasureSystem());
			put( "Theigth_above_sea_label" );
			put( "Theigth_above_sea_value", float2string( nHeightAboveSea,1 ) );	
			put( "Theigth_above_sea_unit", getHtmlAbbrev( CDimension.DISTANCE ) );
			
			// noise level
			put( "Tnoise_pressure_level_label" );
			
			// The distance defaults to the product type's sound distance. Only when the query's
			// noise type equals the exact string "Presure" (case-sensitive) is the user's distance
			// to the product used instead.
			double nSoundDistance = objProduct.getProductType().getSoundDistance();
			if ("Presure".equals(objQuery.getNoiseType())){
				nSoundDistance = objQuery.getDistanceToProduct();
			}
			// The pressure is computed from sound power at the unconverted distance, so the noise
			// transformer always works in internal units whatever the display system is.
			double nSoundPressure =  CNoiseTransformer.powerToPressure(
								             objProduct.getSoundPower()
								             , nSoundDistance, objProduct);
								             

			put( "Tnoise_pressure_level_value", float2string(nSoundPressure, 1) );	
			put( "Tnoise_pressure_level_unit", "dB(A)" );
			
			// The distance is converted for display only after the pressure calculation and is
			// shown with its unit in one string.
			double nCorrectedSD = (new CDistance(nSoundDistance)).getValue(getMeasureSystem());
			
			put( "Tnoise_pressure_level_distance", 
					float2string(nCorrectedSD, 1) + " " + getHtmlAbbrev( CDimension.DISTANCE ) );
			
			// diameter
			double nDiameter = (new CSize(objFan.getDiameter()).getValue(getMeasureSystem()));
			put( "Tdiameter_label" );
			put( "Tdiameter_value", float2string(nDiameter, 1) );	
			put( "Tdiameter_unit", getHtmlAbbrev( CDimension.SIZE ) );
			// sound power
			put( "Tsound_power_label" );
			// Sound power is put as returned, not passed through float2string, unlike the pressure
			// level above.
			put( "Tsound_power_value", objProduct.getSoundPower() );	
			put( "Tsound_power_unit", "dB(A)" );
			// motor type
			put( "Tmotor_label" );
			put( "Tmotor_type", objFan.getInsulationClass() );
			
			put( "Tspeed_label" );
			put( "Tspeed_value", objFan.getSpeed() );
			put( "Tspeed_unit", "rpm" );
			
			put( "Tthrow_label" );
			// The converted throw is put as a raw double, so it is not rounded to a fixed number
			// of decimals like the other converted values.
			put( "Tthrow_value", (new CDistance(objProduct.getAirThrow())).getValue(getMeasureSystem()) );
			put( "Tthrow_unit", getHtmlAbbrev( CDimension.DISTANCE ) );
			
			double nFanNominalPower = (new CMotorPower(objFan.getNominalPower())).getValue(getMeasureSystem());
			double nFanAbsolutePower = (new CMotorPower(objFan.getAbsorbedPower())).getValue(getMeasureSystem());
			
			put( "Tpower_nom_abs_label" );

			// Nominal and absorbed power are each converted and rounded to one decimal, then shown
			// together as "nominal / absorbed", e.g. "0.6 / 0.5".
			put( "Tpower_nom_abs_value" , 
				 float2string( nFanNominalPower, 1 ) +" / "+ float2string( nFanAbsolutePower, 1 ) );
				 
			put( "Tpower_nom_abs_unit", getHtmlAbbrev( CDimension.MOTOR_POWER ) );
			
			put( "Tadjusting_therm_label" );
			put( "Tadjusting_therm_value", float2string( objFan.getThermalRelay(), 1 ) );
			put( "Tadjusting_therm_unit", "A" );
		
			// execution
			put( "Texecution_label" );
			
			// coil 
			put( "Tcoil_label" );

			debug.failure("Must fix translate of coil execution");

			// The coil material is reached through product type and fin type, and its description
			// key is translated for the current language.
			String strCoilMaterialKey = objProduct.getProductType().getFinType().getCoilMaterial().getDescriptionKey();

			String strCoilMaterial = m_objTranslator.translate(strCoilMaterialKey);
			
			put( "Tcoil_value", strCoilMaterial );
		  // surface
			
			double nSurfaceValue = (new CArea(objProduct.getSurface()).getValue(getMeasureSystem()));
			put( "Tsurface_label" );
			put( "Tsurface_value", float2string( nSurfaceValue, 1 ) );	
			put( "Tsurface_unit", getHtmlAbbrev( CDimension.AREA ) );
			
			// finspacing_value
			put( "Tfinspacing_label" );
			double nFinSize = (new CSize(objProduct.getFinSpacing()).getValue(getMeasureSystem()));
			// Fin spacing uses four decimals, more than any other converted size on the page.
			put( "Tfinspacing_value", float2string( nFinSize , 4) );
			put( "Tfinspacing_unit", getHtmlAbbrev( CDimension.SIZE ) );
			
			// weight
			double nWeight = (new CWeight(objProduct.getWeight()).getValue(getMeasureSystem()));
			put( "Tweight_label" );
			put( "Tweight_value", float2string( nWeight,  1) );
			put( "Tweight_unit", getHtmlAbbrev( CDimension.WEIGHT ) );
			
			// internal volume
			double nInternalVolume = (new CSmallVolume(objProduct.getInternalVolume())).getValue(getMeasureSystem());
			put( "Tinternal_volume_label" );
			put( "Tinternal_volume_value", float2string( nInternalVolume, 2) );	// small volume 
			put( "Tinternal_volume_unit", getHtmlAbbrev( CDimension.SMALL_VOLUME ) );
			
			// transport volume
			double nTransportValue = (new CVolume(objProduct.getTransportVolume())).getValue(getMeasureSystem());
			put( "Ttransport_volume_label" );
			put( "Ttransport_volume_value", float2string( nTransportValue, 1 ) );	
			put( "Ttransport_volume_unit", getHtmlAbbrev( CDimension.VOLUME ) );
						
			// dimensions
			put( "Tdimensions_label" );
			// Length, width and height are rounded to whole numbers. The width value is taken from
			// the product's depth.
			double nLengthValue = new CSize(objProduct.getLength()).getValue(getMeasureSystem());
			put( "Tlength_label" );
			put( "Tlength_value", float2string(nLengthValue, 0) );	
			put( "Tlength_unit", getHtmlAbbrev( CDimension.SIZE ) );
			
			double nWidthValue = (new CSize(objProduct.getDepth())).getValue(getMeasureSystem());
			put( "Twidth_label" );
			put( "Twidth_value", float2string(nWidthValue, 0) );	
			put( "Twidth_unit", getHtmlAbbrev( CDimension.SIZE ) );
			
			double nHeightValue = (new CSize(objProduct.getHeight())).getValue(getMeasureSystem());
			put( "Theight_label" );
			put( "Theight_value", float2string(nHeightValue, 0) );	
			put( "Theight_unit", getHtmlAbbrev( CDimension.SIZE ) );
			
			
			// The options fragment is generated by a method outside this class and inserted under
			// its own placeholder.
			String strOptions = generateOptionsString(objStrUtil);
			
			put( "Toptions_label" );
			put( "Tplace_for_options", strOptions );				


			
			//////////////////////////////////////////////////////////////////
			// generate prices string if requested
			//////////////////////////////////////////////////////////////////
			String strPrices = "";
			// Prices are rendered only when requested. Otherwise the placeholder gets an empty
			// string, so the template still resolves it to nothing.
			if ( objOptions.isPrice() ){
				strPrices = generatePricesString(objStrUtil);
			}
			put( "Tplace_for_prices", strPrices );
			



			// Resolves every placeholder of the main template against m_objMap, including the
			// fragments put above.
			String strResult = StringUtil.format( strRead, m_objMap );
			return strResult;
			} catch (FileNotFoundException ex) {
			debug.trace("File not found",(ex));
			throw new EFailure( "Cannot parse a air cooler's template.", ex );
		} catch(java.io.IOException ex2) {
			debug.trace("IOException",(ex2));
			throw new EFailure( "Cannot parse a air cooler's template.", ex2 );
		}
	}



	/**
	 * Accessors for the locale field held by the base class.
	 */
	public Locale getLocale() {
		return m_objLocale;
	}
	public void setLocale(Locale locale) {
		m_objLocale = locale;
	}



	/**
	 * Returns the subcooling template text as loaded, with placeholders unresolved; parse formats
	 * it later against m_objMap. Read errors become EFailure.
	 */
	private String generateSubcoolingString(StringUtil objStrUtil) throws EFailure{
		
		String filename = "/templates/AirCooledCondensersSubcooling.html";
		
		try{
			String strRead = loadTemplate(filename);

			return strRead;
			
		}catch (FileNotFoundException ex) {
			debug.trace("File not found",(ex));
			throw new EFailure( "Cannot parse a air cooler's template.", ex );
		} catch(java.io.IOException ex2){
			debug.trace("File not found",(ex2));
			throw new EFailure( "Cannot parse a air cooler's template.", ex2 );
		} 
	}

	/**
	 * Renders the section template once per section, in the iteration order of the result's
	 * section collection, and concatenates the results; an empty collection yields an empty
	 * string. Each section gets a fresh HashMap, so its values neither leak into the next section
	 * nor touch m_objMap.
	 */
	private String generateSectionsString(StringUtil objStrUtil) throws EFailure{
		
		String filename = "/templates/AirCondSectionTemp.html";
		
		try{
			String strRead = loadTemplate(filename);
			
			CProduct objProduct = m_objResulObject.getLogicalProduct().getDataObject();
			CAirCondenserQuery objQuery = (CAirCondenserQuery) m_objResulObject.getBaseQuery();

			StringBuffer arrBuffer = new StringBuffer();
			
			Collection colSections = m_objResulObject.getSectionsData();
		
			
			Iterator iter = colSections.iterator();
			
			while (iter.hasNext() ){

				CResultSectionData element = (CResultSectionData) iter.next();

				Map mapParams = new HashMap();
			
				// The section number is boxed as an Integer, since the raw Map holds objects.
				mapParams.put( "Tsection_number", new Integer(element.getNumber()) );
			    
				double nReqCap = element.getRequestSectionData().getCapacity();
				double nCorReqCap = (new CPower(nReqCap)).getValue(getMeasureSystem());
				mapParams.put( "Tcapacity_required", float2string( nCorReqCap , 1 ) );

				// The calculated capacity is the required capacity times the result-wide capacity
				// factor, before unit conversion. E.g. 10 required with factor 1.15 gives 11.5.
				double nRealCap = nReqCap * m_objResulObject.getCapacityFactor();
				double nCorRealCap = (new CPower(nRealCap)).getValue(getMeasureSystem());
				// The key must match the section template's placeholder exactly as spelled here.
				mapParams.put( "Tcapacity_calcl", float2string( nCorRealCap, 1 ) );

				// The same factor is repeated for every section, rounded to two decimals.
				mapParams.put( "Tcapacity_factor", float2string( m_objResulObject.getCapacityFactor(), 2 ) );
				
				double nSecCondTemp = element.getRequestSectionData().getCondensingTemperature();
				double nTranslCondTemp =(new CTemperature(nSecCondTemp)).getValue(getMeasureSystem());
				mapParams.put( "TCond_temp_in", float2string( nTranslCondTemp, 1 ) );

				String strRefrigerant = (element.getRequestSectionData().getRefrigerant());
				mapParams.put( "Trefrigerant", strRefrigerant );
			
				StringBuffer arrConnIn = new StringBuffer();
				StringBuffer arrConnOut = new StringBuffer();
				
					
						
				// Joins the in and out connections of all the section's connections with ", " and
				// no trailing separator. E.g. two connections give "a, b"; a section with no
				// connections gives empty strings.
				Iterator iterator = element.getConnections().iterator();
				while (iterator.hasNext()){
					CSectionConnection objSectionConnection = (CSectionConnection) iterator.next();
					
					arrConnIn.append(objSectionConnection.getConnectionIn());
					arrConnOut.append(objSectionConnection.getConnectionOut());
					
					if (iterator.hasNext()){
						arrConnIn.append(", ");
						arrConnOut.append(", ");
					}
				}
				
				mapParams.put( "Tconnin", arrConnIn.toString());
				mapParams.put( "Tconnout", arrConnOut.toString() );
	
				
				// liquid flow per hour
				double nSecCondFlow = element.getFlow_liq() * 3600;
				double nTranslCondFlow = (new CLiquidFlow(nSecCondFlow)).getValue(getMeasureSystem());
				mapParams.put( "Tliquid_flow", float2string( nTranslCondFlow, 2 ) );


				// Each section's copy of the template is formatted against only that section's
				// keys, then appended to the combined fragment.
				String strResult = StringUtil.format( strRead, mapParams );
				arrBuffer.append(strResult);

			}
			
			return arrBuffer.toString();
		} catch (FileNotFoundException ex) {
			debug.trace("File not found",(ex));
			throw new EFailure( "Cannot parse a air cooler's template.", ex );
		} catch(java.io.IOException ex2) {
			debug.trace("File not found",(ex2));
			throw new EFailure( "Cannot parse a air cooler's template.", ex2 );
		}
	}
	/**
	 * Two pages when a drawing is requested, otherwise one; generate still accepts page 1 even
	 * when only one page is reported.
	 */
	public int getPageCount(CTemplateOptions objOptions) { return (objOptions.isDrawing() ? 2 : 1); }
	
	
	/**
	 * Pages are zero-based: 0 gives the details page and 1 gives the drawing. Any other number
	 * logs a failure and returns an empty string instead of throwing.
	 */
	public String generate(CTemplateOptions objOptions, int nPage) throws EFailure{
		switch (nPage) {
		case 0:
			return parse(objOptions);
		case 1:
			return generateDrawing(objOptions);
		default:
			debug.failure("Invalid page: " + nPage);
			return "";
		}
	}
	
	
	
	/**
	 * Returns the result object stored by the constructor, typed as the base result class.
	 */
	protected CBaseResultObject getResultObject(){
		return m_objResulObject;
	}

}
