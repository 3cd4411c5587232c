/*
 * Holds the input for an air condenser selection: site, noise and subcooling settings plus a list
 * of per-section requests, on top of the fields of CBaseQuery. The constructor fills in defaults,
 * including the inherited air temperature, coil execution and fan voltage. Setters replace these
 * values, and fillValues and toString read them back for display. fillValues flattens every
 * section into numbered map keys, adding the refrigerant and liquid constant groups only for
 * sections that carry them.
 */
package com.cytenor.helpman.data.logical;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Map;

public class CAirCondenserQuery extends CBaseQuery {

	private double m_nHeightAboveSealevel;
	private String m_strNoiseType;
	private int    m_nNoise;
	private double m_nDistanceToProduct;
	private boolean m_bSubCoolCircuit;
	private double m_nSubCooling;

	/**
	 * A list of CRequestSectionData. fillValues casts every element to that type, so any other
	 * kind of element makes it throw ClassCastException.
	 */
	private ArrayList m_arrSections;
	
	private int m_nApplication;
	
	private double m_nMaxLiquidPressureDrop;
	
	/*
	This is the constructor, we set some initial values
	*/
	public CAirCondenserQuery(){
		// Passes 1 to the base query, where CAirCoolerQuery passes 0.
		super(1);
		m_arrSections = new ArrayList();
		m_nHeightAboveSealevel = 0.0d;
		m_strNoiseType         = "Power";
		m_nNoise               = 70;
		m_nDistanceToProduct   = 0.0d;
		m_bSubCoolCircuit      = false;
		m_nApplication         = 1;
		// These three fields belong to CBaseQuery. They are assigned after the super call, so the
		// condenser defaults are the values in effect once construction finishes.
		m_nAirTemperature      = 25.0d;
		m_nCoilExecution	   = 1;
		m_objFanVoltage		   = CConstants.DEFAULT_VOLTAGE;
		m_nSubCooling          = 1.0d;
		m_nMaxLiquidPressureDrop = 90.0d;
	}
	
	/**
	* This method puts the query values into a map for display
	*/
	public void fillValues(Map mapValues,NumberFormat objFormat) {
		// The base values go into the map first, so a key written below with the same name as a
		// base key replaces the base entry.
		super.fillValues(mapValues,objFormat);
		
		mapValues.put("HeightAboveSealevel",objFormat.format(m_nHeightAboveSealevel));
		mapValues.put("Noise",objFormat.format(m_nNoise));
		mapValues.put("m_strNoiseType",m_strNoiseType);
		mapValues.put("DistanceToProduct",objFormat.format(m_nDistanceToProduct));
		mapValues.put("Application",objFormat.format(m_nApplication));
		mapValues.put("SubCoolCircuit",String.valueOf(m_bSubCoolCircuit));
		mapValues.put("SubCooling",objFormat.format(m_nSubCooling));
		mapValues.put("MaxLiquidPressureDrop",objFormat.format(m_nMaxLiquidPressureDrop));
		
		ArrayList arrSectoins = getSections();
		// Sections are numbered from 1 in the keys. With two sections the map gets "Capacity #1"
		// and "Capacity #2", and the same holds for every per-section key below.
		for (int i = 0; i < arrSectoins.size(); i++) {
			CRequestSectionData objQuerySectionData = (CRequestSectionData) arrSectoins.get(i);
			String strSuffix = " #" + (i + 1);
			mapValues.put("Number" + strSuffix,objFormat.format(objQuerySectionData.getNumber()));
			mapValues.put("Capacity" + strSuffix,objFormat.format(objQuerySectionData.getCapacity()));
			mapValues.put("CondensingTemperature" + strSuffix,objFormat.format(objQuerySectionData.getCondensingTemperature()));
			mapValues.put("Refrigerant" + strSuffix,objQuerySectionData.getRefrigerant());
			// Each constant group is optional for each section. When its object is null, none of
			// that group's keys appear for the section, so readers of the map must allow those
			// keys to be missing.
			if (objQuerySectionData.getLibraryRefrConst() != null) {
				mapValues.put("CpL" + strSuffix,objFormat.format(objQuerySectionData.getLibraryRefrConst().getCpL()));
				mapValues.put("EntLsat" + strSuffix,objFormat.format(objQuerySectionData.getLibraryRefrConst().getEntLsat()));
				mapValues.put("EntVsup" + strSuffix,objFormat.format(objQuerySectionData.getLibraryRefrConst().getEntVsup()));
				mapValues.put("SVL" + strSuffix,objFormat.format(objQuerySectionData.getLibraryRefrConst().getSVL()));
			}
			if (objQuerySectionData.getLiquidRefrConst() != null) {
				mapValues.put("CONw" + strSuffix,objFormat.format(objQuerySectionData.getLiquidRefrConst().getCONw()));
				mapValues.put("CPw" + strSuffix,objFormat.format(objQuerySectionData.getLiquidRefrConst().getCPw()));
				mapValues.put("FreezTemp" + strSuffix,objFormat.format(objQuerySectionData.getLiquidRefrConst().getFreezTemp()));
				mapValues.put("LiquidTemp" + strSuffix,objFormat.format(objQuerySectionData.getLiquidRefrConst().getLiquidTemp()));
				mapValues.put("PRw" + strSuffix,objFormat.format(objQuerySectionData.getLiquidRefrConst().getPRw()));
				mapValues.put("RHOw" + strSuffix,objFormat.format(objQuerySectionData.getLiquidRefrConst().getRHOw()));
				mapValues.put("VISw" + strSuffix,objFormat.format(objQuerySectionData.getLiquidRefrConst().getVISw()));
				mapValues.put("LiquidName" + strSuffix,objQuerySectionData.getLiquidRefrConst().getLiquidName());
			}
			if (objQuerySectionData.getRefrConst() != null) {
				mapValues.put("CorrectionConstA" + strSuffix,objFormat.format(objQuerySectionData.getRefrConst().getCorrectionConstA()));
				mapValues.put("CorrectionConstB" + strSuffix,objFormat.format(objQuerySectionData.getRefrConst().getCorrectionConstB()));
				mapValues.put("CorrectionConstB" + strSuffix,objFormat.format(objQuerySectionData.getRefrConst().getCorrectionConstB()));
				mapValues.put("Dt_Sup" + strSuffix,objFormat.format(objQuerySectionData.getRefrConst().getDt_Sup()));
				mapValues.put("Glide" + strSuffix,objFormat.format(objQuerySectionData.getRefrConst().getGlide()));
			}
		}
	}
	
