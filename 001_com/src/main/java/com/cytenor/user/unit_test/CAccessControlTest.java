/*
 * Drives integration checks of the user, group and role managers against the persistence layer,
 * logging each passing step through the debug trace and failing by throwing RuntimeException.
 * Setup methods build roles, users and groups in memory and store them inside one CTransaction.
 * Each check opens its own transaction, runs one manager query, closes the transaction, and then
 * compares the size of the result with an expected count. startGroupTest and startUserTest run
 * fixed sequences whose expected counts come from the data that createGroups and createUsers
 * build; any exception stops the rest of the sequence and is printed. Every database step follows
 * the same order: new CTransaction, begin, work, close.
 */
package com.cytenor.user.unit_test;

import com.cytenor.common.Debug;
import com.cytenor.common.jdo.CTransaction;
import com.cytenor.user.CRole;
import com.cytenor.user.CRoleManager;
import com.cytenor.user.CUser;
import com.cytenor.user.CUserGroup;
import com.cytenor.user.CUserGroupManager;
import com.cytenor.user.CUserManager;
import com.cytenor.user.ENotSuchGroup;
import com.cytenor.user.ENotSuchUser;

import java.util.ArrayList;

import javax.jdo.PersistenceManager;

/**
 * Holds no test data of its own; all state lives in the store, so the count checks pass only when
 * the store holds what the setup methods wrote.
 */
public class CAccessControlTest
{
     /**
      * Shared trace channel for success lines, while the print methods write to standard output.
      */
     private static Debug debug = Debug.getDebug(CAccessControlTest.class);
     
     /**
      * The three managers are fetched once per test instance from their static accessors and
      * reused by every method.
      */
     CUserGroupManager m_objUserGroupManager = CUserGroupManager.getInstance();
     CRoleManager m_objRoleManager = CRoleManager.getCRoleManagerInstance();
     CUserManager m_objUserManager = CUserManager.getCUserManagerInstance();
     
     /**
      * Used both to show a lookup result and to show a group just before it is removed.
      */
     void printGroupDetails(CUserGroup objGroup)
     {
          System.out.println("#####   Group Properties ####");
          System.out.println("Group name = " + objGroup.getUserGroupName());
          System.out.println("Group priority = " + objGroup.getUserGroupPriority());
          System.out.println("#####   Group Properties ####\n");     
        
     }
     
     /**
      * Builds three roles, three users and three groups, and passes only the groups to
      * makePersistent, with the roles and users attached to them first. Resulting layout:
      * ACT_Developers has role Developer, excludes Admin, and holds anna and Boris; ACT_Admins has
      * priority 2, role Admin, excludes Developer, and holds carl; ACT_TeamLeaders has roles
      * Developer and TeamLead, excludes Admin, and holds Boris. The counts in startGroupTest
      * follow from this layout.
      */
     void createGroups() throws Exception
     {
          debug.trace("CAccessControlTest.createGroups()");
          
          //Create Roles
          CRole objRoleAdmin = m_objRoleManager.createRole("ACT_Admin");
          CRole objRoleDevlp = m_objRoleManager.createRole("ACT_Developer");
          CRole objRoleTeamLead = m_objRoleManager.createRole("ACT_TeamLead");

          //Create Users          
          CUser objUserCeco = m_objUserManager.createUser();
          objUserCeco.setUserName("ACT_anna");

          CUser objUserTheo = m_objUserManager.createUser();
          objUserTheo.setUserName("ACT_Boris");
          // Boris is the only user in this set given an explicit priority.
          objUserTheo.setUserPriority(2);

          CUser objUserPlamen = m_objUserManager.createUser();
          objUserPlamen.setUserName("ACT_carl");
          
          //Create Groups          
          CUserGroup objGroupDevlp = (CUserGroup)m_objUserGroupManager.createInstace();
          objGroupDevlp.setUserGroupName("ACT_Developers");
          objGroupDevlp.addRole(objRoleDevlp);
          objGroupDevlp.addExcludeRole(objRoleAdmin);
          objGroupDevlp.addUser(objUserCeco);
          objGroupDevlp.addUser(objUserTheo);
          
          CUserGroup objGroupAdmins = (CUserGroup)m_objUserGroupManager.createInstace();
          objGroupAdmins.setUserGroupName("ACT_Admins");
          // The only group given an explicit priority; the other two keep whatever value a new
          // instance starts with.
          objGroupAdmins.setUserGroupPriority(2);
          objGroupAdmins.addRole(objRoleAdmin);
          objGroupAdmins.addExcludeRole(objRoleDevlp);
          objGroupAdmins.addUser(objUserPlamen);          

          CUserGroup objGroupTeamLead = (CUserGroup)m_objUserGroupManager.createInstace();
          objGroupTeamLead.setUserGroupName("ACT_TeamLeaders");
          objGroupTeamLead.addRole(objRoleDevlp);
          objGroupTeamLead.addRole(objRoleTeamLead);
          objGroupTeamLead.addExcludeRole(objRoleAdmin);
          objGroupTeamLead.addUser(objUserTheo);          

          //Make them persistent.          
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();
          m_objUserGroupManager.makePersistent(objTransaction, objGroupDevlp);
          m_objUserGroupManager.makePersistent(objTransaction, objGroupAdmins);
          m_objUserGroupManager.makePersistent(objTransaction, objGroupTeamLead);
          objTransaction.close();

          debug.trace("CAccessControlTest.createGroups() - SUCCESS\n");
     }

