/*
 * Base for a unit of one dimension, holding an ID, abbreviations and a factor. It converts a value
 * into its stored form by dividing by the factor and back by multiplying. Subclasses that use the
 * two-argument constructor set the factor through configure.
 */
package com.cytenor.measurement;

public abstract class CMeasurementUnit 
{
	private CDimension m_objDimension;
	private String m_strUnitID;
	private double m_nConversionFactor;
	private String m_strAbbreviation;
	private String m_strHtmlAbbreviation;
	public CMeasurementUnit(CDimension objDimension, String strID) {
		super();
		m_objDimension = objDimension;
		m_strUnitID = strID;
	}
	public CMeasurementUnit(CDimension objDimension, String strID, double nConversionFactor, String strAbbreviation) {
		this(objDimension, strID, nConversionFactor, strAbbreviation, strAbbreviation);
	}
	public CMeasurementUnit(CDimension objDimension, String strID, double nConversionFactor, String strAbbreviation, String strHtmlAbbreviation) {
		this(objDimension, strID);
		configure(nConversionFactor, strAbbreviation, strHtmlAbbreviation);
	}
	protected void configure(double nConversionFactor, String strAbbreviation) {
		configure(nConversionFactor, strAbbreviation, strAbbreviation);
	}
	/**
	 * Until configure runs the factor is 0, so convertFrom then gives Infinity or NaN and
	 * convertTo gives 0.
	 */
	protected void configure(double nConversionFactor, String strAbbreviation, String strHtmlAbbreviation) {
		m_nConversionFactor	= nConversionFactor;
		m_strAbbreviation	= strAbbreviation;
		m_strHtmlAbbreviation = strHtmlAbbreviation;
	}
	public String getUnitID() {
		return m_strUnitID;
	}
	
	public CDimension getDimension() {
		return m_objDimension;
	}
	public String getAbbreviation() {
		return m_strAbbreviation;
	}
	/**
	 * The fallback matters only when configure was never called or was given a null HTML
	 * abbreviation.
	 */
	public String getHtmlAbbreviation() {
		if (m_strHtmlAbbreviation != null) 
			return m_strHtmlAbbreviation;
		else 
			return getAbbreviation();
	}
	public double convertFrom(double dValue) {
		return dValue / m_nConversionFactor;
	}
	public double convertTo(double dValue) {
		return dValue * m_nConversionFactor;
	}
}
