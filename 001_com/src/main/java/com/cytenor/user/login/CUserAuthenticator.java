package com.cytenor.user.login;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.persistence.ITransaction;
import com.cytenor.user.CLoginDatails;
import com.cytenor.user.CUser;
import com.cytenor.user.CUserManager;
import com.cytenor.user.ENotSuchUser;

import java.util.Vector;

import net.sf.tapestry.IRequestCycle;

/**
 * This class implements the user authentication facilities to the servlet.
 * It implements the login and logout logic and provides additional function as a facade
 * to the <code>CUserManager</code> and <code>CUser</code> class details.
 * It is intended to be instanced once. 
 * 
 */
public class CUserAuthenticator {

	/**
	 * Creates the component instance.
	 */
	public CUserAuthenticator() {
		super();

		// The user manager is fixed when the instance is built.
		m_objManager = CUserManager.getCUserManagerInstance();
		m_vecListeners = new Vector();
	}

	/**
	 * Returns the singleton instance of the class.
	 * @return The class singleton instance.
	 */
	public static CUserAuthenticator getInstance() {
		Class c = null;
		try {
			if (null == objClassRef) {
				objClassRef = Class.forName("com.cytenor.user.login.CUserAuthenticator");
			}
			c = objClassRef;
		} catch (ClassNotFoundException e) {
			//This will not occur since the class will always allowed to exist.
			throw new NoClassDefFoundError(e.getMessage());
		}
		return (CUserAuthenticator) CSingletonManager.getSingletonInstance(c);

	}

	/**
	 * This logs an user in to the system.
	 * @param objTransaction Transaction object to use for user search.
	 * @param objLoginDatails User to validate login credentials.
	 * @param objRequestCycle Cycle request for propertty storage for the aplication.
	 * @return The authenticated user.
	 * @throws EDBFailure
	 * @throws ENotSuchUser
	 */
	public CUser login(ITransaction objTransaction, CLoginDatails objLoginDatails, IRequestCycle objRequestCycle)
		throws EDBFailure, ENotSuchUser {
		CUser objUser;
		// An unknown user raises ENotSuchUser here. A wrong password below raises the same
		// exception type, so callers see both failures the same way.
		objUser = m_objManager.getUserByName(objTransaction, objLoginDatails.getUserName());
		//Compare for the user password.
		if (0 != objUser.comparePassword(objLoginDatails.getPassword())) {
			//Password not correct.
			throw new ENotSuchUser("Incorrect user password.");
		}

		// Listeners are told only after the password check passes, in the order they were added.
		fireUserLogin(objUser, objRequestCycle);
		return objUser;
	}

	/**
	 * This is to log off the user from the system.
	 * @param objTransaction Transaction to be used when searching for the user. 
	 * @param objLoginDatails User details to retrieve user id. 
	 * @param objRequestCycle Request cycle to notify events.
	 * @throws EDBFailure
	 * @throws ENotSuchUser
	 */
	public void logout(ITransaction objTransaction, CLoginDatails objLoginDatails, IRequestCycle objRequestCycle)
		throws EDBFailure, ENotSuchUser {
		CUser objUser = null;

		objUser = m_objManager.getUserByName(objTransaction, objLoginDatails.getUserName());
		// Logout only looks up the user by name and checks no password before telling the
		// listeners.
		fireUserLogout(objUser, objRequestCycle);
	}

	/**
	 * Add a new user authenticate event listener.
	 * @param objListener Listener to add to listerners collection.
	 */
	public void addAuthenticateListener(IAuthenticateListener objListener) {
		// A null listener is ignored, so the fire loops never meet a null entry.
		if (null == objListener) {
			return;
		}
		m_vecListeners.add(objListener);
	}

	/**
	 * Removes an user authenticate event listener.
	 * @param objListener Listener to be removed from the listeners collection.
	 */
	public void removeAuthenticateListener(IAuthenticateListener objListener) {
		if (null == objListener) {
			return;
		}

		// Removes only the first equal entry. A listener added twice stays registered once.
		m_vecListeners.remove(objListener);
	}

	private void fireUserLogin(CUser objUser, IRequestCycle objRequestCycle) {
		// The size is read again on each pass, so a listener that adds or removes listeners during
		// the call changes which listeners are reached.
		for (int i = 0; i < m_vecListeners.size(); i++) {
			IAuthenticateListener objListener = (IAuthenticateListener) m_vecListeners.get(i);
			objListener.userLogin(objUser, objRequestCycle);
		}
	}

	private void fireUserLogout(CUser objUser, IRequestCycle objRequestCycle) {
		for (int i = 0; i < m_vecListeners.size(); i++) {
			IAuthenticateListener objListener = (IAuthenticateListener) m_vecListeners.get(i);
			objListener.userLogout(objUser, objRequestCycle);
		}
	}

	private Vector m_vecListeners;

	/**
	 * Instance reference to the unique class instance within the application.
	 */
	private static CUserAuthenticator m_objInstance = null;

	/**
	 * Instance reference to the user manager.
	 */
	private CUserManager m_objManager = null;
    private static Class objClassRef = null;
}
