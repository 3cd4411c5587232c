/*
 * Stores one quantity of a fixed dimension in its stored form. It reads or writes that quantity in
 * a given unit, or in the unit a measurement system picks for the dimension.
 */
package com.cytenor.measurement;

public class CMeasurementValue {
	private CDimension m_objDimension;
	private double m_dValue;
	public CMeasurementValue(CDimension objDimension) {
		m_objDimension = objDimension;
	}
	public double getRealValue() {
		return m_dValue;
	}
	public void setRealValue(double dValue) {
		m_dValue = dValue;
	}
	public double getValue(CMeasurementUnit objUnit) {
		return objUnit.convertTo(m_dValue);
	}
	public double getValue(CMeasureSystem objMeasurementSystem) {
		return getValue( getUnitFromMeasurementSystem(objMeasurementSystem) );
	}
	/**
	 * With the pound unit's factor of 2.205, setting 22.05 stores 10, and getValue with the same
	 * unit gives 22.05 back.
	 */
	public void setValue(double dValue, CMeasurementUnit objUnit) {
		m_dValue = objUnit.convertFrom(dValue);
	}
	public void setValue(double dValue, CMeasureSystem objMeasureSystem) {
		setValue(dValue, getUnitFromMeasurementSystem(objMeasureSystem));
	}
	public String getAbbreviation(CMeasurementUnit objUnit) {
		return objUnit.getAbbreviation();
	}
	public String getAbbreviation(CMeasureSystem objSystem) {
		return getAbbreviation(getUnitFromMeasurementSystem(objSystem));
	}
	protected CMeasurementUnit getUnitFromMeasurementSystem(CMeasureSystem objSystem) {
		return objSystem.getUnit(m_objDimension);
	}
}
