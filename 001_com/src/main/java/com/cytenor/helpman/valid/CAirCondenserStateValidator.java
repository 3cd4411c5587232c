/*
 * Checks an air condenser query as a whole and reports all of its problems at once. validate adds
 * each failure to one EInvalidParameters and throws it at the end only if something failed. It
 * checks that each section's condensing temperature lies within the air temperature plus 7 to plus
 * 25, that at least one section exists and that at least one product type is chosen.
 */
package com.cytenor.helpman.valid;

import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.dataobjects.valid.IStateValidator;
import com.cytenor.helpman.data.logical.CAirCondenserQuery;
import com.cytenor.helpman.data.logical.CRequestSectionData;
import com.cytenor.multilang.impl.CTranslatorKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Valiation executed in program to evaluate request data
 * of an air condenser query
 */

public class CAirCondenserStateValidator implements IStateValidator {
	
	
	/**
	 * The query is held by reference and read on each validate call, so changes made after
	 * construction are seen.
	 */
	private CAirCondenserQuery m_objQuery;
	
	
	/**
	 * 
	 * @param objQuery query to validate
	 */
	public CAirCondenserStateValidator( CAirCondenserQuery objQuery )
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
		ArrayList arrSections = m_objQuery.getSections();
		// An empty section list skips the temperature checks and reports a "no choice" error
		// instead.
		if(arrSections.size()!=0){
			Iterator iter = arrSections.iterator();
			CRequestSectionData element;
			while (iter.hasNext()) {
				element = (CRequestSectionData)iter.next();
				// Both bounds are inclusive. With an air temperature of 30 the allowed range is 37
				// to 55, so 37 and 55 pass while 36 and 56 fail.
				double nCondTemp = element.getCondensingTemperature();
				//condensing temperature must lie between AirTemp + 7 and AirTemp + 25
				if (nCondTemp < nAirTemp + 7 || nCondTemp > nAirTemp + 25 )
				{
					Map objParams = new HashMap();
					// The section number is passed as a String, while the limits are passed as
					// Double.
					objParams.put( "number_of_section", String.valueOf(element.getNumber()));
					objParams.put( "min_temp", new Double( nAirTemp + 7 ));
					objParams.put( "max_temp", new Double( nAirTemp + 25 ));
					EInvalidParameter objError = new EInvalidParameter( "helpman|application|air_condenser|invalid_condensing_temperature", 
						objParams, "Section Condensing Temperature", new Double( nCondTemp ) );
					objErrors.addInvalidParameter( objError );
				}
			}
		}
		else
		{
			Map objParams = new HashMap();
			// The property name is given as a translator key rather than as literal text.
			objParams.put( "property_name", new CTranslatorKey("helpman|application|air_condensor|query_view|sections"));
			EInvalidParameter objError = new EInvalidParameter( "helpman|application|query_views|no_choice", objParams, 
																"Number of Sections", "");
			objErrors.addInvalidParameter( objError );
		}
        
        // This check runs whatever the section checks found, so section errors and a product type
        // error can be reported together.
        if ( m_objQuery.getProductTypes().size() == 0 )
        {
            Map objParams = new HashMap();
            objParams.put( "property_name", new CTranslatorKey("helpman|application|views|product_types"));
            EInvalidParameter objError = new EInvalidParameter( "helpman|application|query_views|no_choice", objParams, "Product types", "");
            objErrors.addInvalidParameter( objError );
        }
		
		// The exception is thrown only after every check has run, so it carries all failures at
		// once.
		if( objErrors.getInvalidParameters().size() != 0 )
		{
			throw objErrors;
		}
		
	}
	
}
