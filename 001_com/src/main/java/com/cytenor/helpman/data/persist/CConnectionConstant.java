/*
 * Persistent record pairing a maximum capacity with a connection size.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CConnectionConstant implements IPersistentObject {
	private static Debug debug = Debug.getDebug(CConnectionConstant.class);
		
	protected double m_nMaxCapacity;
	protected double m_nConnectionSize;
		
	public Object getPrimaryKey(){
		// The key is the maximum capacity, not the connection size, so records are told apart by
		// capacity.
		return new Double(m_nMaxCapacity);
	}
	
	public double getMaxCapacity() {
		return m_nMaxCapacity;
	}

	public void setMaxCapacity(double d) {
		m_nMaxCapacity = d;
	}
	
	public double getConnectionSize() {
		return m_nConnectionSize;
	}

	public void setConnectionSize(double d) {
		m_nConnectionSize = d;
	}
}
