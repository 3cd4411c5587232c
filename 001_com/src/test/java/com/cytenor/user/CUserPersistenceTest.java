package com.cytenor.user;

import com.cytenor.common.jdo.CTransaction;
import com.cytenor.common.persistence.ITransaction;

import java.io.File;

import junit.framework.TestCase;

/**
 * The user managers store and read users, groups and roles through JDO (the Kodo stand-in, JPOX
 * behind it) on a fresh H2 file in target/jdo-test; each check reads in a new transaction.
 */
public class CUserPersistenceTest extends TestCase
{
	static
	{
		File[] arrFiles = new File("target/jdo-test").listFiles();
		for (int i = 0; arrFiles != null && i < arrFiles.length; i++)
			arrFiles[i].delete();
	}

	private CUserManager m_objUserManager = CUserManager.getCUserManagerInstance();
	private CUserGroupManager m_objGroupManager = CUserGroupManager.getInstance();
	private CRoleManager m_objRoleManager = CRoleManager.getCRoleManagerInstance();

	private CUser persistUser(String strName, CUserGroup objGroup) throws Exception
	{
		CUser objUser = m_objUserManager.createUser();
		objUser.setUserName(strName);
		objUser.setPassword("secret");
		if (objGroup != null)
			objUser.addUserGroup(objGroup);
		ITransaction objTransaction = new CTransaction();
		objTransaction.begin();
		m_objUserManager.makePersistent(objTransaction, objUser);
		objTransaction.close();
		return objUser;
	}

	public void testCreatedUserIsFoundByName() throws Exception
	{
		persistUser("anna", null);

		ITransaction objTransaction = new CTransaction();
		objTransaction.begin();
		CUser objUser = m_objUserManager.getUserByName(objTransaction, "anna");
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
		CUserGroup objGroup = (CUserGroup) m_objGroupManager.createInstace();
		objGroup.setUserGroupName("developers");
		objGroup.addRole(m_objRoleManager.createRole("develop"));
		objGroup.addExcludeRole(m_objRoleManager.createRole("administer"));
		persistUser("boris", objGroup);

		ITransaction objTransaction = new CTransaction();
		objTransaction.begin();
		CUser objUser = m_objUserManager.getUserByName(objTransaction, "boris");
		assertTrue(objUser.isInRole(new CRole("develop")));
		assertFalse(objUser.isInRole(new CRole("administer")));
		CRole objRole = m_objRoleManager.getRoleByName(objTransaction, "develop");
		assertEquals(1, m_objGroupManager.getGroupsByRole(objTransaction, objRole).size());
		assertEquals(1, m_objUserManager.getUsersByGroup(objTransaction, objGroup).size());
		objTransaction.close();
	}

	public void testDeletedUserIsGoneAtOnce() throws Exception
	{
		persistUser("carl", null);

		ITransaction objTransaction = new CTransaction();
		objTransaction.begin();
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
