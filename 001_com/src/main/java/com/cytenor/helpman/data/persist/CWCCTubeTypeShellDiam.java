package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

/**
 * Tube count of one tube type for one shell diameter, keyed by the pair of both.
 */
public class CWCCTubeTypeShellDiam implements IPersistentObject {

	private String m_strType  ; 
	private double m_nShellDiameter ; 
	private int m_nTubeCount ; 
	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey() {
		// A new pair is built on each call, so keys are compared by value, not by identity; the
		// diameter is boxed as a Double, so 300.0 and 300.00 are the same key.
		return new CPair(getType(),new Double(getShellDiameter()));
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Text comes from the pair key, so it changes whenever type or diameter changes.
		return getPrimaryKey().toString();
	}

	/**
	 * Returns the type.
	 * @return String
	 */
	public String getType() {
		return m_strType;
	}

	/**
	 * Sets the type.
	 * @param type The type to set
	 */
	public void setType(String type) {
		m_strType = type;
	}

	/**
	 * Returns the shellDiameter.
	 * @return double
	 */
	public double getShellDiameter() {
		return m_nShellDiameter;
	}

	/**
	 * Returns the tubeCount.
	 * @return int
	 */
	public int getTubeCount() {
		return m_nTubeCount;
	}

	/**
	 * Sets the shellDiameter.
	 * @param shellDiameter The shellDiameter to set
	 */
	public void setShellDiameter(double shellDiameter) {
		m_nShellDiameter = shellDiameter;
	}

	/**
	 * Sets the tubeCount.
	 * @param tubeCount The tubeCount to set
	 */
	public void setTubeCount(int tubeCount) {
		m_nTubeCount = tubeCount;
	}

}
