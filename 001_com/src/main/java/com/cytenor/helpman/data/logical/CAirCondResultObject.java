package com.cytenor.helpman.data.logical;

import com.galbetec.helpman.project.persist.CHPConTubeType;

import java.util.ArrayList;

/**
 * Result of an air condenser calculation: per-section data plus the section with the highest
 * capacity and the tube layout.
 */
public class CAirCondResultObject extends CBaseResultObject {

	/**
	 * Created empty in the constructor and returned by reference, so callers add section data
	 * directly to this list.
	 */
	private ArrayList	m_arrSectionData;
	private CResultSectionData m_objMaxCapacitySection;
	private String m_strModel;
	private int m_nTotalTubeRows;
	private double m_nTubeRowCapacity;	
	private double m_nTa2;
	
	private CSubcoolingSectionCalcValues m_objSubcoolingSectionCalcValues = null;
	
	protected CHPConTubeType m_objConnTubeType;
  	protected CHPConTubeType m_objHeadTubeType;

	public CAirCondResultObject() {
		super();
		m_arrSectionData     = new ArrayList();
	}

	public ArrayList getSectionsData(){
		return m_arrSectionData;
	}
	
	/**
	 * Returns the maxCapacitySection.
	 * @return CResultSectionData
	 */
	public CResultSectionData getMaxCapacitySection() {
		return m_objMaxCapacitySection;
	}

	/**
	 * Sets the maxCapacitySection.
	 * @param maxCapacitySection The maxCapacitySection to set
	 */
	public void setMaxCapacitySection(CResultSectionData maxCapacitySection) {
		this.m_objMaxCapacitySection = maxCapacitySection;
	}

	/**
	 * Returns the model.
	 * @return String
	 */
	public String getModel() {
		return m_strModel;
	}

	/**
	 * Sets the model.
	 * @param model The model to set
	 */
	public void setModel(String model) {
		m_strModel = model;
	}
	
	/**
	 * Returns the totalTubeRows.
	 * @return int
	 */
	public int getTotalTubeRows() {
		return m_nTotalTubeRows;
	}

	/**
	 * Returns the tubeRowCapacity.
	 * @return double
	 */
	public double getTubeRowCapacity() {
		return m_nTubeRowCapacity;
	}

	/**
	 * Sets the totalTubeRows.
	 * @param totalTubeRows The totalTubeRows to set
	 */
	public void setTotalTubeRows(int totalTubeRows) {
		this.m_nTotalTubeRows = totalTubeRows;
	}

	/**
	 * Sets the tubeRowCapacity.
	 * @param tubeRowCapacity The tubeRowCapacity to set
	 */
	public void setTubeRowCapacity(double tubeRowCapacity) {
		this.m_nTubeRowCapacity = tubeRowCapacity;
	}
	/**
	 * Returns the ta2.
	 * @return double
	 */
	public double getTa2() {
		return m_nTa2;
	}

	/**
	 * Sets the ta2.
	 * @param ta2 The ta2 to set
	 */
	public void setTa2(double ta2) {
		this.m_nTa2 = ta2;
	}

	/**
	 * Returns the subcoolingSectionCalcValues, creating it on first use.
	 * @return CSubcoolingSectionCalcValues
	 */
	public CSubcoolingSectionCalcValues getSubcoolingSectionCalcValues() {
		
		// Lazy creation means this getter never returns null, and every caller shares the same
		// instance.
		if(m_objSubcoolingSectionCalcValues == null)
			m_objSubcoolingSectionCalcValues = new CSubcoolingSectionCalcValues();

		return m_objSubcoolingSectionCalcValues;
	}

	/**
	 * Returns the connTubeType.
	 * @return CHPConTubeType
	 */
	public CHPConTubeType getConnTubeType() {
		return m_objConnTubeType;
	}
	/**
	 * Returns the headTubeType.
	 * @return CHPConTubeType
	 */
	public CHPConTubeType getHeadTubeType() {
		return m_objHeadTubeType;
	}
	/**
	 * Sets the connTubeType.
	 * @param connTubeType The connTubeType to set
	 */
	public void setConnTubeType(CHPConTubeType connTubeType) {
		this.m_objConnTubeType = connTubeType;
	}

	/**
	 * Sets the headTubeType.
	 * @param headTubeType The headTubeType to set
	 */
	public void setHeadTubeType(CHPConTubeType headTubeType) {
		this.m_objHeadTubeType = headTubeType;
	}


}
