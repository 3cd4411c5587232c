package com.cytenor.helpman.data.logical;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Query for an air cooler; super(0) selects the cooler query type in CBaseQuery.
 */
public class CAirCoolerQuery extends CBaseQuery {

	protected String m_strRefrigerant;
	protected String m_strRefrigerantSystem;
	protected double m_nEvaporatingTemperature;
	protected String m_strTempType;
	protected double m_nLiquidRefrgTemp;

	protected CFrostThiknessData m_objFrostThiknessData;

	protected Set m_setFinSpacing;
	
	private double m_nMaxHeight; 
	private double m_nMaxLength;
	
	private double m_nCv;

	public CAirCoolerQuery() {
		super(0);
		initialize();
	}

	/**
	 * Sets defaults, including fields inherited from CBaseQuery such as capacity, air temperature
	 * and humidity.
	 */
	private void initialize() {
		m_nCapacity = 11;
		m_strRefrigerant = "R404A";
		m_strRefrigerantSystem = "dx";
		m_nCv = 0;
		m_nEvaporatingTemperature = -8;
		m_nAirTemperature = 0;
		m_nHumidity = 85;
		m_objFanVoltage = CConstants.DEFAULT_VOLTAGE;
		m_nMaxHeight = 5000.0d;
		m_nMaxLength = 10000.0d;
		m_nCoilExecution = 1;
		m_setFinSpacing = new HashSet();
		m_strTempType = "DT1";
		// The default frost thickness needs a non-null value, because fillValues reads it without
		// a null check.
		m_objFrostThiknessData = new CFrostThiknessData("Light thickness","helpman|application|air_cooler|frost_thickness|light_frosted",0.1d);
	}
	
	/**
	 * Adds the cooler fields after the base values; the fin spacing set is not written to the map.
	 */
	public void fillValues(Map mapValues,NumberFormat objFormat) {
		super.fillValues(mapValues,objFormat);
		mapValues.put("Refrigerant",m_strRefrigerant);
		mapValues.put("RefrigerantSystem",m_strRefrigerantSystem);
		mapValues.put("EvaporatingTemperature",objFormat.format(m_nEvaporatingTemperature));
		mapValues.put("TempType",m_strTempType);
		// Defaults to 0.0 because initialize never sets it.
		mapValues.put("LiquidRefrgTemp",objFormat.format(m_nLiquidRefrgTemp));
		mapValues.put("MaxHeight",objFormat.format(m_nMaxHeight));
		mapValues.put("MaxLength",objFormat.format(m_nMaxLength));
		mapValues.put("Cv",objFormat.format(m_nCv));
		// Throws if setFrostThiknessData was given null.
		mapValues.put("ThiknessValue",objFormat.format(m_objFrostThiknessData.getValue()));
		mapValues.put("ThiknessType",m_objFrostThiknessData.getType());
	}

	/**
	 * Returns the Refrigerant.
	 * @return String
	 */
	public String getRefrigerant() {
		return m_strRefrigerant;
	}

	/**
	 * Sets the Refrigerant.
	 * @param strRefrigerant The Refrigerant to set
	 */
	public void setRefrigerant(String strRefrigerant) {
		this.m_strRefrigerant = strRefrigerant;
	}

    /**
     * Returns the refrigerantSystem.
     * @return String
     */
    public String getRefrigerantSystem() {
        return m_strRefrigerantSystem;
    }

    /**
     * Sets the refrigerantSystem.
     * @param strRefrigerantSystem The refrigerantSystem to set
     */
    public void setRefrigerantSystem(String strRefrigerantSystem) {
        this.m_strRefrigerantSystem = strRefrigerantSystem;
    }

	/**
	 * Returns the evaporatingTemperature.
	 * @return double
	 */
	public double getEvaporatingTemperature() {
		return m_nEvaporatingTemperature;
	}

	/**
	 * Sets the evaporatingTemperature.
	 * @param evaporatingTemperature The evaporatingTemperature to set
	 */
	public void setEvaporatingTemperature(double evaporatingTemperature) {
		this.m_nEvaporatingTemperature = evaporatingTemperature;
	}

	/**
	 * Returns the setFinSpacing.
	 * @return Set
	 */
	public Set getSetFinSpacing() {
		return m_setFinSpacing;
	}

	/**
	 * Sets the setFinSpacing.
	 * @param setFinSpacing The setFinSpacing to set
	 */
	public void setSetFinSpacing(Set setFinSpacing) {
		// Replaces the set reference; the empty HashSet from initialize is dropped.
		this.m_setFinSpacing = setFinSpacing;
	}

    /**
     * Returns the tempType.
     * @return String
     */
    public String getTempType() {
        return m_strTempType;
    }

    /**
     * Sets the tempType.
     * @param tempType The tempType to set
     */
    public void setTempType(String tempType) {
        this.m_strTempType = tempType;
    }

    /**
     * Returns the m_nLiquidRefrgTemp.
     * @return double
     */
    public double getLiquidRefrgTemp() {
        return m_nLiquidRefrgTemp;
    }

    /**
     * Sets the m_nLiquidRefrgTemp.
     * @param strLiquidRefrgTemp The liquidRefrgTemp to set
     */
    public void setLiquidRefrgTemp(double strLiquidRefrgTemp) {
        this.m_nLiquidRefrgTemp = strLiquidRefrgTemp;
    }

	/**
	 * Returns the frostThiknessData.
	 * @return CFrostThiknessData
	 */
	public CFrostThiknessData getFrostThiknessData() {
		return m_objFrostThiknessData;
	}

	/**
	 * Sets the frostThiknessData.
	 * @param frostThiknessData The frostThiknessData to set
	 */
	public void setFrostThiknessData(CFrostThiknessData frostThiknessData) {
		this.m_objFrostThiknessData = frostThiknessData;
	}
	/**
	 * Returns the m_nMaxHeight.
	 * @return double
	 */
	public double getMaxHeight() {
		return m_nMaxHeight;
	}

	/**
	 * Returns the m_nMaxLength.
	 * @return double
	 */
	public double getMaxLength() {
		return m_nMaxLength;
	}

	/**
	 * Sets the m_nMaxHeight.
	 * @param maxHeight The maxHeight to set
	 */
	public void setMaxHeight(double maxHeight) {
		this.m_nMaxHeight = maxHeight;
	}

	/**
	 * Sets the m_nMaxLength.
	 * @param maxLength The maxLength to set
	 */
	public void setMaxLength(double maxLength) {
		this.m_nMaxLength = maxLength;
	}
	/**
	 * Returns the m_nCv.
	 * @return double
	 */
	public double getCv() {
		return m_nCv;
	}

	/**
	 * Sets the m_nCv.
	 * @param cv The cv to set
	 */
	public void setCv(double cv) {
		this.m_nCv = cv;
	}

}
