/*
 * Priced option entry for one code, maximum internal connection diameter and shell length.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CTriplet;

public class COptionConnDiamLenInfo implements IPersistentObject, IOptionInfo
{
	protected String m_strCode;
	protected double m_nMaxIntConnDiam;
	protected double m_nShellLength;
	protected double m_nPrice;


  public Object getPrimaryKey()
  {
	  // The key is a CTriplet of the code and the two dimensions boxed as Double, built anew on
	  // each call; price is left out, so entries differing only in price share a key.
	  return new CTriplet(m_strCode, new Double(m_nMaxIntConnDiam), new Double(m_nShellLength));
  }

	public double getMaxIntConnDiam() {
		return m_nMaxIntConnDiam;
	}

	public double getPrice() {
		return m_nPrice;
	}

	public double getShellLength() {
		return m_nShellLength;
	}

	public String getCode(){
		return m_strCode;
	}

	public void setMaxIntConnDiam(double maxIntConnDiam) {
		m_nMaxIntConnDiam = maxIntConnDiam;
	}

	public void setPrice(double price) {
		m_nPrice = price;
	}

	public void setShellLength(double shellLength) {
		m_nShellLength = shellLength;
	}
	
	public void setCode(String code){
		m_strCode=code;
	}
}
