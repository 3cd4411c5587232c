/*
 * Persistent record pairing a connection size with its maximum flow, keyed by the connection size
 * boxed as a Double.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CConnCuLiquidConst implements IPersistentObject {

	private static Debug debug = Debug.getDebug(CConnCuLiquidConst.class);
	protected double m_nConnSize;
	protected double m_nMaxFlow;
	
	public Object getPrimaryKey() {
		// Double keys compare by exact value, so a lookup size must match the stored one bit for
		// bit.
		return new Double(m_nConnSize);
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

}
