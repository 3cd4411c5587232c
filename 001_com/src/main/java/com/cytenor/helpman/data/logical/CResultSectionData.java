package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CRefrigerantConstant;
import com.cytenor.helpman.data.persist.ILibraryRefrConst;

import java.util.ArrayList;

/** 
 * This class holds data for calculated request
 * sections for specific air cooler query and 
 * selected product.
 */
public class CResultSectionData
{
	/** 
	 * The section number
	 */
    protected int m_nNumber;

	/** 
	 * Corrected capacity of this section calculaled for the request
	 */
    private double m_nCorrectedCapacity;
	
	/** 
	 * Real capacity of this section
	 */
    private double m_nRealCapacity;
	
	/** 
	 * Factor that is calculated before getting corrected capacity
	 * which is needed for the calculation of corrected capacity and real capacity
	 */
    private double m_nCapacityFactor;
	
	/** 
	 * The number of tube row of this section
	 */
    private int m_nSectionTubeRow;
	
	/** 
	 * The incoming branch size 
	 */
    private int m_nConnectionInSize;
	
	/** 
	 * The outgoing branch size 
	 */
    private int m_nConnectionOutSize;
	
	/** 
	 * Collection of CSectionConnection objects, holding
	 *  pairs <code>incoming/outgoing</code> on the section
	 */
    private ArrayList m_arrConnections = new ArrayList();
	
	/** 
	 * The section of the request to which this result data belongs
	 */
    private CRequestSectionData m_objRequestSectionData;    
    /**
     * Set and read only through its accessors. Nothing in this class derives it from the corrected
     * capacity.
     */
    private double m_nCorrectedCapacityWithFsun1;    
	
	 /** 
	 * Liquid mass flow
	 */
   protected double m_nMass_liq; 
   
	 /** 
	 * Liquid flow
	 */
    protected double m_nFlow_liq;
    
    /** 
	 * Library refrigerant constants 
	 */
    protected ILibraryRefrConst m_objLibraryRefrConst;
    
	/** 
	 * Method that returns the value of the field 
	 * m_nCorrectedCapacity
	 * @return double
	 */
    public double getCorrectedCapacity() {
        return m_nCorrectedCapacity;
    }

	/** 
	 * Method that sets value to the field 
	 * m_nCorrectedCapacity
	 * @param double correctedCapacity
	 */
    public void setCorrectedCapacity(double correctedCapacity) {
        this.m_nCorrectedCapacity = correctedCapacity;
    }

	/** 
	 * Method that returns the value of the field 
	 * m_nSectionTubeRow
	 * @return int
	 */
    public int getSectionTubeRow() {
        return m_nSectionTubeRow;
    }

	/** 
	 * Method that set value to the field 
	 * m_nSectionTubeRow.
	 * @param int sectionTubeRow
	 */
    public void setSectionTubeRow(int sectionTubeRow) {
        this.m_nSectionTubeRow = sectionTubeRow;
    }
	
	/** 
	 * Method that returns the value of the field 
	 * m_nNumber
	 * @return int
	 */
    public int getNumber() {
        return m_nNumber;
    }

	/** 
	 * Method that sets value to the field 
	 * m_nNumber.
	 * @param int number
	 */
    public void setNumber(int number) {
        this.m_nNumber = number;
    }

	/** 
	 * Method that returns the value of the field 
	 * m_arrConnections
	 * @return ArrayList
	 */
    public ArrayList getConnections() {
        // Returns the live list, not a copy, so callers add CSectionConnection pairs to it
        // directly. The list starts empty and is never null.
        return this.m_arrConnections;
    }
		
	/** 
	 * Method that returns the value of the field 
	 * m_objRequestSectionData
	 * @return CRequestSectionData
	 */
    public CRequestSectionData getRequestSectionData() {
        return m_objRequestSectionData;
    }

	/** 
	 * Method that sets value to the field 
	 * m_objRequestSectionData.
	 * @param CRequestSectionData requestSectionData
	 */
    public void setRequestSectionData(CRequestSectionData requestSectionData) {
        this.m_objRequestSectionData = requestSectionData;
    }

	/** 
	 * Method that returns the value of the field 
	 * m_nRealCapacity.
	 * @return double
	 */
    public double getRealCapacity() {
        return this.m_nRealCapacity;
    }

	/** 
	 *  Method that sets value to the field 
	 * m_nRealCapacity
	 * @param double realCapacity
	 */
    public void setRealCapacity(double realCapacity) {
        this.m_nRealCapacity = realCapacity;
    }

	/** 
	 * Method that returns the value of the field 
	 * m_nCapacityFactor
	 * @return double
	 */
    public double getCapacityFactor() {
        return this.m_nCapacityFactor;
    }

	/** 
	 *  Method that sets value to the field 
	 * m_nCapacityFactor
	 * @param double capacityFactor
	 */
    public void setCapacityFactor(double capacityFactor) {
        this.m_nCapacityFactor = capacityFactor;
    }

    public double getCorrectedCapacityWithFsun1() {
        return m_nCorrectedCapacityWithFsun1;
    }

    /**
     * The parameter name speaks of the first section, but the setter stores the value for
     * whichever section object it is called on.
     */
    public void setCorrectedCapacityWithFsun1(double firstSectionCorCapWithFsun1) {
        m_nCorrectedCapacityWithFsun1 = firstSectionCorCapWithFsun1;
    }

    public double getFlow_liq() {
        return m_nFlow_liq;
    }

    public double getMass_liq() {
        return m_nMass_liq;
    }

    public void setFlow_liq(double flow_liq) {
        m_nFlow_liq = flow_liq;
    }

    public void setMass_liq(double mass_liq) {
        m_nMass_liq = mass_liq;
    }

    public ILibraryRefrConst getLibraryRefrConst() {
        return m_objLibraryRefrConst;
    }

    public void setLibraryRefrConst(ILibraryRefrConst libraryRefrConst) {
        m_objLibraryRefrConst = libraryRefrConst;
    }

    public CRefrigerantConstant getRefrConst() {
        return m_objRefrConst;
    }

    public void setRefrConst(CRefrigerantConstant refrConst) {
        m_objRefrConst = refrConst;
    }
    
    
    /** 
	 * Refrigerant global constants 
	 */
    protected CRefrigerantConstant m_objRefrConst;
}
