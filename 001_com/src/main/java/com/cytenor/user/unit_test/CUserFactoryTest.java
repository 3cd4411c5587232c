/*
 * Command-line check of user creation: main creates a user with an optional role, then reads it
 * back by name and prints the name. createUser and checkUser each open their own CTransaction,
 * begin it and close it in a finally block, so the read-back runs in a separate transaction after
 * the creating one has been closed. Failures are logged through debug or ignored, and none is
 * rethrown to main.
 */
package com.cytenor.user.unit_test;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.jdo.CTransaction;
import com.cytenor.common.persistence.ETransactionClosed;
import com.cytenor.common.persistence.ITransaction;
import com.cytenor.user.CRole;
import com.cytenor.user.CRoleManager;
import com.cytenor.user.CUser;
import com.cytenor.user.CUserGroupManager;
import com.cytenor.user.CUserManager;
import com.cytenor.user.ENotSuchUser;

/**
 * Test der CUserFactory.
 */
public class CUserFactoryTest {

    private static Debug debug = Debug.getDebug(CUserFactoryTest.class);
    private final static String USERNAME = "test";
    private final static String PASSWORD = "test";

    CUserGroupManager m_objUserGroupManager = CUserGroupManager.getInstance();
    /**
     * Used by checkUser; createUser declares its own local variable of the same name.
     */
    CUserManager m_objUserManager = CUserManager.getCUserManagerInstance();
    
    
    public static void main(String[] args) {
        CUserFactoryTest objInst = new CUserFactoryTest();
        String strUserName = USERNAME;
        String strPassword = PASSWORD;
        String strRole = null;
        // Name and password are replaced only as a pair; with one argument, e.g. {"alice"}, both
        // stay "test".
        if (args.length >= 2){
            strUserName = args[0];
            strPassword = args[1];
        }
        // A third argument names a role; with two or fewer arguments strRole stays null and no
        // role is added.
        if (args.length >= 3){
            strRole = args[2];
        }
        objInst.createUser(strUserName, strPassword, strRole);
        // Runs after createUser has closed its transaction, so the lookup happens in a new one.
        objInst.checkUser(strUserName);
        
    }
    
    /**
     * Transaction and database exceptions are swallowed silently; a missing user is logged as a
     * failure.
     */
    public void checkUser(String strUserName){
        ITransaction objTransaction = new CTransaction();
        objTransaction.begin();        
        try{
            CUser objUser = m_objUserManager.getUserByName(objTransaction, strUserName);
            System.out.println( "User name " + objUser.getUserName() );
        }
        catch (ETransactionClosed e) { }
        catch (EDBFailure e) {}
        catch (ENotSuchUser e) {
            // Logged only when the user could not be found after creation.
            debug.failure("The user wasn't created successfully.");
        }
        finally{
            // Close the afformentioned objTransaction
            objTransaction.close();
        }
    }
    
    public void createUser(String strName, String strPassword, String strRole){
        // Create a CTransaction Object
        ITransaction objTransaction = new CTransaction();
        //Begin the objTransaction
        objTransaction.begin();

        CUserManager m_objUserManager;
        try{
            m_objUserManager = CUserManager.getCUserManagerInstance();
            // The new user is only held in memory until makePersistent below hands it to
            // objTransaction.
            CUser objUserPam = m_objUserManager.createUser();     
            objUserPam.setUserName(strName);   
            objUserPam.setPassword(strPassword);
            // Null and empty role names both mean no role; otherwise the role is looked up in the
            // same transaction the user is created in.
            if (strRole != null && !strRole.equals("")){
                CRoleManager objRoleMgr = CRoleManager.getCRoleManagerInstance();
                CRole objRole = objRoleMgr.getRoleByName(objTransaction,strRole);
                objUserPam.addRole(objRole);
            }

            //Make them persistent in the objTransaction.
            m_objUserManager.makePersistent(objTransaction,objUserPam);
        }
        catch(Exception ex){  
            // Catches every exception, including a failed role lookup, which also skips
            // makePersistent; main still goes on to call checkUser.
            debug.failure("Cannot create user in database.",ex);
        } 
        finally{
            // Runs on success and failure alike, so the transaction begun above is closed whether
            // or not an exception was caught.
            objTransaction.close();
        }
    }
    
}
