/*
 * Holds the inputs of a dry cooler selection: liquid, temperatures, pressure drop, altitude,
 * noise, distance, application and frost thickness. The constructor starts from a filled set of
 * defaults. Setters change the fields one at a time. fillValues then writes the base entries and
 * this class's entries into a caller-supplied map, formatting numbers with the caller's
 * NumberFormat. The liquid constant object is read only in fillValues, so it must be set first.
 * The frost thickness object is created lazily and shared between calls.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.ILiquidRefrConst;

import java.text.NumberFormat;
import java.util.Map;

public class CDryCoolerQuery extends CBaseQuery implements IWGCoolerQuery {

	public CDryCoolerQuery() {
		// Registers the query under the dry cooler product code (5), then sets working defaults.
		// Liquid name, liquid constants, distance and application key are left unset (null or
		// 0.0).
		super(CConstants.DRY_COOLER_PRODUCT);
		m_nCapacity = 100;
		m_nLiquidConcentration = 30;
		m_nLiquidTempIn = 40.;
		m_nLiquidTempOut = 25.;
		m_nAirTemperature = 20.;
		m_nMaxLiquidPressureDrop = 90.;
		m_nHeightAboveSealevel = 0.;
		m_nNoise = 70;
		m_strNoiseType = CConstants.SOUND_POWER;
		m_nCoilExecution = 1;
		// The default application is CONDENSER (1), not COOLER.
		m_nApplication = CConstants.CONDENSER;
	}

	/**
	 * Liquid constants must be set before this is called, since they are
	 * dereferenced here and are not null at construction time checks.
	 */
	public void fillValues(Map mapValues, NumberFormat objFormat) {
		// The base entries are written first. Any key reused below replaces the base value.
		super.fillValues(mapValues, objFormat);

		// String values go into the map unformatted and may be null. Numbers pass through
		// objFormat, so their text depends on its locale and digit settings.
		mapValues.put("m_strLiquid", m_strLiquid);
		mapValues.put("LiquidConcentration", objFormat.format(m_nLiquidConcentration));
		mapValues.put("LiquidTempIn", objFormat.format(m_nLiquidTempIn));
		mapValues.put("LiquidTempOut", objFormat.format(m_nLiquidTempOut));
		
		mapValues.put("MaxLiquidPressureDrop", objFormat.format(m_nMaxLiquidPressureDrop));

		mapValues.put("HeightAboveSealevel", objFormat.format(m_nHeightAboveSealevel));

		mapValues.put("Noise", objFormat.format(m_nNoise));
		mapValues.put("m_strNoiseType", m_strNoiseType);

		mapValues.put("DistanceToProduct", objFormat.format(m_nDistanceToProduct));

		// The "AirDirection" entry holds the application key string, not a formatted number.
		mapValues.put("AirDirection", m_strApplicationKey);
		
		// The int code is formatted as a number, so the default CONDENSER appears as "1" with a
		// plain format.
		mapValues.put("Application", objFormat.format(m_nApplication));
		// Reads through getFrostThiknessData, so the lazy default is applied
		// here.
		mapValues.put("ThiknessValue", objFormat.format( getFrostThiknessData().getValue()));
		mapValues.put("ThiknessType", getFrostThiknessData().getType());
	
		// All seven liquid properties come from the constants object. If it was never set, this
		// line throws, and the map keeps only the entries written above.
		mapValues.put("CONw", objFormat.format(m_objLiquidConstants.getCONw()));
		mapValues.put("CPw", objFormat.format(m_objLiquidConstants.getCPw()));
		mapValues.put("FreezTemp", objFormat.format(m_objLiquidConstants.getFreezTemp()));
		mapValues.put("LiquidTemp", objFormat.format(m_objLiquidConstants.getLiquidTemp()));
		mapValues.put("PRw", objFormat.format(m_objLiquidConstants.getPRw()));
		mapValues.put("RHOw", objFormat.format(m_objLiquidConstants.getRHOw()));
		mapValues.put("VISw", objFormat.format(m_objLiquidConstants.getVISw()));
	}

	private String m_strLiquid;
	private ILiquidRefrConst m_objLiquidConstants = null;
	private int m_nLiquidConcentration;
	private double m_nLiquidTempIn;
	private double m_nLiquidTempOut;
	private double m_nMaxLiquidPressureDrop;

	private double m_nHeightAboveSealevel;

	private int m_nNoise;
	private String m_strNoiseType;

	private double m_nDistanceToProduct;
	
	private int m_nApplication;

	private String m_strApplicationKey;
	
	/**
	 * Stays null until getFrostThiknessData is first called. No setter assigns it.
	 */
	private CFrostThiknessData m_objFrostThiknessData = null;

	public String getLiquid() {
		return m_strLiquid;
	}

	public void setLiquid(String liquid) {
		m_strLiquid = liquid;
	}

	public double getLiquidTempIn() {
		return m_nLiquidTempIn;
	}

	public void setLiquidTempIn(double liquidTempIn) {
		m_nLiquidTempIn = liquidTempIn;
	}

	public double getLiquidTempOut() {
		return m_nLiquidTempOut;
	}

	public void setLiquidTempOut(double liquidTempOut) {
		m_nLiquidTempOut = liquidTempOut;
	}

	public int getLiquidConcentration() {
		return m_nLiquidConcentration;
	}

	public void setLiquidConcentration(int liquidConcentration) {
		m_nLiquidConcentration = liquidConcentration;
	}

	public double getMaxLiquidPressureDrop() {
		return m_nMaxLiquidPressureDrop;
	}

	public void setMaxLiquidPressureDrop(double maxLiquidPressureDrop) {
		m_nMaxLiquidPressureDrop = maxLiquidPressureDrop;
	}

	public int getNoise() {
		return m_nNoise;
	}

	public void setNoise(int noise) {
		m_nNoise = noise;
	}

	public String getNoiseType() {
		return m_strNoiseType;
	}

	public void setNoiseType(String noiseType) {
		m_strNoiseType = noiseType;
	}

	public double getDistanceToProduct() {
		return m_nDistanceToProduct;
	}

	public double getHeightAboveSealevel() {
		return m_nHeightAboveSealevel;
	}

	public void setDistanceToProduct(double distanceToProduct) {
		m_nDistanceToProduct = distanceToProduct;
	}

	public void setHeightAboveSealevel(double heightAboveSealevel) {
		m_nHeightAboveSealevel = heightAboveSealevel;
	}

	public int getApplication() {
		return m_nApplication;
	}

	public void setApplication(int application) {
		m_nApplication = application;
	}

	public ILiquidRefrConst getLiquidConstants() {
		return m_objLiquidConstants;
	}
	
	public void setLiquidConstants(ILiquidRefrConst liquidConstants) {
		m_objLiquidConstants = liquidConstants;
	}
	
	/**
	 * Creates the object with null, null and 0.0 on first access and returns the same instance
	 * afterwards. This lets fillValues's two calls read one object.
	 */
	public CFrostThiknessData getFrostThiknessData() {
		if(m_objFrostThiknessData == null) {
			m_objFrostThiknessData = new CFrostThiknessData( null, null, 0.0d );
		}
		return m_objFrostThiknessData;
	}
	
	public String getApplicationKey() {
		return m_strApplicationKey;
	}
	
	public void setApplicationKey(String applicationKey) {
		m_strApplicationKey = applicationKey;	
	}
}
