package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.ILiquidRefrConst;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Class abstract representation of water glycol cooler quering object.
 *  
 */
public class CWGCoolerQuery extends CBaseQuery implements IWGCoolerQuery
{
	/*************** query data members begin ****************************/
	/**
	 * Percentage of the liquid refrigerant applied to the water glycol cooler.
	 */
	private int m_nLiquidConcentration;

	/**
	 * Liquid refrigerant temperature at the input of the water glycol cooler.
	 */
	private double m_nLiquidTempIn;

	/**
	 * Liquid refrigerant temperature at the output of the water glycol cooler.
	 */
	private double m_nLiquidTempOut;

	/**
	 * Liquid refrigerant maximal pressure drop
	 */
	private double m_nMaxLiquidPressureDrop;
	
	/**
	 * Frost thickness data object.
	 */
	protected CFrostThiknessData m_objFrostThiknessData;
	
	/**
	 * Type of temperature for which chiller should be selected.
	 */
	private String m_strTempType;
	
	/**
	 * Temperature difference TD.
	 */
	protected double m_nTempDiff;
	
	/**
	 * Max height of the cooler.
	 */
	private double m_nMaxHeight;
	
	/**
	 * Max length of the chiller.
	 */
	private double m_nMaxLength;
	
	/**
     * Liquid code as a String object.
     */
	private String m_strLiquid = null;
	
	/**
     * Liquid constants interface.
     */
	private ILiquidRefrConst m_objLiquidConstants = null;
	
	/**
	 * Set of selected fin spacing.
	 */
	protected Set m_setFinSpacing = new HashSet();
	/*************** query data members end ******************************/
	
	
	/**
	 * WG cooler query constructor.
	 */
	public CWGCoolerQuery()
	{
		// The argument 4 is passed to the base query as shown; its meaning lives in CBaseQuery.
		// Every default below is what a fresh query carries until a setter replaces it.
		super(4);
		// Defaults give a 30 percent mixture entering at 2 and leaving at 6, so the liquid warms
		// by 4 across the cooler.
		m_nLiquidConcentration = 30;
		m_nLiquidTempIn = 2;
		m_nLiquidTempOut = 6;
		m_nMaxLiquidPressureDrop = 90;
		// Capacity, air temperature, humidity and coil execution are base class fields, so they
		// must be set after the super call.
		m_nCapacity = 11;
		m_nAirTemperature = 12;
		m_strTempType = "DT1";
		// A temperature difference of 0 is the starting value used together with the "DT1"
		// temperature type.
		m_nTempDiff = 0;
		m_nHumidity = 85;
		// light frosted
		m_objFrostThiknessData = new CFrostThiknessData("Light thickness", "helpman|application|air_cooler|frost_thickness|light_frosted", 0.1);
		// The frost thickness object must be non-null here, because fillValues and toString read
		// its type and value without a check.
		m_nCoilExecution = 1;
		m_nMaxHeight = 5000;
		m_nMaxLength = 10000;
	}
	
	/**
	 * Adds this query's values to the map after the base values, so a key shared with the base is
	 * overwritten here. The liquid constants must be set first, or the constant lookups below
	 * throw NullPointerException.
	 */
	public void fillValues(Map mapValues, NumberFormat objFormat)
	{
		super.fillValues(mapValues, objFormat);
		// The liquid code is stored unformatted and may be null when setLiquid was never called.
		mapValues.put("Liquid", m_strLiquid);
		// The integer concentration goes through the same NumberFormat, so 30 is written using
		// that format's locale rules.
		mapValues.put("LiquidConcentration", objFormat.format(m_nLiquidConcentration));
		mapValues.put("LiquidTempIn", objFormat.format(m_nLiquidTempIn));
		mapValues.put("LiquidTempOut", objFormat.format(m_nLiquidTempOut));
		mapValues.put("MaxLiquidPressureDrop", objFormat.format(m_nMaxLiquidPressureDrop));
		mapValues.put("ThiknessValue", objFormat.format(m_objFrostThiknessData.getValue()));
		mapValues.put("ThiknessType", m_objFrostThiknessData.getType());
		mapValues.put("TempType", m_strTempType);
		mapValues.put("TempDiff", objFormat.format(m_nTempDiff));
		mapValues.put("MaxHeight", objFormat.format(m_nMaxHeight));
		mapValues.put("MaxLength", objFormat.format(m_nMaxLength));
		// From here on every value comes from the liquid constants object, which the constructor
		// leaves null.
		mapValues.put("CONw", objFormat.format(m_objLiquidConstants.getCONw()));
		mapValues.put("CPw", objFormat.format(m_objLiquidConstants.getCPw()));
		mapValues.put("FreezTemp", objFormat.format(m_objLiquidConstants.getFreezTemp()));
		mapValues.put("LiquidTemp", objFormat.format(m_objLiquidConstants.getLiquidTemp()));
		mapValues.put("PRw", objFormat.format(m_objLiquidConstants.getPRw()));
		mapValues.put("RHOw", objFormat.format(m_objLiquidConstants.getRHOw()));
		mapValues.put("VISw", objFormat.format(m_objLiquidConstants.getVISw()));
	}

	/**
	 * @return Returns the liquid.
	 */
	public String getLiquid()
	{
		return m_strLiquid;
	}
	/**
	 * @param liquid The liquid to set.
	 */
	public void setLiquid(String liquid)
	{
		m_strLiquid = liquid;
	}

	/**
	 * @return Returns the liquidTempIn.
	 */
	public double getLiquidTempIn()
	{
		return m_nLiquidTempIn;
	}

	/**
	 * @param liquidTempIn The liquidTempIn to set.
	 */
	public void setLiquidTempIn(double liquidTempIn)
	{
		m_nLiquidTempIn = liquidTempIn;
	}

