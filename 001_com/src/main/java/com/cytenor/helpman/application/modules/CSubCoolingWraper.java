/*
 * Pairs a sub-cooling value with a description key and shows the translated description as its
 * text. getValue and getID both return the value. equals and hashCode use only the value, so two
 * wrappers with the same value but different descriptions are equal. The translation module is
 * looked up once, in the constructor.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;

public class CSubCoolingWraper 
{
	private String m_strSubCooling;
	private String m_strDescription;
	
	private CEnvironment m_objEnvironment;
	
	private CTranslationModule m_objTranslModule;
	
	public CSubCoolingWraper(String strSubCooling, String strDescription, CEnvironment objEnvironment)
	{
		m_strSubCooling = strSubCooling;
		m_strDescription = strDescription;
		m_objEnvironment = objEnvironment;
		
		m_objTranslModule = 
			(CTranslationModule)m_objEnvironment.getModule("resource_module");
	}
	
	public String toString()
	{		
		String strText = m_objTranslModule.getTranslator().translate(m_strDescription);
		return strText;
	}
	
	public String getDescription()
	{
		return m_strDescription;
	}
	
	public String getValue()
	{
		return m_strSubCooling;
	}	
	
	public String getID()
	{
		return m_strSubCooling;
	}	
	
	public boolean equals(Object obj)
	{
        if ( !(obj instanceof CSubCoolingWraper) )
        {
            return false;
        }
        
        CSubCoolingWraper objOther = (CSubCoolingWraper)obj;
        return this.getID().equals(objOther.getID());
	}
	
	public int hashCode()
	{
	    return getID().hashCode();
	}
}
