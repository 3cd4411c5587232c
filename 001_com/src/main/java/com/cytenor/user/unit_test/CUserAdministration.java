/*
 * Tapestry page that loads a user lazily through a user-manager transaction and releases that
 * transaction when the framework detaches the page. getUser opens the transaction, keeps it in
 * m_objCurrentTransaction and caches the loaded user in m_objUser. detach closes the transaction
 * if it is still open and clears both fields, so the next request starts without a cached user.
 */
package com.cytenor.user.unit_test;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.persistence.ETransactionClosed;
import com.cytenor.common.persistence.ITransaction;
import com.cytenor.user.CUser;
import com.cytenor.user.CUserManager;
import com.cytenor.user.ENotSuchUser;

import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.html.BasePage;

public class CUserAdministration extends BasePage {

    private CUser m_objUser;
    /**
     * Set by getUser and closed by detach; null means no transaction was opened since the last
     * detach.
     */
    private ITransaction m_objCurrentTransaction = null;
    private String m_strUserLoginName;
    private Integer m_mSelectionModelType ;
    private static Debug debug = Debug.getDebug(CUserAdministration.class);

    public void detach() {
        if (m_objCurrentTransaction != null) {
            // state 0: transaction is still open
            if (m_objCurrentTransaction.getState() == 0)
                m_objCurrentTransaction.close();
            // Cleared whether or not close was called, so a later detach does not touch this
            // transaction again.
            m_objCurrentTransaction = null;
        }

        // Dropping the cached user makes the next getUser reload it under a new transaction.
        m_objUser = null;
        init();
        super.detach();
    }

    private void init() {
        m_strUserLoginName = "";
    }
  
    public void formSubmit(IRequestCycle cycle) {
    }

    public CUser getUser() throws ENotSuchUser {
        if (m_objUser == null) {
            CUserManager objUserManager = CUserManager.getCUserManagerInstance();
            ITransaction objTransaction = objUserManager.createTransaction();
            // Stored before begin so that detach can still close it when loading fails.
            m_objCurrentTransaction = objTransaction;
            try {
                objTransaction.begin();
                // On any of the caught failures m_objUser stays null and the method returns null;
                // the transaction is left open for detach to close.
                m_objUser = objUserManager.getUserByName(objTransaction, getUserLoginName());
            } catch (ETransactionClosed e) {
                debug.failure("User loading failed!", e);
            } catch (EDBFailure e) {
                debug.failure("User loading failed!", e);
            } catch (ENotSuchUser e) {
                debug.failure("User does not exists!", e);
            }
        }
        return m_objUser;
    }

    public String getUserLoginName() {
        return "sample_user";
    }

    public void setUserLoginName(String userLoginName) {
        m_strUserLoginName = userLoginName;
    }

    public void setUser(CUser user) {
        m_objUser = user;
    }
  
}
