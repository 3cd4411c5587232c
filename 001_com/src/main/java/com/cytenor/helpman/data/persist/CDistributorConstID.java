/*
 * Holds a two-part key of fin type and refrigerant and compares it case-sensitively, unlike the
 * three-part CCorConstID, which ignores case.
 */
package com.cytenor.helpman.data.persist;

public class CDistributorConstID {
	protected String m_strFintype = "";
	protected String m_strRefrigerant = "";

	public CDistributorConstID(String strFintype, String strRefrigerant) {
		m_strFintype = strFintype;
		m_strRefrigerant = strRefrigerant;
	}
	
	public int hashCode() {
		// Hashes the plain joined text, so ("ab","c") and ("a","bc") share a hash yet stay
		// unequal; equal keys always hash alike.
		int nHashCode = (new StringBuffer(String.valueOf(m_strFintype)).append(m_strRefrigerant)).toString().hashCode();
		return nHashCode;
	}
	
	public boolean equals(Object obj) {
		if ( !(obj instanceof CDistributorConstID)) {
			return false;
		} 
		CDistributorConstID objID = (CDistributorConstID) obj;
		// Example: ("Plain","R22") does not equal ("PLAIN","R22"), since String.equals is
		// case-sensitive.
		if ( objID.getFintype().equals(m_strFintype) && objID.getRefrigerant().equals(m_strRefrigerant) ) {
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
	
	public String toString() {
		return (new StringBuffer("Object ID --- Fintype = ")).append(m_strFintype).append("-").append("Refrigerant = ").
				append(m_strRefrigerant).toString();
	}
}
