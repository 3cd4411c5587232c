package com.cytenor.user.login;

import com.cytenor.user.CUser;

import net.sf.tapestry.IRequestCycle;

/**
 * Interface definition to be implemented by those classes which want to know
 * when an user has logged in or logged out from the system.
 * 
 * <br/> This service should be used at application level, specially in 
 * <code>applicationInitialize</code> method.
 * 
 * <br/> An implementation example might be:
 * 	    objAuthenticator.addAuthenticateListener( 
 *				new IAuthenticateListener() {
 *
 *	               public void userLogin(CUser objUser, IRequestCycle objRequestCycle) {
 *						objRequestCycle.getSession().setAttribute("userIdentifier", objUser.getID());
 *						objRequestCycle.getSession().setAttribute("userName", objUser.getUsername());
 *						}
 *	               public void userLogout(CUser objUser, IRequestCycle objRequestCycle) {
 *						objRequestCycle.getSession().removeAttribute("userIdentifier");
 *						objRequestCycle.getSession().removeAttribute("userName");
 *					}
 *				});
 * 
 * @see com.cytenor.user.login.CUserAuthenticator
 * 
 */
public interface IAuthenticateListener {

	/**
	 *  This notifies the listener when the user has logged in the system.
	 * @param objUser The user who has logged in.
	 * @param objRequestCycle The request cycle where this event was surfaced.
	 */
	public void userLogin(CUser objUser, IRequestCycle objRequestCycle);

	/**
	 * This notifies the listener when the user has logged out from the system.
	 * @param objUser The user that has logged out.
	 * @param objRequestCycle The request cycle where this event was surfaced.
	 */
	public void userLogout(CUser objUser, IRequestCycle objRequestCycle);
}
