/*
 * Holds a three-part key of fin type, refrigerant and system, and matches keys without regard to
 * case. hashCode upper-cases the joined fields so that keys equal under equals, for ordinary
 * letters, also hash alike.
 */
package com.cytenor.helpman.data.persist;

public class CCorConstID {
	protected String m_strFintype = "";
	protected String m_strRefrigerant = "";
	protected String m_strSystem = "";

	public CCorConstID(String strFintype, String strRefrigerant, String strSystem) {
		m_strFintype = strFintype;
		m_strRefrigerant = strRefrigerant;
		m_strSystem = strSystem;
	}
	
	public int hashCode() {
		int nHashCode = 
				(new StringBuffer(String.valueOf(m_strFintype)).append(m_strRefrigerant).append(m_strSystem)).toString().toUpperCase().hashCode();
		return nHashCode;
	}
	
	public boolean equals(Object obj) {
		if ( !(obj instanceof CCorConstID)) {
			return false;
		} 
		CCorConstID objID = (CCorConstID) obj;
		// Example: ("Plain","R22","Dry") equals ("PLAIN","r22","dry") because each field is
		// compared with equalsIgnoreCase.
		if ( objID.getFintype().equalsIgnoreCase(m_strFintype) && 
				objID.getRefrigerant().equalsIgnoreCase(m_strRefrigerant) && 
						objID.getSystem().equalsIgnoreCase(m_strSystem)) {
			return true;
		}
		return false;
	}
	
	public String getFintype() {
		return m_strFintype;
	} 
	
	public String getRefrigerant() {
		return m_strRefrigerant;
	} 
	
	public String getSystem() {
		return m_strSystem;
	}
	
	public String toString() {
		return 
			(new StringBuffer("Fintype = ")).append(m_strFintype).append("-").append("Refrigerant = ").
				append(m_strRefrigerant).append("-").append("System = ").append(m_strSystem).toString();
	}
}
