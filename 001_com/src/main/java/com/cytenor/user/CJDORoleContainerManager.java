package com.cytenor.user;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;

import java.util.Collection;
import java.util.Iterator;

public class CJDORoleContainerManager
{

	private static Debug debug = Debug.getDebug(CJDORoleContainerManager.class);

	/**
	 * Ensures singleton creation
	 * @return
	 */
	public static synchronized CJDORoleContainerManager getInstance()
	{
		return (CJDORoleContainerManager)CSingletonManager.getSingletonInstance(CJDORoleContainerManager.class);
	}

	/**
	 * Touches the actions of all included and excluded roles of the container
	 * so that they get loaded.
	 * @param objContainer
	 */
	public void loadData(Object objContainer)
	{
		debug.assertTrue(objContainer instanceof CRoleContainer,
							 "The object is not a instance of CRoleContainer.");
		CRoleContainer objRoleContainer = (CRoleContainer)objContainer;
		// Walks the included roles first, then the excluded ones; each role's actions are read
		// only to force lazy loading.
		walkRoles(objRoleContainer.getIncludedRoles());
		walkRoles(objRoleContainer.getExcludedRoles());
	}
	
	private void walkRoles(Collection colRoles)
	{
		// Every element must be a CRole, or the cast throws ClassCastException.
		Iterator iter = colRoles.iterator();
		while(iter.hasNext())
		{
			CRole objRole = (CRole)iter.next();
			//to force lazy loading
			objRole.getAllActions();
		}
	}
}
