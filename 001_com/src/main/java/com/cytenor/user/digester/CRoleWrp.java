package com.cytenor.user.digester;

import com.cytenor.user.CRole;

import java.util.HashSet;
import java.util.Set;

/**
 * This is a wraper class of the CRole class.  The purpuse is to allow CRole instances
 * to includes othe CRole instances. For the moment under the context of the digester
 * initialization, wehre a object creation factory is being used to turn a CRoleWrp into
 * a CRole, but exclusing this structure and dependency. 
 * 
 * @see org.apache.commons.digester.ObjectCreateRule 
 * 
 */
public class CRoleWrp extends CRole {

	public CRoleWrp()
	{
		this("");
	}
	
	public CRoleWrp(String strName)
	{
		super(strName);
		m_setIncludeRoles = new HashSet();
	}

	/**
	 * Each call adds one entry, and a repeated string is stored once. One entry may hold several
	 * names separated by ';' or ','.
	 */
	public void setIncludeRole(String strRoleName)
	{
		m_setIncludeRoles.add(strRoleName);
	}

	/**
	 * Returns the Set of include roles.
	 * @return A Set with the list of Strings (names of the roles to be included). 
	 */
	public Set getIncludeRoles()
	{
		// Returns the live set, so changes made through it change this wrapper.
		return m_setIncludeRoles;
	}
	
	
	/**
	 * Set of role names included into the collection roles.
	 */
	private Set m_setIncludeRoles = null;
}