	/**
	 * @return Returns the liquidTempOut.
	 */
	public double getLiquidTempOut()
	{
		return m_nLiquidTempOut;
	}

	/**
	 * @param liquidTempOut The liquidTempOut to set.
	 */
	public void setLiquidTempOut(double liquidTempOut)
	{
		m_nLiquidTempOut = liquidTempOut;
	}

	/**
	 * @return Returns the finSpacing.
	 */
	public Set getFinSpacing()
	{
		// Returns the live set, not a copy, so changes made by a caller change this query.
		return m_setFinSpacing;
	}
	/**
	 * @param setFinSpacing The finSpacing to set.
	 */
	public void setFinSpacing(Set setFinSpacing)
	{
		// Replaces the set reference; passing null makes getFinSpacing return null.
		m_setFinSpacing = setFinSpacing;
	}
	/**
	 * @return Returns the liquidConcentration.
	 */
	public int getLiquidConcentration()
	{
		return m_nLiquidConcentration;
	}
	
	/**
	 * @param liquidConcentration The liquidConcentration to set.
	 */
	public void setLiquidConcentration(int liquidConcentration)
	{
		m_nLiquidConcentration = liquidConcentration;
	}
	
	/**
	 * @return Returns the maxLiquidPressureDrop.
	 */
	public double getMaxLiquidPressureDrop()
	{
		return m_nMaxLiquidPressureDrop;
	}
	
	/**
	 * @param maxLiquidPressureDrop The maxLiquidPressureDrop to set.
	 */
	public void setMaxLiquidPressureDrop(double maxLiquidPressureDrop)
	{
		m_nMaxLiquidPressureDrop = maxLiquidPressureDrop;
	}
	
	/**
	 * @return Returns the tempDiff.
	 */
	public double getTempDiff()
	{
		return m_nTempDiff;
	}
	/**
	 * @param tempDiff The tempDiff to set.
	 */
	public void setTempDiff(double tempDiff)
	{
		m_nTempDiff = tempDiff;
	}
	/**
	 * @return Returns the tempType.
	 */
	public String getTempType()
	{
		return m_strTempType;
	}
	/**
	 * @param tempType The tempType to set.
	 */
	public void setTempType(String tempType)
	{
		m_strTempType = tempType;
	}

	/**
	 * @return Returns the frostThiknessData.
	 */
	public CFrostThiknessData getFrostThiknessData()
	{
		return m_objFrostThiknessData;
	}
	/**
	 * @param frostThiknessData The frostThiknessData to set.
	 */
	public void setFrostThiknessData(CFrostThiknessData frostThiknessData)
	{
		m_objFrostThiknessData = frostThiknessData;
	}
	/**
	 * @return Returns the maxHeight.
	 */
	public double getMaxHeight()
	{
		return m_nMaxHeight;
	}
	
	/**
	 * @return Returns the maxLength.
	 */
	public double getMaxLength()
	{
		return m_nMaxLength;
	}
	
	/**
	 * @param maxHeight The maxHeight to set.
	 */
	public void setMaxHeight(double maxHeight)
	{
		m_nMaxHeight = maxHeight;
	}
	
	/**
	 * @param maxLength The maxLength to set.
	 */
	public void setMaxLength(double maxLength)
	{
		m_nMaxLength = maxLength;
	}
	/**
	 * @return Returns the liquidConstants.
	 */
	public ILiquidRefrConst getLiquidConstants()
	{
		return m_objLiquidConstants;
	}
	/**
	 * @param liquidConstants The liquidConstants to set.
	 */
	public void setLiquidConstants(ILiquidRefrConst liquidConstants)
	{
		m_objLiquidConstants = liquidConstants;
	}
	
	/**
	 * Builds a multi-line text for logging, with one "name = value" pair per line. It fails if the
	 * frost thickness data was set to null.
	 */
	public String toString()
	{
		StringBuffer arrBuffer = new StringBuffer();
		arrBuffer.append("Air Condensor query:");
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Capacity = ").append(this.getCapacity()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Liquid = ").append(this.getLiquid()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("LiquidTempIn = ").append(this.getLiquidTempIn()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("LiquidTempOut = ").append(this.getLiquidTempOut()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Liquid Concentrate = ").append(this.getLiquidConcentration()).toString());
		arrBuffer.append("\n");
		// This label has no " = " separator, so the type follows the text directly.
		arrBuffer.append(new StringBuffer("Temperature Type").append(this.getTempType()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Air Temperature = ").append(this.getAirTemperature()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Max Pressure Loss = ").append(this.getMaxLiquidPressureDrop()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Humidity = ").append(this.getHumidity()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Frost Thickness Type = ").append(this.getFrostThiknessData().getType()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Frost Thickness value = ").append(this.getFrostThiknessData().getValue()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Coil Execution = ").append(this.getCoilExecution()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Fan Voltage = ").append(this.getFanVoltage()).toString());
		arrBuffer.append("\n");
		// The set prints in HashSet iteration order, which is not fixed.
		arrBuffer.append(new StringBuffer("FinSpacings = ").append(this.getFinSpacing()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Product Types = ").append(this.getProductTypes()).toString());
		arrBuffer.append("\n");
		// Appending an empty string adds nothing, so the text ends with two line breaks.
		arrBuffer.append(""); 
		arrBuffer.append("\n");
		return arrBuffer.toString();
	}
	
	/**
	 * @see com.cytenor.helpman.data.logical.IWGCoolerQuery#getHeightAboveSealevel()
	 */
	public double getHeightAboveSealevel()
	{
		// Always reports sea level, so any height correction in the calculation has no effect for
		// this query.
		return 0;
	}
	
	
}
