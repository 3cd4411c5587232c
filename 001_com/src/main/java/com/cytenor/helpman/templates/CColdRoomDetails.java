/*
 * Renders the one-page cold room calculation report from ColdRoomDetails.html. generate clears the
 * shared map, adds the common fields, then puts a label key and its values for each input of the
 * cold room query and each computed load in the result object, and substitutes the map into the
 * template. Dimensional values such as lengths, volume, weights and temperatures are converted
 * through the active measure system and paired with that system's HTML unit abbreviation. Power,
 * time and coefficient values are shown raw with fixed unit strings. The result object must be
 * set, through the constructor or the setter, before generate runs.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CColdRoomQuery;
import com.cytenor.helpman.data.logical.CColdRoomResulObject;
import com.cytenor.helpman.data.persist.CStoredProduct;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CDistance;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CPower;
import com.cytenor.measurement.CSize;
import com.cytenor.measurement.CTempDiff;
import com.cytenor.measurement.CTemperature;
import com.cytenor.measurement.CVolume;
import com.cytenor.measurement.CWeight;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Produce details pages
 * 
 */
public class CColdRoomDetails extends CBaseDetails {

	/**
	 * Translation keys for the ventilation loss factor, indexed by the query's factor value minus
	 * one: 1 is light, 2 is normal and 3 is heavy.
	 */
	private static final String[] m_strVentLossFactorKeys = //$NON-NLS-1$
	{

		"helpman|application|cold_room_calculator|ventilation_loss_factor|light", //$NON-NLS-1$ 

		"helpman|application|cold_room_calculator|ventilation_loss_factor|normal", //$NON-NLS-1$ 

		"helpman|application|cold_room_calculator|ventilation_loss_factor|heavy"}; //$NON-NLS-1$ 

	/**
	 * Source of all figures on the page. It is read on each generate call, so replacing it changes
	 * the next rendering.
	 */
	private CColdRoomResulObject m_objResultObject;

	public CColdRoomDetails(CEnvironment objEnvironment, CColdRoomResulObject objResultObject) {
		super(objEnvironment);
		setResultObject(objResultObject);
	}

