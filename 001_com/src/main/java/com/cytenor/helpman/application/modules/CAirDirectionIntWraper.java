/*
 * Pairs an Integer air direction id with a resource description key for display in lists. Display
 * text comes from translating the key through the environment's "resource_module" translation
 * module. Equality, hashing and ordering use only the id, so wrappers with the same id but
 * different descriptions count as equal.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;

import java.util.Objects;

public class CAirDirectionIntWraper implements Comparable
{
 
	private Integer m_objAirDirection = null;
	private String m_strDescription = null;
	private CEnvironment m_objEnvironment;
	private CTranslationModule m_objTranslModule;
	
	public CAirDirectionIntWraper(Integer objAirDirection, String strDescription, CEnvironment objEnvironment)
	{
		m_objAirDirection = objAirDirection;
		m_strDescription = strDescription;
	
		m_objEnvironment=objEnvironment;
		// The environment must already hold a "resource_module" translation module when the
		// wrapper is built, since the module is fetched and cast here.
		m_objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
	}
	
	public String toString()
	{
		// The key is translated on each call instead of being stored.
		String strText = m_objTranslModule.getTranslator().translate(m_strDescription);

		return strText;
	}
	
	public String getDescription()
	{
		return m_strDescription;
	}
	
	public Integer getID()
	{
		return m_objAirDirection;
	}

	public boolean equals(Object obj)
	{
		if (this == obj){
			return true;
		}

		if (!(obj instanceof CAirDirectionIntWraper)){
			return false;
		}
		
		CAirDirectionIntWraper objOther = (CAirDirectionIntWraper)obj;

		// Only ids are compared, and two null ids count as equal.
		if(Objects.equals(getID(), objOther.getID()))
		{
			return true;
		}

		return false;
	}
	
	public int hashCode()
	{
		return getID().hashCode();
	}
	
	public int compareTo(Object obj)
	{
		if (!(obj instanceof CAirDirectionIntWraper)){
			return 1;
		}
		
		CAirDirectionIntWraper objOther = (CAirDirectionIntWraper)obj;			
		// Any object that is not a wrapper compares as smaller; otherwise ids sort in ascending
		// order by int difference, so 2 against 5 gives -3.
		return getID().intValue()-objOther.getID().intValue();
	}	
	
}