	/**
	 * Returns the stored list itself, so adding sections to the returned list changes this query.
	 */
	public ArrayList getSections()
	{
		return m_arrSections;
	}

	public int getNoise(){
		return m_nNoise;
	}
	public void setNoise(int noise){
		m_nNoise = noise;
	}
	
	public boolean getSubCoolCircuit(){
		return m_bSubCoolCircuit;
	}
	public void setSubCoolCircuit(boolean subCoolCircuit){
		m_bSubCoolCircuit = subCoolCircuit;
	}
	
	public double getSubCooling(){
		return m_nSubCooling;
	}
	public void setSubCooling(double subCooling){
		m_nSubCooling = subCooling;
	}

	/**
	 * Stores the given list by reference. A null list makes fillValues and toString throw
	 * NullPointerException.
	 */
	public void setSections(ArrayList sections){
		m_arrSections = sections;
	}
	/**
	 * Returns the distanceToProduct.
	 * @return double
	 */
	public double getDistanceToProduct() {
		return m_nDistanceToProduct;
	}

	/**
	 * Returns the heightAboveSealevel.
	 * @return double
	 */
	public double getHeightAboveSealevel() {
		return m_nHeightAboveSealevel;
	}

	/**
	 * Sets the distanceToProduct.
	 * @param distanceToProduct The distanceToProduct to set
	 */
	public void setDistanceToProduct(double distanceToProduct) {
		this.m_nDistanceToProduct = distanceToProduct;
	}

	/**
	 * Sets the heightAboveSealevel.
	 * @param heightAboveSealevel The heightAboveSealevel to set
	 */
	public void setHeightAboveSealevel(double heightAboveSealevel) {
		this.m_nHeightAboveSealevel = heightAboveSealevel;
	}

	/**
	 * Returns the m_strNoiseType.
	 * @return String
	 */
	public String getNoiseType() {
		return m_strNoiseType;
	}

	/**
	 * Sets the m_strNoiseType.
	 * @param noiseType The noiseType to set
	 */
	public void setNoiseType(String noiseType) {
		this.m_strNoiseType = noiseType;
	}


	/**
	 * Returns the application.
	 * @return int
	 */
	public int getApplication() {
		return m_nApplication;
	}

	/**
	 * Sets the application.
	 * @param application The application to set
	 */
	public void setApplication(int application) {
		this.m_nApplication = application;
	}
	
	/**
	 * OVERRIDEN TO STRING METHOD. FOR DISPLAYING PURPOSES
	 * @return String
	 */
	public String toString()
	{
		// Builds one line per value. The text of the section list comes from each element's own
		// toString.
		StringBuffer arrBuffer = new StringBuffer();
		arrBuffer.append("Air Condensor query:");
		arrBuffer.append("\n");
		arrBuffer.append("Number of Sections = " + getSections().size());
		arrBuffer.append("\n");
		arrBuffer.append("Sections = " + getSections().toString());
		arrBuffer.append("\n");
		arrBuffer.append("Air Temperatur = " + getAirTemperature());
		arrBuffer.append("\n");
		arrBuffer.append("Hight above sea level = " + getHeightAboveSealevel());
		arrBuffer.append("\n");
		arrBuffer.append("Noise Type = " + getNoiseType());
		arrBuffer.append("\n");
		arrBuffer.append("Noise = " + getNoise());
		arrBuffer.append("\n");
		arrBuffer.append("Distance to product = " + getDistanceToProduct());
		arrBuffer.append("\n");
		arrBuffer.append("Coil Execution = " + getCoilExecution());
		arrBuffer.append("\n");
		arrBuffer.append("Air direction = " + getApplication());
		arrBuffer.append("\n");
		arrBuffer.append("Subcooling = " + getSubCoolCircuit());
		arrBuffer.append("\n");
		arrBuffer.append("Product Types = " + getProductTypes());
		arrBuffer.append("\n");

		arrBuffer.append("");
		arrBuffer.append("\n");

		return arrBuffer.toString();
	}
	/**
	 * Returns the m_nMaxLiquidPressureDrop.
	 * @return double
	 */
	public double getMaxLiquidPressureDrop() {
		return m_nMaxLiquidPressureDrop;
	}
	
	/**
	 * Sets the m_nMaxLiquidPressureDrop.
	 * @param maxLiquidPressureDrop The maxLiquidPressureDrop to set
	 */
	public void setMaxLiquidPressureDrop(double maxLiquidPressureDrop) {
		this.m_nMaxLiquidPressureDrop = maxLiquidPressureDrop;
	}

}
