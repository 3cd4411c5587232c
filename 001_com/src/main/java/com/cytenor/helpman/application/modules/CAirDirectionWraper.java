/*
 * Wraps a CAirDirection so that lists display its translated description key, fetching the
 * translation module from the environment when the wrapper is built.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.CAirDirection;

public class CAirDirectionWraper
{
	 
	private CAirDirection m_objAirDirection = null;
	private CEnvironment m_objEnvironment;
	private CTranslationModule m_objTranslModule;
	
	public CAirDirectionWraper(CAirDirection objAirDirection, CEnvironment objEnvironment)
	{
		m_objAirDirection = objAirDirection;
		m_objEnvironment=objEnvironment;
		m_objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");		 
	}
	

	
	public String toString()
	{
		// Translates the description key of the wrapped direction on every call.
		String strText = m_objTranslModule.getTranslator().translate(m_objAirDirection.getDescriptionKey());
		return strText;
	}
	
	public CAirDirection getMaterial()
	{
		// Returns the wrapped CAirDirection itself.
		return m_objAirDirection;
	}
	
}
