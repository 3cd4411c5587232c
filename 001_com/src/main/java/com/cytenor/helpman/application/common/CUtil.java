package com.cytenor.helpman.application.common;

import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CDimentionRegistry;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CUnitRegistry;

/**
 * Utility functions.
 */
public class CUtil
{

	/**
	 * Gets a capacity unit abbriviation accorging to the measure system.
	 * 
	 * @param objMeasureSystem
	 *            the measure system
	 * @return the capacity unit abbriviation
	 */
	public static String getCapacityAbbreviation(CMeasureSystem objMeasureSystem)
	{
		// The capacity unit is the one set for the POWER dimension.
		CDimension objPower = CDimension.POWER;

		return getUnitAbbreviation(objMeasureSystem, objPower);
	}

	/**
	 * Gets a distance unit abbriviation accorging to the measure system.
	 * 
	 * @param objMeasureSystem
	 *            the measure system
	 * @return the distance unit abbriviation
	 */
	public static String getDistanceAbbreviation(
			CMeasureSystem objMeasureSystem)
	{
		CDimension objDimension = CDimension.DISTANCE;

		return getUnitAbbreviation(objMeasureSystem, objDimension);
	}

	/**
	 * Gets a size unit abbriviation accorging to the measure system.
	 * 
	 * @param objMeasureSystem
	 *            the measure system
	 * @return the size unit abbriviation
	 */
	public static String getSizeAbbreviation(CMeasureSystem objMeasureSystem)
	{
		CDimension objDimension = CDimension.SIZE;

		return getUnitAbbreviation(objMeasureSystem, objDimension);
	}

	/**
	 * Gets a temperature unit abbriviation accorging to the measure system.
	 * 
	 * @param objMeasureSystem
	 *            the measure system
	 * @return the temperature unit abbriviation
	 */
	public static String getTempAbbreviation(CMeasureSystem objMeasureSystem)
	{
		CDimension objDimension = CDimension.TEMPERATURE;

		return getUnitAbbreviation(objMeasureSystem, objDimension);
	}

	/**
	 * Gets a volume unit abbriviation accorging to the measure system.
	 * 
	 * @param objMeasureSystem
	 *            the measure system
	 * @return the volume unit abbriviation
	 */
	public static String getVolumeAbbreviation(CMeasureSystem objMeasureSystem)
	{
		CDimension objDimension = CDimension.VOLUME;

		return getUnitAbbreviation(objMeasureSystem, objDimension);
	}

	/**
	 * Retrieves unit abbreviation for a dimension.
	 * 
	 * @param objMeasureSystem measure system
	 * @param objDimension dimension
	 * @return abbreviation string
	 */
	public static String getUnitAbbreviation(CMeasureSystem objMeasureSystem,
			CDimension objDimension)
	{
		// The unit registry is looked up by the dimension key, and the measure system picks the
		// unit ID for the same key. Both must know that key.
		CUnitRegistry objUnitReg = CDimentionRegistry.getInstace()
				.getUnitRegistry(objDimension.getKey());
		
		String strUnitId = objMeasureSystem.getUnit(objDimension.getKey());

		// A unit ID that the registry does not know fails here, because nothing checks for null.
		return objUnitReg.getMeasurementUnit(strUnitId).getAbbreviation();
		
	}

	/**
	 * Retrieves unit Html abbreviation for a dimension.
	 * 
	 * @param objMeasureSystem measure system
	 * @param objDimension dimension
	 * @return abbreviation string
	 */
	public static String getHtmlUnitAbbreviation(CMeasureSystem objMeasureSystem,
			CDimension objDimension)
	{
		CUnitRegistry objUnitReg = CDimentionRegistry.getInstace()
				.getUnitRegistry(objDimension.getKey());
		
		String strUnitId = objMeasureSystem.getUnit(objDimension.getKey());

		// Looks up the unit the same way as getUnitAbbreviation, but returns the HTML form of the
		// abbreviation.
		return objUnitReg.getMeasurementUnit(strUnitId).getHtmlAbbreviation();
		
	}

	/**
	 * Retrieves unit abbreviation to be used in the column titles.
	 * 
	 * @param objMeasureSystem measure system
	 * @param objDimension dimension
	 * @return abbreviation string
	 */
	public static String getColumnUnitAbbreviation(
			CMeasureSystem objMeasureSystem, CDimension objDimension)
	{
		// Column titles use the plain abbreviation, so a change here affects only the column
		// headers.
		return getUnitAbbreviation(objMeasureSystem, objDimension);
	}

}