     /**
      * Creates and stores a single group with priority 2 and no roles or users attached.
      */
     void createGroup(String strGroupName) throws Exception
     {
          debug.trace("CAccessControlTest.createGroup()\n");
          
          CUserGroup objGroup = (CUserGroup)m_objUserGroupManager.createInstace();
          objGroup.setUserGroupName(strGroupName);
          objGroup.setUserGroupPriority(2);

          //Make it persistent.          
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();
          m_objUserGroupManager.makePersistent(objTransaction, objGroup);
          objTransaction.close();
     }

     /**
      * Prints the group while the transaction is still open and closes it only afterwards, so the
      * fields are read inside the transaction that loaded the group. An unknown name makes
      * getGroupByName throw ENotSuchGroup, as removeGroup relies on, and the exception propagates
      * to the caller.
      */
     void findGroupByName(String strGroupName) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();          
          CUserGroup objGroup = m_objUserGroupManager.getGroupByName(objTransaction, strGroupName);
          printGroupDetails(objGroup);
          debug.trace("CAccessControlTest.createGroups() - SUCCESS\n");
          objTransaction.close();          
     }

     /**
      * Asserts that the store holds exactly three groups, the number createGroups writes; any
      * extra stored group makes this check fail.
      */
     void checkForAll() throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();          
          // The list is fetched inside the transaction, and its size is read after close.
          ArrayList arrAllGroups = m_objUserGroupManager.getAllObjects(objTransaction);
          objTransaction.close();
          
          if (arrAllGroups.size() != 3)
               throw new RuntimeException("GroupManagerUnitTest.checkForAll() faild. The group count isn't correct. It is = " + arrAllGroups.size());

          debug.trace("CAccessControlTest.checkForAll() - SUCCESS\n");               
     }
     
     /**
      * Counts groups with the given priority. With the createGroups data, priority 2 matches only
      * ACT_Admins (1), priority 0 matches none, and priority 1 is expected to match the other two
      * groups.
      */
     void checkGetByPriority(int nPriority, int nExpectedCount) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();          
          ArrayList arrGroups = m_objUserGroupManager.getGroupsByPriorty(objTransaction, nPriority);
          objTransaction.close();
          
          if (arrGroups.size() != nExpectedCount)
               throw new RuntimeException("GroupManagerUnitTest.checkGetByPriority() faild. The group count is different from expected = " + nExpectedCount + " The group count is = " + arrGroups.size());            

          debug.trace("CAccessControlTest.checkGetByPriority() priority value= " + nPriority + "--expected count = " + nExpectedCount + " - SUCCESS\n");                    
     }
     
     /**
      * Resolves the user by name and then the user's groups, both in the same transaction. For
      * ACT_Boris, the expected 2 are ACT_Developers and ACT_TeamLeaders.
      */
     void checkGetByUser(String strUserName, int nExpectedCount) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();  
          CUser objUser = m_objUserManager.getUserByName(objTransaction,strUserName);
          ArrayList arrGroups = m_objUserGroupManager.getGroupsByUser(objTransaction, objUser);
          objTransaction.close();
          
          if (arrGroups.size() != nExpectedCount)
               throw new RuntimeException("GroupManagerUnitTest.checkGetByUser() faild. The group count is different from expected = " + nExpectedCount + " The group count is = " + arrGroups.size());

          debug.trace("CAccessControlTest.checkGetByUser() - SUCCESS\n");               
     }
     
     /**
      * For ACT_Developer, the expected 2 groups are ACT_Developers and ACT_TeamLeaders, the two
      * that add it with addRole.
      */
     void checkGetByRole(String strRoleName, int nExpectedCount) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();  
          CRole objRole = m_objRoleManager.getRoleByName(objTransaction,strRoleName);
          ArrayList arrGroups = m_objUserGroupManager.getGroupsByRole(objTransaction, objRole);
          objTransaction.close();
          
          if (arrGroups.size() != nExpectedCount)
               throw new RuntimeException("GroupManagerUnitTest.checkGetByRole() faild. The group count is different from expected = " + nExpectedCount + " The group count is = " + arrGroups.size());

          debug.trace("CAccessControlTest.checkGetByUser() - SUCCESS\n");                         
     }     
     
     /**
      * Queries the groups that list the role as excluded. ACT_Admin is excluded by ACT_Developers
      * and ACT_TeamLeaders, which gives the expected 2; ACT_Admins includes it and is not counted.
      */
     void checkGetByExcludeRole(String strRoleName, int nExpectedCount) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();  
          CRole objRole = m_objRoleManager.getRoleByName(objTransaction,strRoleName);
          ArrayList arrGroups = m_objUserGroupManager.getGroupsByExcludeRole(objTransaction, objRole);
          objTransaction.close();
          
          if (arrGroups.size() != nExpectedCount)
               throw new RuntimeException("GroupManagerUnitTest.checkGetByExcludeRole() faild. The group count is different from expected = " + nExpectedCount + " The group count is = " + arrGroups.size());

          debug.trace("CAccessControlTest.checkGetByUser() - SUCCESS\n");                         
     }
     
     /**
      * Deletes the named group and proves the deletion inside the same transaction: a second
      * lookup must throw ENotSuchGroup, and that is the only path that closes the transaction and
      * reports success.
      */
     void removeGroup(String strGroupName) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();          
          CUserGroup objGroup = m_objUserGroupManager.getGroupByName(objTransaction, strGroupName);

          printGroupDetails(objGroup);
          m_objUserGroupManager.remove(objTransaction, objGroup);
          
          try 
          {
               objGroup = m_objUserGroupManager.getGroupByName(objTransaction, strGroupName);
               // Reached only when the lookup after remove still finds the group.
               throw new RuntimeException("GroupManagerUnitTest.removeGroup() faild. The Group was not delete.");
          } 
          catch(ENotSuchGroup e)
          {
               objTransaction.close();          
               debug.trace("CAccessControlTest.removeGroup() - SUCCESS\n");                              
               return;
          }          
     }
     
     /**
      * Prints the name, the value returned by getPassword, and the priority.
      */
     void printUserDetails(CUser objUser)
     {
        System.out.println("#####   User Properties  ####");
        System.out.println("User name = " + objUser.getUserName());
        System.out.println("User pass = " + objUser.getPassword());
        System.out.println("User priority = " + objUser.getUserPriority());
        System.out.println("#####   User Properties  ####\n");
     }
     
     /**
      * Builds the same role and group shape as createGroups under ACT_U_ names, but links users to
      * groups from the user side with addUserGroup and persists the users rather than the groups.
      * Resulting membership: anna and Boris in ACT_U_Developers, Boris also in ACT_U_TeamLeaders,
      * and Carl in ACT_U_Admins. anna and Boris get the password "test", which changePassword
      * later compares against.
      */
     void createUsers() throws Exception
     {
          debug.trace("CAccessControlTest.createUsers()");

        //Create Roles
        CRole objRoleAdmin = m_objRoleManager.createRole("ACT_U_Admin");
        CRole objRoleDevlp = m_objRoleManager.createRole("ACT_U_Developer");
        CRole objRoleTeamLead = m_objRoleManager.createRole("ACT_U_TeamLead");

        //Create Users
        CUser objUserCeco = m_objUserManager.createUser();
        objUserCeco.setUserName("ACT_U_anna");
        objUserCeco.setPassword("test");

        CUser objUserTheo = m_objUserManager.createUser();
        objUserTheo.setUserName("ACT_U_Boris");
        objUserTheo.setPassword("test");        
        objUserTheo.setUserPriority(2);

        CUser objUserPlamen = m_objUserManager.createUser();
        objUserPlamen.setUserName("ACT_U_Carl");

        //Create Groups
        CUserGroup objGroupDevlp = (CUserGroup)m_objUserGroupManager.createInstace();
        objGroupDevlp.setUserGroupName("ACT_U_Developers");
        objGroupDevlp.addRole(objRoleDevlp);
        objGroupDevlp.addExcludeRole(objRoleAdmin);

        CUserGroup objGroupAdmins = (CUserGroup)m_objUserGroupManager.createInstace();
        objGroupAdmins.setUserGroupName("ACT_U_Admins");
        objGroupAdmins.setUserGroupPriority(2);
        objGroupAdmins.addRole(objRoleAdmin);
        objGroupAdmins.addExcludeRole(objRoleDevlp);

        CUserGroup objGroupTeamLead = (CUserGroup)m_objUserGroupManager.createInstace();
        objGroupTeamLead.setUserGroupName("ACT_U_TeamLeaders");
        objGroupTeamLead.addRole(objRoleDevlp);
        objGroupTeamLead.addRole(objRoleTeamLead);
        objGroupTeamLead.addExcludeRole(objRoleAdmin);

        //Make them persistent.
        CTransaction objTransaction = new CTransaction();
        objTransaction.begin();

        // The groups are never passed to a makePersistent call; they are attached to the users
        // here, after begin and before the users are persisted.
        objUserCeco.addUserGroup(objGroupDevlp);
        objUserTheo.addUserGroup(objGroupDevlp);
        objUserTheo.addUserGroup(objGroupTeamLead);
        objUserPlamen.addUserGroup(objGroupAdmins);

        m_objUserManager.makePersistent(objTransaction, objUserCeco);
        m_objUserManager.makePersistent(objTransaction, objUserTheo);
        m_objUserManager.makePersistent(objTransaction, objUserPlamen);

        objTransaction.close();

        debug.trace("CAccessControlTest.createUsers() - SUCCESS\n");
     }
          
     /**
      * Expects exactly three users, the number createUsers writes, so any other stored user makes
      * this check fail.
      */
     void checkForAllUsers() throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();          
          ArrayList arrAllUsers = m_objUserManager.getAllUsers(objTransaction);
          objTransaction.close();
          
          if (arrAllUsers.size() != 3)
               throw new RuntimeException("GroupManagerUnitTest.checkForAllUsers() faild. The user count isn't correct. It is = " + arrAllUsers.size());

          debug.trace("CAccessControlTest.checkForAllUsers() - SUCCESS\n");               
     }
     
     /**
      * ACT_U_Developers is expected to hold 2 users, anna and Boris.
      */
     void checkGetUserByGroup(String strGroupName, int nExpectedCount) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();          
          CUserGroup objUserGroup = m_objUserGroupManager.getGroupByName(objTransaction, strGroupName);
          ArrayList arrUsers = m_objUserManager.getUsersByGroup(objTransaction, objUserGroup);
          objTransaction.close();
          
          if (arrUsers.size() != nExpectedCount)
               throw new RuntimeException("GroupManagerUnitTest.checkGetUserByGroup() faild. The user count is different from expected = " + nExpectedCount + " The user count is = " + arrUsers.size());            

          debug.trace("CAccessControlTest.checkGetByUser() - SUCCESS\n");          
     }

     /**
      * Through group membership, ACT_U_Developer reaches anna via ACT_U_Developers and Boris via
      * both of his groups; the expected 2 means Boris is counted once.
      */
     void checkGetUserByRole(String strRoleName, int nExpectedCount) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();  
          CRole objRole = m_objRoleManager.getRoleByName(objTransaction,strRoleName);
          ArrayList arrUsers = m_objUserManager.getUsersByRole(objTransaction, objRole);
          objTransaction.close();
          
          if (arrUsers.size() != nExpectedCount)
               throw new RuntimeException("GroupManagerUnitTest.checkGetUserByRole() faild. The user count is different from expected = " + nExpectedCount + " The user count is = " + arrUsers.size());

          debug.trace("CAccessControlTest.checkGetUserByRole() - SUCCESS\n");                            
     }
     
     /**
      * The test expects 0 for ACT_U_Developer even though checkGetUserByRole finds 2, so this
      * query is expected to ignore roles held only through groups; createUsers assigns no role to
      * a user directly.
      */
     void checkGetUserByIncludedRole(String strRoleName, int nExpectedCount) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();  
          CRole objRole = m_objRoleManager.getRoleByName(objTransaction,strRoleName);
          ArrayList arrUsers = m_objUserManager.getUsersByIncludedRole(objTransaction, objRole);
          objTransaction.close();
          
          if (arrUsers.size() != nExpectedCount)
               throw new RuntimeException("GroupManagerUnitTest.checkGetUserByIncludedRole() faild. The user count is different from expected = " + nExpectedCount + " The user count is = " + arrUsers.size());

          debug.trace("CAccessControlTest.checkGetUserByIncludedRole() - SUCCESS\n");                            
     }
     
     /**
      * Also expected to find no user for ACT_U_Admin, even though ACT_U_Developers and
      * ACT_U_TeamLeaders exclude it; createUsers sets no exclusions on the users themselves.
      */
     void checkGetUserByExcludeRole(String strRoleName, int nExpectedCount) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();  
          CRole objRole = m_objRoleManager.getRoleByName(objTransaction,strRoleName);
          ArrayList arrUsers = m_objUserManager.getUsersByExcludedRole(objTransaction, objRole);
          objTransaction.close();
          
          if (arrUsers.size() != nExpectedCount)
               throw new RuntimeException("GroupManagerUnitTest.checkGetUserByExcludeRole() faild. The user count is different from expected = " + nExpectedCount + " The user count is = " + arrUsers.size());

          debug.trace("CAccessControlTest.checkGetUserByExcludeRole() - SUCCESS\n");                            
     }

     /**
      * With the createUsers data, priority 2 matches only Boris, 0 matches nobody, and priority 1
      * is expected to match anna and Carl, who were left at their starting value.
      */
     void checkGetUsersByPriority(int nPriority, int nExpectedCount) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();          
          ArrayList arrUsers = m_objUserManager.getUsersByPriorty(objTransaction, nPriority);
          objTransaction.close();
          
          if (arrUsers.size() != nExpectedCount)
               throw new RuntimeException("GroupManagerUnitTest.checkGetUsersByPriority() faild. The User count is different from expected = " + nExpectedCount + " The User count is = " + arrUsers.size());            

          debug.trace("CAccessControlTest.checkGetUsersByPriority() priority value= " + nPriority + "--expected count = " + nExpectedCount + " - SUCCESS\n");                    
     }
     
     /**
      * Prints before close, so the user is read inside the transaction that loaded it.
      */
     void findUserByName(String strUserName) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();          
          CUser objUser = m_objUserManager.getUserByName(objTransaction, strUserName);
          printUserDetails(objUser);
          debug.trace("CAccessControlTest.findUserByName() - SUCCESS\n");
          objTransaction.close();          
     }

     /**
      * Uses the same remove-then-lookup proof as removeGroup, here expecting ENotSuchUser from the
      * second lookup.
      */
     void removeUser(String strUserName) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();          
          CUser objUser = m_objUserManager.getUserByName(objTransaction, strUserName);

          printUserDetails(objUser);
          m_objUserManager.remove(objTransaction, objUser);
          
          try 
          {
               objUser = m_objUserManager.getUserByName(objTransaction, strUserName);
               throw new RuntimeException("GroupManagerUnitTest.removeUser() faild. The User was not delete.");
          } 
          catch(ENotSuchUser e)
          {
               objTransaction.close();          
               debug.trace("CAccessControlTest.removeUser() - SUCCESS\n");                              
               return;
          }          
     }
     
     /**
      * Loads the user, calls comparePassword with "test" (the password createUsers set), sets the
      * new password, and prints the user before and after. All of this happens before close, so
      * the change is made on the object held by the open transaction.
      */
     void changePassword(String strUserName, String strPass) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();          
          CUser objUser = m_objUserManager.getUserByName(objTransaction, strUserName);

          printUserDetails(objUser);
          objUser.comparePassword("test");
          objUser.setPassword(strPass);
          printUserDetails(objUser);
          objTransaction.close();                              
          debug.trace("CAccessControlTest.changePassword() - SUCCESS\n");                              
     }

     /**
      * Creates one role and stores it through the role manager in its own transaction.
      */
     void createRole(String strRoleName) throws Exception
     {
          debug.trace("CAccessControlTest.createGroup()");
          
          CRole objRole = m_objRoleManager.createRole(strRoleName);
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();
          m_objRoleManager.makePersistent(objTransaction, objRole);
          objTransaction.close();
     } 
     
     /**
      * Detaches the loaded user with JDO makeTransient before closing, so the object is no longer
      * managed by the PersistenceManager when it is printed after the transaction has closed.
      */
     void checkTransient(String strUserName) throws Exception
     {
          CTransaction objTransaction = new CTransaction();
          objTransaction.begin();
          CUser objUser = m_objUserManager.getUserByName(objTransaction, strUserName);
          
          // getNativePM is cast to the JDO PersistenceManager to reach makeTransient.
          PersistenceManager objPersistentManager = (PersistenceManager)objTransaction.getNativePM();
          objPersistentManager.makeTransient(objUser);
          objTransaction.close();
          System.out.println("Transaction is closed");
          
          printUserDetails(objUser);
     }
     
     /**
      * Runs the group checks against groups already in the store; createGroups is not called here,
      * so it must have run beforehand. The order matters: removeGroup deletes ACT_TeamLeaders
      * last, after every count that includes it.
      */
     public void startGroupTest()
     {
          try
          {
               findGroupByName("ACT_TeamLeaders");
               checkForAll();       
               checkGetByPriority(2,1);
               checkGetByPriority(0,0);
               checkGetByPriority(1,2);
          
               checkGetByUser("ACT_Boris",2);
               checkGetByRole("ACT_Developer", 2);
               checkGetByExcludeRole("ACT_Admin", 2);
               removeGroup("ACT_TeamLeaders");
          }
          catch (Exception ex)
          {
               ex.printStackTrace();
          }               
     }
     
     /**
      * Unlike startGroupTest, this creates its own data first and then runs the user checks; a
      * failing step throws, the remaining steps are skipped, and the stack trace is printed.
      */
     public void startUserTest()
     {
          try
               {
                    createUsers();
                    checkForAllUsers();
                    checkGetUserByGroup("ACT_U_Developers", 2);
                    checkGetUserByRole("ACT_U_Developer", 2);
                    checkGetUserByIncludedRole("ACT_U_Developer",0);
                    checkGetUserByExcludeRole("ACT_U_Admin",0);
                    checkGetUsersByPriority(2,1);
                    checkGetUsersByPriority(0,0);
                    checkGetUsersByPriority(1,2);
                    findUserByName("ACT_U_Boris");                    
                    // Runs last because it replaces Boris's "test" password.
                    changePassword("ACT_U_Boris", "passssssss");
               }
               catch (Exception ex)
               {
                    ex.printStackTrace();
               }          
     }
     
     /**
      * Only constructs the test object, which fetches the three managers; neither start method is
      * invoked.
      */
     public static void main(String[] args)
     {
          new CAccessControlTest();
     }
}
