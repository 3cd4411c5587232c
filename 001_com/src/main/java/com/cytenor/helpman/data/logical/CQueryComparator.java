package com.cytenor.helpman.data.logical;

import java.util.ArrayList;

/**
 * This class contains methods that compare two logical product queries (CWGCoolerQuery, etc). 
 */
public class CQueryComparator
{
	/** 
	 * Returns true if two queries' basic parameters such
	 * as CoilExecution, Voltage, etc are the same, false otherwise.
	 * @param objQuery1 First query to be compared
	 * @param objQuery2 Second query to be compared
	 * @return boolean
	 */
	public boolean isBaseQuerySimilar(CBaseQuery objQuery1, CBaseQuery objQuery2)
	{
		// All five values must match exactly; a difference on any one field makes the queries not
		// similar. The comparison uses ==, so numeric fields compare by exact value with no
		// tolerance.
		if(objQuery1.getAirTemperature() == objQuery2.getAirTemperature() &&
			objQuery1.getCapacity() == objQuery2.getCapacity() &&
			objQuery1.getCoilExecution() == objQuery2.getCoilExecution() &&
			objQuery1.getFanVoltage() == objQuery2.getFanVoltage() &&
			objQuery1.getHumidity() == objQuery2.getHumidity())
		{
			return true;
		}
		
		return false;
	}
	
	/** 
	 * Returns true if two air coolers query parameters such
	 * as aircooler query type, Voltage, etc are the same, false otherwise.
	 * @param objQuery1 First air cooler query to be compared
	 * @param objQuery2 Second air cooler query to be compared
	 * @return boolean
	 */
	public boolean isAirCoolerQuerySimilar(CAirCoolerQuery objQuery1, CAirCoolerQuery objQuery2)
	{
		// Every base parameter must match first; the checks after it then run left to right and
		// stop at the first difference. Frost data, refrigerant, refrigerant system and temp type
		// of the first query must be non-null, or equals throws.
		if(isBaseQuerySimilar(objQuery1, objQuery2) &&
			objQuery1.getCv() == objQuery2.getCv() &&
			objQuery1.getEvaporatingTemperature() == objQuery2.getEvaporatingTemperature() &&
			objQuery1.getFrostThiknessData().getType().equals(objQuery2.getFrostThiknessData().getType()) &&
			objQuery1.getFrostThiknessData().getValue() == objQuery2.getFrostThiknessData().getValue() &&
			objQuery1.getLiquidRefrgTemp() ==objQuery2.getLiquidRefrgTemp() &&
			objQuery1.getRefrigerant().equals(objQuery2.getRefrigerant()) &&
			objQuery1.getRefrigerantSystem().equals(objQuery2.getRefrigerantSystem()) &&
			objQuery1.getTempType().equals(objQuery2.getTempType()))
		{
			return true;
		}
		return false;
	}
	
	/** 
	 * Returns true if two air condensers sections' basic parameters such
	 * as Capacity, Refrigerant, etc are the same, false otherwise.
	 * @param objSection1 First section to be compared
	 * @param objSection2 Second section to be compared
	 * @return boolean
	 */	
	protected boolean isAirCondenserSectionSimilar(CRequestSectionData objSection1, CRequestSectionData objSection2)
	{
		// Sections match only when the number, capacity, condensing temperature and refrigerant
		// all agree. The refrigerant of the first section must not be null.
		if( objSection1.getCapacity() == objSection2.getCapacity() &&
			objSection1.getCondensingTemperature()== objSection2.getCondensingTemperature() &&
			objSection1.getNumber() == objSection2.getNumber() &&
			objSection1.getRefrigerant().equals(objSection2.getRefrigerant()))
		{
			return true;
		}
		
		return false;
	}
	
	/** 
	 * Returns true if two air condensers query parameters such
	 * as AirCondenser query type, Voltage, height above sea level, etc are the same, false otherwise.
	 * @param objQuery1 First air condenser query to be compared
	 * @param objQuery2 Second air condenser query to be compared
	 * @return boolean
	 */
	public boolean isAirCondenserQuerySimilar(CAirCondenserQuery objQuery1, CAirCondenserQuery objQuery2)
	{		
		// The subcooling value is compared only when the first query has the subcool circuit on.
		// Both flags are already equal at that point, so when the circuit is off a different
		// subcooling value still counts as similar.
		if(isBaseQuerySimilar(objQuery1, objQuery2) &&
			objQuery1.getSubCoolCircuit() == objQuery2.getSubCoolCircuit() &&
			objQuery1.getApplication() == objQuery2.getApplication() &&
			objQuery1.getHeightAboveSealevel() == objQuery2.getHeightAboveSealevel() &&
			objQuery1.getSections().size() == objQuery2.getSections().size() &&
			( !objQuery1.getSubCoolCircuit() || objQuery1.getSubCooling() == objQuery2.getSubCooling()))
		{
			ArrayList arrSections1 = objQuery1.getSections();
			ArrayList arrSections2 = objQuery2.getSections();
			
			// Sections are paired by list position, not by section number. The same sections in a
			// different order count as not similar. The equal-size check above keeps get(i) on the
			// second list in range, and two empty lists count as similar.
			for(int i = 0; i < arrSections1.size(); i++)
			{
				CRequestSectionData objSection1 = (CRequestSectionData)arrSections1.get(i);
				CRequestSectionData objSection2 = (CRequestSectionData)arrSections2.get((i));
				if(!isAirCondenserSectionSimilar(objSection1, objSection2))
					return false;
			}			
			return true;
		}
		
		return false;
	}	
	
