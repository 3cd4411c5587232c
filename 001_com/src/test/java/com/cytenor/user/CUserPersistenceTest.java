/*
 * Stores users with groups and roles through JDO transactions and reads them back by name in a new
 * transaction. The tests check the password, duplicate names, roles granted and excluded by
 * groups, lookups of groups by role and of users by group, and removal. The managers are shared
 * singletons and the database files are removed once when the class loads, so the asserted counts
 * rely on each test using names no other test uses. One test builds a user in memory only, without
 * storing it.
 */
package com.cytenor.user;

import com.cytenor.common.jdo.CTransaction;
import com.cytenor.common.persistence.ITransaction;

import java.io.File;

import junit.framework.TestCase;

/**
 * The user managers store and read users, groups and roles through JDO (the Kodo stand-in, JPOX
 * behind it) on a fresh H2 file in target/jdo-test; each check reads in a new transaction. An
 * action a user holds himself counts whatever his groups hold.
 */
public class CUserPersistenceTest extends TestCase
{
	/**
	 * listFiles returns null when the folder does not exist, which the loop condition allows; only
	 * files directly inside are deleted.
	 */
	static
	{
		File[] arrFiles = new File("target/jdo-test").listFiles();
		for (int i = 0; arrFiles != null && i < arrFiles.length; i++)
			arrFiles[i].delete();
	}

	private CUserManager m_objUserManager = CUserManager.getCUserManagerInstance();
	private CUserGroupManager m_objGroupManager = CUserGroupManager.getInstance();
	private CRoleManager m_objRoleManager = CRoleManager.getCRoleManagerInstance();

	/**
	 * Each user is stored in a transaction of its own, closed before returning, so the tests read
	 * him back in a fresh one.
	 */
	private CUser persistUser(String strName, CUserGroup... arrGroups) throws Exception
	{
		CUser objUser = m_objUserManager.createUser();
		objUser.setUserName(strName);
		objUser.setPassword("secret");
		for (CUserGroup objGroup : arrGroups)
			objUser.addUserGroup(objGroup);
		ITransaction objTransaction = new CTransaction();
		objTransaction.begin();
		m_objUserManager.makePersistent(objTransaction, objUser);
		objTransaction.close();
		return objUser;
	}

	public void testCreatedUserIsFoundByName() throws Exception
	{
		persistUser("anna");

		ITransaction objTransaction = new CTransaction();
		objTransaction.begin();
		CUser objUser = m_objUserManager.getUserByName(objTransaction, "anna");
		// comparePassword gives 0 for the password that persistUser set.
		assertEquals(0, objUser.comparePassword("secret"));
		try
		{
			CUser objSecond = m_objUserManager.createUser();
			objSecond.setUserName("anna");
			m_objUserManager.makePersistent(objTransaction, objSecond);
			fail("a second user of the same name was stored");
		}
		catch (EUserAlreadyExist e)
		{
		}
		objTransaction.close();
	}

	public void testGroupGrantsAndExcludesRoles() throws Exception
	{
		CUserGroup objGroup = createGroup("developers", "develop");
		objGroup.addExcludeRole(m_objRoleManager.createRole("administer"));
		persistUser("boris", objGroup);

		ITransaction objTransaction = new CTransaction();
		objTransaction.begin();
		CUser objUser = m_objUserManager.getUserByName(objTransaction, "boris");
		assertTrue(objUser.isInRole(new CRole("develop")));
		// The group excludes "administer", so the user is not in that role even though the role
		// exists.
		assertFalse(objUser.isInRole(new CRole("administer")));
		CRole objRole = m_objRoleManager.getRoleByName(objTransaction, "develop");
		// Exactly one group holds "develop" and one user is in the group, which holds only while
		// no other test uses these names.
		assertEquals(1, m_objGroupManager.getGroupsByRole(objTransaction, objRole).size());
		assertEquals(1, m_objUserManager.getUsersByGroup(objTransaction, objGroup).size());
		objTransaction.close();
	}

	private CUserGroup createGroup(String strName, String strRole)
	{
		CUserGroup objGroup = (CUserGroup) m_objGroupManager.createInstace();
		objGroup.setUserGroupName(strName);
		objGroup.addRole(m_objRoleManager.createRole(strRole));
		return objGroup;
	}

	public void testUserKeepsHisActionBesideAGroupWithoutIt() throws Exception
	{
		CRole objRole = m_objRoleManager.createRole("edit");
		objRole.addAction(new CAction("save"));
		CUser objUser = m_objUserManager.createUser();
		objUser.addRole(objRole);
		objUser.addUserGroup(createGroup("readers", "read"));
		// Nothing is stored here: the action comes from the user's own role, though his group's
		// role lacks it.
		assertTrue(objUser.isInAction(new CAction("save")));
	}

	public void testUserKeepsTwoGroupsOfTheSamePriority() throws Exception
	{
		// Neither group gets a priority set, so both stand at the same one; both must survive
		// storing and reading back.
		persistUser("dora", createGroup("testers", "test"), createGroup("leads", "lead"));

		ITransaction objTransaction = new CTransaction();
		objTransaction.begin();
		CUser objUser = m_objUserManager.getUserByName(objTransaction, "dora");
		assertEquals(2, objUser.getAllGroups().size());
		assertTrue(objUser.isInRole(new CRole("lead")));
		assertTrue(objUser.isInRole(new CRole("test")));
		objTransaction.close();
	}

	public void testDeletedUserIsGoneAtOnce() throws Exception
	{
		persistUser("carl");

		ITransaction objTransaction = new CTransaction();
		objTransaction.begin();
		// Removal must be visible within the same transaction and, below, in a new one after this
		// one is closed.
		m_objUserManager.remove(objTransaction, m_objUserManager.getUserByName(objTransaction, "carl"));
		try
		{
			m_objUserManager.getUserByName(objTransaction, "carl");
			fail("the deleted user was found in its transaction");
		}
		catch (ENotSuchUser e)
		{
		}
		objTransaction.close();

		objTransaction = new CTransaction();
		objTransaction.begin();
		try
		{
			m_objUserManager.getUserByName(objTransaction, "carl");
			fail("the deleted user was found after commit");
		}
		catch (ENotSuchUser e)
		{
		}
		objTransaction.close();
	}
}
