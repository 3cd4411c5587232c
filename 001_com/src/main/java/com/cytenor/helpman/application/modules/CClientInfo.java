/*
 * Serializable holder of a client's name, postal address, phone, fax and e-mail as public string
 * fields that start empty rather than null.
 */
package com.cytenor.helpman.application.modules;

import java.io.Serializable;


public class CClientInfo implements Serializable {
	public String m_strName = "";
	
	public String m_strAddressStreet = "";
	public String m_strAddressCity = "";
	public String m_strAddressPOBox = "";
	public String m_strAddressCode = "";
	public String m_strAddressCountry = "";
	
	public String m_strPhone = "";
	public String m_strFax = "";
	public String m_strEmail = "";
}
