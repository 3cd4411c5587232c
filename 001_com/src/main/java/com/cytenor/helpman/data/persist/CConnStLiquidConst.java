/*
 * Persistent record pairing a connection size with a maximum flow, using the size boxed as a
 * Double as its primary key.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CConnStLiquidConst implements IPersistentObject {

	private static Debug debug = Debug.getDebug(CConnStLiquidConst.class);
		
	protected double m_nConnSize;
	protected double m_nMaxFlow;
		
	public Object getPrimaryKey() {
		// Sizes that are equal as doubles give equal keys; e.g. 0.5 and 0.50 are the same double.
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