	/**
	 * Returns the filled HTML page, or an empty string when the template cannot be read, since the
	 * IOException is swallowed without logging. Other failures, such as an out-of-range
	 * ventilation factor, propagate to the caller.
	 */
	public String generate(CTemplateOptions objOptions, int nPage) throws EFailure {

		try {
			String strTemplate = super.loadTemplate("/templates/ColdRoomDetails.html"); //----Find the right templates---------

		
			//Make a map for string replacement
			getMap().clear();
		
			// The map is cleared before the common fields are added, so those fields survive and
			// nothing from an earlier rendering remains.
			this.fillCommonMapFields(objOptions);
			
			//Page specific fields
			CColdRoomResulObject objResultObject = this.getResultObject();
			CColdRoomQuery objQuery = objResultObject.getColdRoomQuery();
			CMeasureSystem objMeasurementSystem = this.getMeasureSystem();

			// The reference from the options wins. A null or empty one falls back to the query's
			// reference number, and a null there becomes an empty string, so the placeholder is
			// always filled.
			String strRef = objOptions.getReference();
			if (strRef == null || strRef.equals("")) { //$NON-NLS-1$
				strRef = objResultObject.getColdRoomQuery().getReferenceNumber();				
			}
			
			if(strRef == null)
				strRef = ""; //$NON-NLS-1$
			
			
			put("reference_value", strRef); //$NON-NLS-1$			
			

			//cold room name
			put("Tcold_room_name"); //$NON-NLS-1$

			//General
			put("Tgeneral_label"); //$NON-NLS-1$

			put("Tventilation_loss_label"); //$NON-NLS-1$
			
			// A factor value outside 1 to 3 indexes past the array and throws
			// ArrayIndexOutOfBoundsException, which is not caught here.
			String strVentilationLossKey = m_strVentLossFactorKeys[objQuery.getC()-1];
			String strVentilationLossValue = getTranslator().translate(strVentilationLossKey);			
			put("Tventilation_loss_value", strVentilationLossValue); //$NON-NLS-1$

			put("Trunning_time_label"); //$NON-NLS-1$
			// Running time is the raw query value in hours per day. The same value is used again
			// below in the total capacity sentence.
			put("Trunning_time_value", objQuery.getD()); //$NON-NLS-1$
			put("Trunning_time_unit", "hrs/day"); //$NON-NLS-1$ //$NON-NLS-1$

			put("Tcold_room_dimensions_label"); //$NON-NLS-1$
			
			CDistance objRoomLength = new CDistance(objQuery.getF());
			CDistance objRoomWidth = new CDistance(objQuery.getG());
			CDistance objRoomHeight = new CDistance(objQuery.getH());

			// Length, width and height are joined as one string in the form length x width x
			// height, with a single unit abbreviation for all three.
			String strDimensions = new StringBuffer()
			.append(float2string(objRoomLength.getValue(objMeasurementSystem),0,2))
			.append(" x ") //$NON-NLS-1$
			.append(float2string(objRoomWidth.getValue(objMeasurementSystem), 0, 2))
			.append(" x ") //$NON-NLS-1$
			.append(float2string(objRoomHeight.getValue(objMeasurementSystem), 0, 2))
			.toString();
			
			put("Tcold_room_dimensions_value", strDimensions); //$NON-NLS-1$
			put("Tcold_room_dimensions_unit", getHtmlAbbrev(CDimension.DISTANCE)); //$NON-NLS-1$
	
			put("Troom_volume_label"); //$NON-NLS-1$
			// Room volume comes from the computed result, not from multiplying the query
			// dimensions here.
			CVolume objRoomVolume = new CVolume(objResultObject.getAA());
			put("Troom_volume_value", float2string(objRoomVolume.getValue(objMeasurementSystem),1)); //$NON-NLS-1$
			put("Troom_volume_unit", getHtmlAbbrev(CDimension.VOLUME)); //$NON-NLS-1$

			put("Tisolation_material_label"); //$NON-NLS-1$
			
			// Insulation material, like the stored product further down, is shown by translating
			// its description key.
			String strMaterialKey = objQuery.getRoomIsolationMaterial().getDescriptionKey();				
			put("Tisolation_material_value", getTranslator().translate(strMaterialKey)); //$NON-NLS-1$

			put("Tisolation_thickness_label"); //$NON-NLS-1$
			CSize objIsolationThickness = new CSize(objQuery.getI());			
			put("Tisolation_thickness_value", float2string(objIsolationThickness.getValue(objMeasurementSystem),0,2)); //$NON-NLS-1$
			put("Tisolation_thickness_unit", getHtmlAbbrev(CDimension.SIZE)); //$NON-NLS-1$

			put("Tisolation_floor_label"); //$NON-NLS-1$
			CSize objIsolationFloor = new CSize(objQuery.getJ());			
			put("Tisolation_floor_value", float2string(objIsolationFloor.getValue(objMeasurementSystem),0,2)); //$NON-NLS-1$
			put("Tisolation_floor_unit", getHtmlAbbrev(CDimension.SIZE)); //$NON-NLS-1$
			
			put("Tpanel_isolation_label"); //$NON-NLS-1$
			// The panel insulation coefficient is printed unconverted with a fixed W/m2K unit,
			// unlike the measure-system values above.
			put("Tpanel_isolation_value", float2string(objResultObject.getCC(),2)); //$NON-NLS-1$
			put("Tpanel_isolation_unit","W/m2K"); //$NON-NLS-1$ //$NON-NLS-1$
			
			put("Tpower_fan_label"); //$NON-NLS-1$
			// Each internal heat source has a primary value with a fixed unit and a second value
			// shown in hours per day.
			put("Tpower_fan_value", float2string(objQuery.getK(),0,2)); //$NON-NLS-1$
			put("Tpower_fan_value2", objQuery.getL()); //$NON-NLS-1$
			put("Tpower_fan_unit","Watt"); //$NON-NLS-1$ //$NON-NLS-1$
			put("Tpower_fan_unit2","hrs/day"); //$NON-NLS-1$ //$NON-NLS-1$
			
			put("Tpower_illumination_label"); //$NON-NLS-1$
			put("Tpower_illumination_value", float2string(objQuery.getM(),0,2)); //$NON-NLS-1$
			put("Tpower_illumination_value2", objQuery.getN()); //$NON-NLS-1$
			put("Tpower_illumination_unit","Watt/m2"); //$NON-NLS-1$ //$NON-NLS-1$
			put("Tpower_illumination_unit2","hrs/day"); //$NON-NLS-1$ //$NON-NLS-1$
			
			put("Tpersons_label");			 //$NON-NLS-1$
			put("Tpersons_value", float2string(objQuery.getO(),0,2)); //$NON-NLS-1$
			put("Tpersons_value2", objQuery.getP()); //$NON-NLS-1$
			put("Tpersons_unit",""); //$NON-NLS-1$ //$NON-NLS-1$
			put("Tpersons_unit2","hrs/day"); //$NON-NLS-1$ //$NON-NLS-1$
			
			put("Tpower_forklifts_label"); //$NON-NLS-1$
			put("Tpower_forklifts_value", float2string(objQuery.getQ(),0,2)); //$NON-NLS-1$
			put("Tpower_forklifts_value2", objQuery.getR()); //$NON-NLS-1$
			put("Tpower_forklifts_unit","Watt"); //$NON-NLS-1$ //$NON-NLS-1$
			put("Tpower_forklifts_unit2","hrs/day"); //$NON-NLS-1$ //$NON-NLS-1$		
		
			
			put("Tproduce_quantity_label"); //$NON-NLS-1$
			// Produce quantity and daily stock shift are weights converted to the active measure
			// system.
			CWeight objStorageQuantity = new CWeight(objQuery.getU());			
			put("Tproduce_quantity_value", float2string(objStorageQuantity.getValue(objMeasurementSystem),0,2)); //$NON-NLS-1$
			put("Tproduce_quantity_unit", getHtmlAbbrev(CDimension.WEIGHT)); //$NON-NLS-1$

			put("Tstock_shift_label"); //$NON-NLS-1$
			CWeight objStockShift = new CWeight(objQuery.getV());			
			put("Tstock_shift_value", float2string(objStockShift.getValue(objMeasurementSystem),0,2)); //$NON-NLS-1$
			put("Tstock_shift_unit", getHtmlAbbrev(CDimension.WEIGHT)); //$NON-NLS-1$

			put("Tentering_temp_label"); //$NON-NLS-1$

			// The entering temperature is an absolute temperature. The room temperature difference
			// further down uses the separate TEMPDIFF dimension and its own unit abbreviation.
			CTemperature objEnteringTemp = new CTemperature(objResultObject.getColdRoomQuery().getW());
			put("Tentering_temp_value", float2string(objEnteringTemp.getValue(objMeasurementSystem),0,2)); //$NON-NLS-1$
			put("Tentering_temp_unit", getHtmlAbbrev(CDimension.TEMPERATURE)); //$NON-NLS-1$

			put("Tcool_down_time_label"); //$NON-NLS-1$
			new CTemperature(objResultObject.getColdRoomQuery().getW());
			// Cool down time is shown as entered, in hours.
			put("Tcool_down_time_value", objQuery.getX()); //$NON-NLS-1$
			put("Tcool_down_time_unit", "hr"); //$NON-NLS-1$ //$NON-NLS-1$

			put("Troom_temp_label"); //$NON-NLS-1$
			CTemperature objRoomTemp = new CTemperature(objResultObject.getColdRoomQuery().getA());
			put("Troom_temp_value", float2string(objRoomTemp.getValue(objMeasurementSystem),1)); //$NON-NLS-1$
			put("Troom_temp_unit", getHtmlAbbrev(CDimension.TEMPERATURE)); //$NON-NLS-1$

			put("Ttemp_diff_room_label"); //$NON-NLS-1$
			CTempDiff objTempDiff = new CTempDiff(objResultObject.getBB());
			put("Ttemp_diff_room_value", float2string(objTempDiff.getValue(objMeasurementSystem),1)); //$NON-NLS-1$
			put("Ttemp_diff_room_unit", getHtmlAbbrev(CDimension.TEMPDIFF)); //$NON-NLS-1$

			put("Theat_loads_label"); //$NON-NLS-1$

			put("Ttransmission_losses_label"); //$NON-NLS-1$
			// Heat load figures from the result object are printed in watts without conversion.
			put("Ttransmission_losses_value",float2string( objResultObject.getDD(),0)); //$NON-NLS-1$
			put("Ttransmission_losses_unit","Watt"); //$NON-NLS-1$ //$NON-NLS-1$
			
			put("Tventilation_losses_label"); //$NON-NLS-1$
			put("Tventilation_losses_value",float2string( objResultObject.getEE(),0)); //$NON-NLS-1$
			put("Tventilation_losses_unit","Watt"); //$NON-NLS-1$ //$NON-NLS-1$

			put("Tother_heatsources_label"); //$NON-NLS-1$
			put("Tother_heatsources_value",float2string( objResultObject.getFF(),0)); //$NON-NLS-1$
			put("Tother_heatsources_unit","Watt"); //$NON-NLS-1$ //$NON-NLS-1$

			put("Tproduce_type_label"); //$NON-NLS-1$
			
			CStoredProduct objProduct = objResultObject.getColdRoomQuery().getStoredProduct();
			put("Tproduce_type_value", getTranslator().translate(objProduct.getDescriptionKey())); //$NON-NLS-1$

			put("Tloss_cooling_label"); //$NON-NLS-1$
			put("Tloss_cooling_value",float2string(objResultObject.getGG(),0)); //$NON-NLS-1$
			put("Tloss_cooling_unit","Watt"); //$NON-NLS-1$ //$NON-NLS-1$

			put("Tloss_respiration_label"); //$NON-NLS-1$
			put("Tloss_respiration_value",float2string(objResultObject.getHH(),0)); //$NON-NLS-1$
			put("Tloss_respiration_unit","Watt"); //$NON-NLS-1$ //$NON-NLS-1$

			put("Tsubtotal_label"); //$NON-NLS-1$
			put("Tsubtotal_value",float2string(objResultObject.getII(),0)); //$NON-NLS-1$
			put("Tsubtotal_unit","Watt"); //$NON-NLS-1$ //$NON-NLS-1$

			
			// Total capacity is a translated sentence template. Its running_time, capacity_value
			// and capacity_unit placeholders are filled from this separate map before the finished
			// sentence goes into the page map.
			Map mapArgs = new HashMap();
			mapArgs.put("running_time",float2string(objResultObject.getColdRoomQuery().getD(),0));//$NON-NLS-1$

			CPower objCapacity = new CPower(objResultObject.getJJ());
			// Capacity is converted to the active system's power unit, while running time stays
			// the raw query value.
			mapArgs.put("capacity_value",float2string(objCapacity.getValue(objMeasurementSystem),1));//$NON-NLS-1$
			mapArgs.put("capacity_unit",getHtmlAbbrev(CDimension.POWER));//$NON-NLS-1$
			
			String strTotalCapacity = getTranslator().translate("Ttotal_capacity");//$NON-NLS-1$
			put("Ttotal_capacity", StringUtil.format(strTotalCapacity,mapArgs)); //$NON-NLS-1$

			put("Tspecific_capacity_label"); //$NON-NLS-1$
			// Specific capacity is printed unconverted with a fixed W/m3 unit.
			put("Tspecific_capacity_value",float2string(objResultObject.getKK(),1)); //$NON-NLS-1$
			put("Tspecific_capacity_unit","W/m3"); //$NON-NLS-1$ //$NON-NLS-1$


			//Create string from template and strings map
			return StringUtil.format(strTemplate, getMap());

		} catch (IOException e) {

			return ""; //$NON-NLS-1$

		}

	}

	/**
	 * The report always fits on one page, whatever the options.
	 */
	public int getPageCount(CTemplateOptions objOptions) {
		return 1;
	}

	public CColdRoomResulObject getResultObject() {
		return m_objResultObject;
	}

	public void setResultObject(CColdRoomResulObject resultObject) {
		m_objResultObject = resultObject;
	}

	/**
	 * The abbreviation comes from the current measure system, so it matches the values converted
	 * through that system in generate.
	 */
	protected String getHtmlAbbrev(CDimension objDimension) {

		return getMeasureSystem().getUnit(objDimension).getHtmlAbbreviation();
	}

}
