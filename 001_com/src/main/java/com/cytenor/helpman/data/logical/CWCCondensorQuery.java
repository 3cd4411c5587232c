package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CWCCCoolingLiquid;
import com.cytenor.helpman.data.persist.CWCCEndcoverType;
import com.cytenor.helpman.data.persist.CWCCExecution;
import com.cytenor.helpman.data.persist.CWCCRefrigerant;
import com.cytenor.helpman.data.persist.CWCCTubePlateType;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;

/**
 * 
 * Water Cooled Condensator query.
 */
public class CWCCondensorQuery extends CBaseQuery {

	/**
	 * These doubles start at the values set in the constructor, and the setters accept any value
	 * without range checks.
	 */
	private double m_nCondTemp, m_nSubcooling, m_nWaterInTemp, m_nWaterOutTemp,
			m_nWaterFlow, m_nFoulingFactor;

	/**
	 * The reference-typed options below start as null, and nothing in this class sets them except
	 * their setters. Callers must set them before any step that reads them.
	 */
	private CWCCCoolingLiquid m_strWaterType;

	private CWCCRefrigerant m_strRefrigerant;

	private CWCCEndcoverType m_strEndCovers;
	
	private ILiquidRefrConst m_objLiquidConstants;

	private CWCCExecution m_objExecution;

	private CWCCTubePlateType m_strTubePlateType;

	public CWCCondensorQuery() {
		// Passes 8 to the base query constructor. m_nCapacity is a field inherited from
		// CBaseQuery.
		super(8);
		// The default inputs below form a consistent example: water enters at 32 and leaves at 36,
		// a rise of 4 degrees. The condensing temperature of 45 is 9 degrees above the water
		// outlet.
		m_nCapacity = 200.0;
		m_nCondTemp = 45.0;
		// Zero means no subcooling is requested by default.
		m_nSubcooling = 0.0;
		m_nWaterInTemp = 32.0;
		m_nWaterOutTemp = 36.0;
		m_nWaterFlow = 10.0;
		// The default fouling factor is 0.43. Whatever units or scaling it uses are decided by the
		// code that reads it.
		m_nFoulingFactor = 0.43;
	}

	/**
	 * @return Returns the condTemp.
	 */
	public double getCondTemp() {
		return m_nCondTemp;
	}

	/**
	 * @return Returns the foulingFactor.
	 */
	public double getFoulingFactor() {
		return m_nFoulingFactor;
	}

	/**
	 * @return Returns the subcooling.
	 */
	public double getSubcooling() {
		return m_nSubcooling;
	}

	/**
	 * @return Returns the waterFlow.
	 */
	public double getWaterFlow() {
		return m_nWaterFlow;
	}

	/**
	 * @return Returns the waterInTemp.
	 */
	public double getWaterInTemp() {
		return m_nWaterInTemp;
	}

	/**
	 * @return Returns the waterOutTemp.
	 */
	public double getWaterOutTemp() {
		return m_nWaterOutTemp;
	}

	/**
	 * @return Returns the endCovers.
	 */
	public CWCCEndcoverType getEndCovers() {
		return m_strEndCovers;
	}

	/**
	 * @return Returns the refrigerant.
	 */
	public CWCCRefrigerant getRefrigerant() {
		return m_strRefrigerant;
	}

	/**
	 * @return Returns the waterType.
	 */
	public CWCCCoolingLiquid getWaterType() {
		return m_strWaterType;
	}

	/**
	 * @param condTemp
	 *            The condTemp to set.
	 */
	public void setCondTemp(double condTemp) {
		m_nCondTemp = condTemp;
	}

	/**
	 * @param foulingFactor
	 *            The foulingFactor to set.
	 */
	public void setFoulingFactor(double foulingFactor) {
		m_nFoulingFactor = foulingFactor;
	}

	/**
	 * @param subcooling
	 *            The subcooling to set.
	 */
	public void setSubcooling(double subcooling) {
		m_nSubcooling = subcooling;
	}

	/**
	 * @param waterFlow
	 *            The waterFlow to set.
	 */
	public void setWaterFlow(double waterFlow) {
		m_nWaterFlow = waterFlow;
	}

	/**
	 * @param waterInTemp
	 *            The waterInTemp to set.
	 */
	public void setWaterInTemp(double waterInTemp) {
		m_nWaterInTemp = waterInTemp;
	}

	/**
	 * @param waterOutTemp
	 *            The waterOutTemp to set.
	 */
	public void setWaterOutTemp(double waterOutTemp) {
		m_nWaterOutTemp = waterOutTemp;
	}

	/**
	 * @param endCovers
	 *            The endCovers to set.
	 */
	public void setEndCovers(CWCCEndcoverType endCovers) {
		m_strEndCovers = endCovers;
	}

	/**
	 * @param refrigerant
	 *            The refrigerant to set.
	 */
	public void setRefrigerant(CWCCRefrigerant refrigerant) {
		m_strRefrigerant = refrigerant;
	}

	/**
	 * @param waterType
	 *            The waterType to set.
	 */
	public void setWaterType(CWCCCoolingLiquid waterType) {
		m_strWaterType = waterType;
	}

	/**
	 * @return Returns the execution.
	 */
	public CWCCExecution getExecution() {
		return m_objExecution;
	}

	/**
	 * @return Returns the tubePlateType.
	 */
	public CWCCTubePlateType getTubePlateType() {
		return m_strTubePlateType;
	}

	/**
	 * @param execution
	 *            The execution to set.
	 */
	public void setExecution(CWCCExecution execution) {
		m_objExecution = execution;
	}

	/**
	 * @param tubePlateType
	 *            The tubePlateType to set.
	 */
	public void setTubePlateType(CWCCTubePlateType tubePlateType) {
		m_strTubePlateType = tubePlateType;
	}

	/**
	 * @return Returns the liquidConstants.
	 */
	public ILiquidRefrConst getLiquidConstants() {
		return m_objLiquidConstants;
	}
	
	/**
	 * @param liquidConstants The liquidConstants to set.
	 */
	public void setLiquidConstants(ILiquidRefrConst liquidConstants) {
		// Stores the reference as given. The same object stays shared with the caller.
		m_objLiquidConstants = liquidConstants;
	}
}
