/*
 * Persistent entry giving the maximum flow for a material number and a connection size; those two
 * values form the key.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CConnByMaterial implements IPersistentObject {

	private static Debug debug = Debug.getDebug(CConnByMaterial.class);	
	
	protected int m_nMaterial;
	protected double m_nConnSize;
	protected double m_nMaxFlow;
	protected CCoilMaterial m_objCoilMaterial;
	
	public Object getPrimaryKey() {
		// The key compares material as an int and size as a double, so a lookup size must match
		// the stored one exactly.
		return new CConnByMaterialID(m_nMaterial, m_nConnSize);
	}

	public double getConnSize() {
		return m_nConnSize;
	}
	
	public void setConnSize(double connSize) {
		m_nConnSize = connSize;
	}
	
	public double getMaxFlow() {
		return m_nMaxFlow;
	}
	
	public void setMaxFlow(double maxFlow) {
		m_nMaxFlow = maxFlow;
	}
	
	public int getMaterial() {
		return m_nMaterial;
	}
	public void setMaterial(int material) {
		m_nMaterial = material;
	}

}