	/** 
	 * Returns true if two watergylcol coolers query parameters such
	 * as watergylcol cooler query, LiquidTempIn, LiquidTempOut, etc are the same, false otherwise.
	 * @param objQuery1 First watergylcol query to be compared
	 * @param objQuery2 Second watergylcol query to be compared
	 * @return boolean
	 */
	public boolean isWGCoolerQuerySimilar(CWGCoolerQuery objQuery1, CWGCoolerQuery objQuery2)
	{
		// Fan voltage is checked again here with equals, after the == check in the base
		// comparison. getFanVoltage must therefore return an object for this call to compile, and
		// the first query's value must not be null.
		if(isBaseQuerySimilar(objQuery1, objQuery2) &&			
			objQuery1.getFanVoltage().equals(objQuery2.getFanVoltage()) && 
			objQuery1.getFrostThiknessData().getType().equals(objQuery2.getFrostThiknessData().getType()) && 
			objQuery1.getFrostThiknessData().getValue() == objQuery2.getFrostThiknessData().getValue() && 
			objQuery1.getHeightAboveSealevel() == objQuery2.getHeightAboveSealevel() && 
			objQuery1.getLiquid().equals(objQuery2.getLiquid()) && 
			objQuery1.getLiquidConcentration() == objQuery2.getLiquidConcentration() && 
			objQuery1.getLiquidTempIn() == objQuery2.getLiquidTempIn() && 
			objQuery1.getLiquidTempOut() == objQuery2.getLiquidTempOut() && 
			objQuery1.getMaxLiquidPressureDrop() == objQuery2.getMaxLiquidPressureDrop() && 
			objQuery1.getTempDiff() == objQuery2.getTempDiff() && 
			objQuery1.getTempType().equals(objQuery2.getTempType()))
		{
			return true;
		}		
		return false;
	}
	
	/** 
	 * Returns true if two drycooler query parameters such
	 * as drycooler query, liquidTempIn, liquidTempOut, etc are the same, false otherwise.
	 * @param objQuery1 First drycooler query to be compared
	 * @param objQuery2 Second drycooler query to be compared
	 * @return boolean
	 */
	public boolean isDryCoolerQuerySimilar(CDryCoolerQuery objQuery1, CDryCoolerQuery objQuery2)
	{
		// Unlike the water/glycol check, this one compares neither frost thickness, temperature
		// difference nor temp type.
		if(isBaseQuerySimilar(objQuery1, objQuery2) &&
			objQuery1.getApplication() == objQuery2.getApplication() &&
			objQuery1.getHeightAboveSealevel() == objQuery2.getHeightAboveSealevel() &&
			objQuery1.getLiquid().equals(objQuery2.getLiquid()) &&
			objQuery1.getLiquidConcentration() == objQuery2.getLiquidConcentration() &&
			objQuery1.getLiquidTempIn() == objQuery2.getLiquidTempIn() &&
			objQuery1.getLiquidTempOut() == objQuery2.getLiquidTempOut() &&
			objQuery1.getMaxLiquidPressureDrop() == objQuery2.getMaxLiquidPressureDrop())
		{
			return true;
		}
		
		return false;
	}	
	
	/** 
	 * A method that dynamically call comparing logic depending on the type 
	 * of request objects compared
	 * @param objQuery1 The first object to be compared
	 * @param objQuery2 The second object to be compared
	 * @return boolean
	 */
	public boolean isQuerySimilar(CBaseQuery objQuery1, CBaseQuery objQuery2)
	{
		// Different query types are never similar, so each cast below only runs when both queries
		// carry the same type code.
		if(objQuery1.getQueryType() != objQuery2.getQueryType())
			return false;
		
		// Each type code is tied to the class named in its case. A query whose type code does not
		// fit its class throws ClassCastException. Codes without a case, such as 2 and 3, always
		// give false.
		switch(objQuery1.getQueryType())
		{
			case 0: // air cooler
				return isAirCoolerQuerySimilar((CAirCoolerQuery)objQuery1, (CAirCoolerQuery)objQuery2);			
				
			case 1: // air condenser
				return isAirCondenserQuerySimilar((CAirCondenserQuery)objQuery1, (CAirCondenserQuery)objQuery2);
					
			case 5: // dry cooler
				return isDryCoolerQuerySimilar((CDryCoolerQuery)objQuery1, (CDryCoolerQuery)objQuery2);
					
			case 4: // water/glycol cooler
				return isWGCoolerQuerySimilar((CWGCoolerQuery)objQuery1, (CWGCoolerQuery)objQuery2);
			
			default: 
				return false;
		}		
	}
}
