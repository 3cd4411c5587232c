package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CRefrigerantConstant;
import com.cytenor.helpman.data.persist.ILibraryRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;

/** 
 *  This class holds all data for a request zone(section)
 */
public class CRequestSectionData
{
	/** 
	 * The section number
	 */
	protected int m_nNumber;
	
	/** 
	 * Capacity of the selected section
	 */
	protected double m_nCapacity;
	
	/** 
	 * The selected refrigerant code
	 */
	protected String m_strRefrigerant;
	
	/** 
	 * The set value for condensing temperature
	 */
	protected double m_nCondensingTemperature;
	
	 /** 
	 *refrigerant constants
	 */
	protected CRefrigerantConstant m_objRefrConst;
	
	 /** 
	 *liquid refrigerant constants
	 */
	protected ILiquidRefrConst m_objLiquidRefrConst;
	
	/**
	 * The library refrigerant constants are only held and returned here; none of the comparisons
	 * or toString use them.
	 */
	protected ILibraryRefrConst m_objLibraryRefrConst;
	
	/** 
	 * Returns the value of field m_nNumber
	 * @return int
	 */
	public int getNumber()
	{
		return m_nNumber;
	}

	/** 
	 * Sets the value to the field m_nNumber
	 * @param int number
	 */
	public void setNumber(int number)
	{
		this.m_nNumber = number;
	}

	/** 
	 * Returns the value of field m_nCapacity
	 * @return double
	 */
	public double getCapacity()
	{
		return m_nCapacity;
	}

	/** 
	 * Sets the value to the field m_nCapacity
	 * @param double capacity
	 */
	public void setCapacity(double capacity)
	{
		this.m_nCapacity = capacity;
	}
	
	/** 
	 * Returns the value of field m_nCondensingTemperature
	 * @return double
	 */
	public double getCondensingTemperature()
	{
		return m_nCondensingTemperature;
	}

	/** 
	 * Sets the value to the field m_nCondensingTemperature
	 * @param double condensingTemperature
	 */
	public void setCondensingTemperature(double condensingTemperature)
	{
		this.m_nCondensingTemperature = condensingTemperature;
	}

	/** 
	 * Returns the value of field m_strRefrigerant
	 * @return String
	 */
	public String getRefrigerant()
	{
		return m_strRefrigerant;
	}

	/** 
	 * Sets the value to the field m_strRefrigerant
	 * @param String refrigerant
	 */
	public void setRefrigerant(String refrigerant)
	{
		this.m_strRefrigerant = refrigerant;
	}
	
	/**
	 * Lists the four request fields one per line, each line ending in a newline. The constant
	 * objects are left out, and a null refrigerant prints as "null".
	 */
	public String toString()
	{
		StringBuffer arrBuffer = new StringBuffer();
		arrBuffer.append("CRequestSectionData");
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Number = ").append(m_nNumber).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Capacity = ").append(getCapacity()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Refrigerant = ").append(getRefrigerant()).toString());
		arrBuffer.append("\n");
		arrBuffer.append(new StringBuffer("Condensing Temperature = ").append(getCondensingTemperature()).toString());
		arrBuffer.append("\n");
		
		return arrBuffer.toString();
	}

    public ILibraryRefrConst getLibraryRefrConst() {
        return m_objLibraryRefrConst;
    }

    public ILiquidRefrConst getLiquidRefrConst() {
        return m_objLiquidRefrConst;
    }

    public CRefrigerantConstant getRefrConst() {
        return m_objRefrConst;
    }

    public void setLibraryRefrConst(ILibraryRefrConst libraryRefrConst) {
        m_objLibraryRefrConst = libraryRefrConst;
    }

    public void setLiquidRefrConst(ILiquidRefrConst liquidRefrConst) {
        m_objLiquidRefrConst = liquidRefrConst;
    }

    public void setRefrConst(CRefrigerantConstant refrConst) {
        m_objRefrConst = refrConst;
    }	
}
