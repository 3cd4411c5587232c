package com.cytenor.user.digester;

import com.cytenor.user.CUserGroup;

import java.util.HashSet;
import java.util.Set;

public class CUserGroupWrp extends CUserGroup {

	/**
	 * Despite its name, this adds a group name to the include set. Duplicate names are stored
	 * once.
	 */
	public void addAction(String strGroupName) {
		m_setIncludeGroups.add(strGroupName);
	}

	public Set getIncludeGroups() {
		return m_setIncludeGroups;
	}
	
	/**
	 * Set of group names included into the collection roles.
	 */
	private Set m_setIncludeGroups = new HashSet();

}
