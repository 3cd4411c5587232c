/*
 * Adapts an air condenser query, together with its result object, to the water/glycol cooler query
 * interface, so the subcooling section can be calculated through that interface. Most values pass
 * straight through from the wrapped query. The liquid inlet and outlet temperatures come from the
 * single condenser section's condensing temperature and the subcooling amount. The capacity is
 * read from the result's subcooling section values rather than from the query.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;

public class CLogicalAirCondenserQueryWrp implements IWGCoolerQuery
{
	private CAirCondenserQuery m_objQuery = null;

	private CAirCondResultObject m_objResultObject = null;

	private CFrostThiknessData m_objFrostThiknessData = null;

	private static Debug debug = Debug.getDebug(CLogicalAirCondenserQueryWrp.class);


	public CLogicalAirCondenserQueryWrp(
		CAirCondenserQuery objQuery,
		CAirCondResultObject objResultObject)
	{
		m_objQuery = objQuery;
		m_objResultObject = objResultObject;
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.data.logical.IWGCoolerQuery#getQueryType()
	 */
	public int getQueryType()
	{
		return m_objQuery.getQueryType();
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.data.logical.IWGCoolerQuery#getAirTemperature()
	 */
	public double getAirTemperature()
	{
		return m_objQuery.getAirTemperature();
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.data.logical.IWGCoolerQuery#getMaxLiquidPressureDrop()
	 */
	public double getMaxLiquidPressureDrop()
	{
		// A liquid pressure drop is only defined when the query has a subcooling circuit;
		// otherwise the call throws.
		if (m_objQuery.getSubCoolCircuit())
		{
			return m_objQuery.getMaxLiquidPressureDrop();
		}
		else
		{
			throw new UnsupportedOperationException("Not possible value for Air Cooled Condensors!");
		}
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.data.logical.IWGCoolerQuery#getFrostThiknessData()
	 */
	public CFrostThiknessData getFrostThiknessData()
	{
		if (m_objFrostThiknessData == null)
		{
			// Created lazily with null type and description and a zero value, and reused on later
			// calls. Its null type makes its own equals and hashCode throw.
			m_objFrostThiknessData = new CFrostThiknessData(null, null, 0);
		}
		
		return m_objFrostThiknessData;
	}

	public double getLiquidTempOut()
	{
		// Only section 0 is read, so the assertion checks that no other section is ignored.
		debug.assertTrue(
			m_objQuery.getSections().size() == 1,
			"This should be used only when there is only one "
				+ "condenser section bacause this is used in sub cooling section calculation.");
		CRequestSectionData objQuerySectionData =
			(CRequestSectionData)m_objQuery.getSections().get(0);
		// Outlet temperature is the condensing temperature minus the subcooling, e.g. 45 - 5 = 40.
		return objQuerySectionData.getCondensingTemperature() -
			m_objQuery.getSubCooling();
	}

	public double getLiquidTempIn()
	{
		debug.assertTrue(
			m_objQuery.getSections().size() == 1,
			"This should be used only when there is only one "
				+ "condenser section bacause this is used in sub cooling section calculation.");
		CRequestSectionData objQuerySectionData =
			(CRequestSectionData)m_objQuery.getSections().get(0);

		// Inlet temperature equals the condensing temperature, with no subcooling subtracted.
		return objQuerySectionData.getCondensingTemperature();
	}

	public double getCapacity()
	{
		return m_objResultObject.getSubcoolingSectionCalcValues().getCap_sub();
	}

	public double getMinCapacityTolerance()
	{
		return m_objQuery.getMinCapacityTolerance();
	}

	public double getMaxCapacityTolerance()
	{
		return m_objQuery.getMaxCapacityTolerance();
	}

	public double getHeightAboveSealevel()
	{
		return m_objQuery.getHeightAboveSealevel();
	}

	public int getCoilExecution()
	{
		return m_objQuery.getCoilExecution();
	}

}
