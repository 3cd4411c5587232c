package com.cytenor.user;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.CTransactionSourceManager;
import com.cytenor.common.persistence.ETransactionClosed;
import com.cytenor.common.persistence.ITransaction;

/**
 * Contract for looking up users and storing their passwords. Every call takes the transaction to
 * run in, so the caller decides its scope and when it commits.
 */
public interface IUserManager {

	/**
	 * Gets the user by name.
	 * @param objTransaction Transaction to use for db fetchings. 
	 * @param strUserName User name of the user to fetch.
	 * @return The user fetched.
	 * @throws EFailure
	 * @throws EDBFailure
	 * @throws ETransactionClosed
	 * @throws ENotSuchUser
	 */
	public CUser getUserByName(ITransaction objTransaction, String strUserName) throws EFailure, EDBFailure,
			ETransactionClosed, ENotSuchUser;
	
	/**
	 * Update the user password.
	 * @param objTransaction Transaction to use for storage. 
	 * @param objUser User whom password is been changed. 
	 * @param strPassword The new password.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public void updateUserPassByUID(ITransaction objTransaction, CUser objUser, String strPassword) throws EFailure,
	EDBFailure;

	
	/**
	 * Creates a transaction from a transaction manager.
	 * @return The newly created transaction.
	 */
	public ITransaction createTransaction(CTransactionSourceManager objSourceManager);

}
