/*
 * Priced option entry for one code and shell diameter, which also carries a type text.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

public class COptionShellInfo implements IPersistentObject, IOptionInfo {
	
    protected String 	m_strCode;
	protected double 	m_nShellDiam;
	protected String 	m_nType;
	protected double 	m_nPrice;


    public Object getPrimaryKey()
    {
        // The key is a CPair of the code and the shell diameter boxed as Double, made anew on each
        // call; type and price are left out of it.
        return new CPair(m_strCode, new Double(m_nShellDiam));
    }		
		
	public double getPrice() {
		return m_nPrice;
	}

	public double getShellDiam() {
		return m_nShellDiam;
	}

	public String getType() {
		return m_nType;
	}

	public String getCode(){
		return m_strCode;
	}

	public void setPrice(double price) {
		m_nPrice = price;
	}

	public void setShellDiam(double shellDiam) {
		m_nShellDiam = shellDiam;
	}

	public void setType(String type) {
		m_nType = type;
	}
	
	public void setCode(String code){
		m_strCode=code;
	}
}
