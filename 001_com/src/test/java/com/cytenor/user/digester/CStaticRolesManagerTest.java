package com.cytenor.user.digester;

import com.cytenor.user.CAction;
import com.cytenor.user.CRole;

import junit.framework.TestCase;

/**
 * The roles of /conf/ApplicationRoles.xml, read through the role loader's rules file: a role holds
 * its own actions and those of the roles it includes, followed through.
 */
public class CStaticRolesManagerTest extends TestCase
{
	public void testRoleHoldsTheActionsOfIncludedRoles() throws Exception
	{
		CRole objAdmin = CStaticRolesManager.getInstance().getRole("admin");
		assertEquals(3, objAdmin.getRoleID());
		assertEquals("role|admin", objAdmin.getDescriptionKey());
		// The count takes in the actions that come from included roles as well as the role's own,
		// so it covers more than the two checked below.
		assertEquals(3, objAdmin.getAllActions().size());
		assertTrue(objAdmin.hasAction(new CAction("view")));
		assertTrue(objAdmin.hasAction(new CAction("administer")));

		CRole objGuest = CStaticRolesManager.getInstance().getRole("guest");
		assertEquals(1, objGuest.getAllActions().size());
		assertEquals(1, ((CAction) objGuest.getAllActions().iterator().next()).getActionID());
		// A name that no role in the file carries gives null rather than an exception.
		assertNull(CStaticRolesManager.getInstance().getRole("nobody"));
	}
}
