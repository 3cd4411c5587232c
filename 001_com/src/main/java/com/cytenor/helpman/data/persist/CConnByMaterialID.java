/*
 * Key of an integer material and a double connection size, equal only when both match exactly.
 */
package com.cytenor.helpman.data.persist;

public class CConnByMaterialID {
	protected int m_nMaterial;
	protected double	m_nConnSize;

	public CConnByMaterialID(int nMaterial, double nConnSize) {
		m_nMaterial = nMaterial;
		m_nConnSize = nConnSize;
	}

	public int hashCode() {
		// Hashes the sum of material and size as a Double; e.g. material 2 and size 1.5 hash
		// Double 3.5, so equal keys always share a hash.
		int nHashCode = new Double(m_nMaterial + m_nConnSize).hashCode();
		return nHashCode;
	}
	
	public boolean equals(Object obj) {
		if (!(obj instanceof CConnByMaterialID))
			return false;
		
		CConnByMaterialID objID = (CConnByMaterialID) obj;
		
		if ((objID.getMaterial() == m_nMaterial) && (objID.getConnSize() == m_nConnSize)) {
			return true;
		} else {
			return false;
		}
			
	}
	
	public int getMaterial() {
		return m_nMaterial;
	}
	public void setMaterial(int material) {
		m_nMaterial = material;
	}

	public double getConnSize() {
		return m_nConnSize;
	}
	public void setConnSize(double connSize) {
		m_nConnSize = connSize;
	}

}
