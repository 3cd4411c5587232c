/*
 * Presents an air condenser result's subcooling section as a water/glycol cooler result, so code
 * written for that interface can read and update the subcooling section. Each constant getter and
 * each capacity setter goes through the wrapped result's getSubcoolingSectionCalcValues(). The
 * validation flag is taken from the whole wrapped result. Connection and header tube types are not
 * available for air condensers and throw.
 */
package com.cytenor.helpman.data.logical;

import com.galbetec.helpman.project.persist.CHPConTubeType;
import com.cytenor.helpman.data.persist.CFinSpecConst;
import com.cytenor.helpman.data.persist.CFinTypeConst;
import com.cytenor.helpman.data.persist.CProgConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;

public class CLogicalAirCondenserResultWrp implements IWGCoolerResultObject
{
	private CAirCondResultObject m_objWrapped = null;

	public CLogicalAirCondenserResultWrp(CAirCondResultObject objWrapped)
	{
		m_objWrapped = objWrapped;
	}

	public CWGCalcValues getCalcValues()
	{
		return m_objWrapped.getSubcoolingSectionCalcValues();
	}

	public CFinTypeConst getFinTypeConst()
	{
		return m_objWrapped.getSubcoolingSectionCalcValues().getFinTypeConst();
	}

	public ILiquidRefrConst getLequidRefrConst()
	{
		return m_objWrapped.getSubcoolingSectionCalcValues().getLequidRefrConst();
	}

	public CProgConst getProgConst()
	{
		return m_objWrapped.getSubcoolingSectionCalcValues().getProgConst();
	}

	public CFinSpecConst getFinSpecConst()
	{
		return m_objWrapped.getSubcoolingSectionCalcValues().getFinSpecConst();
	}

	public void setFinSpecConst(CFinSpecConst finSpecConst)
	{
		m_objWrapped.getSubcoolingSectionCalcValues().setFinSpecConst(finSpecConst);
	}

	public void setCorrectedCapacity(double correctedCapacity)
	{
		// The corrected capacity, real capacity and capacity factor setters write section-level
		// fields of the subcooling values, not fields of the whole result.
		m_objWrapped
			.getSubcoolingSectionCalcValues()
			.setSectionCorrectedCapacity(correctedCapacity);
	}

	public void setRealCapacity(double realCapacity)
	{
		m_objWrapped.getSubcoolingSectionCalcValues().setSectionRealCapacity(realCapacity);
	}

	public void setCapacityFactor(double capacityFactor)
	{
		m_objWrapped.getSubcoolingSectionCalcValues().setSectionCapacityFactor(capacityFactor);
	}

	public boolean isValidated()
	{
		// The validation state is that of the whole wrapped result, not only of its subcooling
		// section.
		return m_objWrapped.isValidated();
	}

	/**
	 * @return capacity of subcooling section
	 */
	public double getCapSub()
	{
		return m_objWrapped.getSubcoolingSectionCalcValues().getCap_sub();
	}
	
	public int getSubSecVertTubeCount()
	{
		// The vertical tube count comes from the possible circuit attached to the subcooling
		// section values.
		return m_objWrapped.getSubcoolingSectionCalcValues()
			.getAirCondPossibleCirc().getVertTubeCount();
	}

	public CHPConTubeType getConnTubeType()
	{
		// Tube types are not kept for air condensers, so callers must not ask this wrapper for
		// them.
		throw new UnsupportedOperationException("Not supported for AC.");
	}

	public CHPConTubeType getHeadTubeType()
	{
		throw new UnsupportedOperationException("Not supported for AC.");
	}

}
