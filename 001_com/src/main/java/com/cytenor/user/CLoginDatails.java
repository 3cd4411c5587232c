package com.cytenor.user;

/**
 * The user name and password given at login, checked by
 * {@link com.cytenor.user.login.CUserAuthenticator}.
 */
public class CLoginDatails
{
	/**
	 * Constructor for CLoginDatails.
	 */
	public CLoginDatails(String strUserName, String strPassword)
	{
		super();
		m_strUserName = strUserName;
		m_strPassword = strPassword;
	}

	public String getUserName()
	{
		return m_strUserName;
	}

	public String getPassword()
	{
		return m_strPassword;
	}

	/**
	 * Neither value is checked or altered, and there are no setters, so both stay as given at
	 * login.
	 */
	private String					m_strUserName;
	private String					m_strPassword;
}
