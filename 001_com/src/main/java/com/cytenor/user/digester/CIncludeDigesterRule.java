package com.cytenor.user.digester;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * This is the reference rule to be used by a digester when processing the XML file
 * where Includes tag is found. This is of course in the context of RoleWrp and
 * RoleCollection classes.
 * 
 */
public class CIncludeDigesterRule extends Rule {
	/**
	 * The Digester argument is not kept, and the role name stays null.
	 */
	public CIncludeDigesterRule(Digester digester)
	{
		
	}
	
	public CIncludeDigesterRule(String strRoleName)
	{
		m_strRoleName = strRoleName;
	}
	
	/**
	 * Any element matched by this rule throws, so the rule must not be bound to a pattern that
	 * appears in the data.
	 */
	public void begin(Attributes attributes) throws Exception
	{
		throw new UnsupportedOperationException("Not implemented functionality.");
	}
	
	private String m_strRoleName;
}
