/*
 * Checks an air cooler query and collects every failure into one EInvalidParameters, which it
 * throws at the end if any check failed. The air temperature must lie within the evaporating
 * temperature plus 5 to plus 12. At least one product type and one fin spacing must be chosen. For
 * a "dx" refrigerant system, the liquid refrigerant temperature must differ from the evaporating
 * temperature by at least 10.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CAirCoolerQuery;
import com.cytenor.multilang.impl.CTranslatorKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Valiation executed in program to evaluate request data 
 */

public class CAirCoolerStateValidator implements IStateValidator
{
	/**
	 * The query is read on each validate call, not copied at construction.
	 */
	private CAirCoolerQuery m_objQuery;
	
	
	public CAirCoolerStateValidator( CAirCoolerQuery objQuery )
	{
		m_objQuery = objQuery;
	}
	
	
	/**
	 * Method performing validation
	 * @exception  EInvalidParameters 
	 */
	public void validate() throws EInvalidParameters
	{
		EInvalidParameters objErrors = new EInvalidParameters();
		
		//transfer of data into local variables
		double nAirTemp = m_objQuery.getAirTemperature();
		double nEvapTemp = m_objQuery.getEvaporatingTemperature();

		// Both bounds are inclusive. With an evaporating temperature of -8, air temperatures from
		// -3 to 4 pass, while -4 or 5 fail.
		if( nAirTemp < nEvapTemp + 5 || nAirTemp > nEvapTemp + 12 )
		{
			Map objParams = new HashMap();
			objParams.put( "min_value", new Double( nEvapTemp + 5 ) );
			objParams.put( "max_value", new Double( nEvapTemp + 12 ) );
			EInvalidParameter objError = new EInvalidParameter( "helpman|application|air_cooler|invalid_air_temperature", 
				objParams, "Air Temperature", new Double( nAirTemp ) );
			objErrors.addInvalidParameter( objError );
		}
		
        if ( m_objQuery.getProductTypes().size() == 0 )
        {
            Map objParams = new HashMap();
            objParams.put( "property_name", new CTranslatorKey("helpman|application|views|product_types"));
            EInvalidParameter objError = new EInvalidParameter( "helpman|application|query_views|no_choice", objParams, "Product types", "");
            objErrors.addInvalidParameter( objError );
        }

		// This check runs independently of the others, so several "no choice" errors can be
		// reported together.
		if ( m_objQuery.getSetFinSpacing().size() == 0 )
		{
			Map objParams = new HashMap();
			objParams.put( "property_name", new CTranslatorKey("helpman|application|views|fin_spacing"));
			EInvalidParameter objError = new EInvalidParameter( "helpman|application|query_views|no_choice", objParams, "Fin spacing", "");
			objErrors.addInvalidParameter( objError );
		}

		// The comparison ignores case, and a null refrigerant system simply returns false, so the
		// liquid temperature check is skipped.
		if ( "dx".equalsIgnoreCase( m_objQuery.getRefrigerantSystem() ) )
		{
			double nLiquidRefrgTemp = m_objQuery.getLiquidRefrgTemp();
			// The absolute difference makes the direction irrelevant. With an evaporating
			// temperature of -10, a liquid temperature of 0 gives 10 and passes, while -1 gives 9
			// and fails.
			double nDiff = Math.abs(nEvapTemp - nLiquidRefrgTemp);
			if ( nDiff < 10 )
			{
				EInvalidParameter objError = new EInvalidParameter( "helpman|application|air_cooler|invalid_refrigerant_temperature", 
				new HashMap(), "LiquidRefrgTemp", "");
				objErrors.addInvalidParameter( objError );
			}
		}
	
		if( objErrors.getInvalidParameters().size() != 0 )
		{
			throw objErrors;
		}
	}
	
}
