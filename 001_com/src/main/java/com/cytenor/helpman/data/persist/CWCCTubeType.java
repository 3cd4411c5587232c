package com.cytenor.helpman.data.persist;

/**
* CWCCTubeType
* Tube type with diameter, surface and capacity correction values, keyed by its type
*/

	
public class CWCCTubeType implements IPersistentObject {

	/**
	 * The type string is both the primary key and the toString text of this tube type.
	 */
	private String m_strType ; 
	private String m_strLabel ;  
	/**
	 * The diameter, surface and correction values are plain doubles that default to 0.0, so an
	 * unset value cannot be told apart from a stored zero.
	 */
	private double m_nInternalDiameter ;  
	private double m_nInternalSurface ; 
	private double m_nExternalSurface ; 
	private double m_nCapCorr ; 
	
	/**
	 * Returns the capCorr.
	 * @return double
	 */
	public double getCapCorr() {
		return m_nCapCorr;
	}

	/**
	 * Returns the internalDiameter.
	 * @return double
	 */
	public double getInternalDiameter() {
		return m_nInternalDiameter;
	}

	/**
	 * Returns the internalSurface.
	 * @return double
	 */
	public double getInternalSurface() {
		return m_nInternalSurface;
	}

	/**
	 * Returns the label.
	 * @return String
	 */
	public String getLabel() {
		return m_strLabel;
	}

	/**
	 * Returns the type.
	 * @return String
	 */
	public String getType() {
		return m_strType;
	}

	/**
	 * Sets the capCorr.
	 * @param capCorr The capCorr to set
	 */
	public void setCapCorr(double capCorr) {
		m_nCapCorr = capCorr;
	}

	/**
	 * Sets the internalDiameter.
	 * @param internalDiameter The internalDiameter to set
	 */
	public void setInternalDiameter(double internalDiameter) {
		m_nInternalDiameter = internalDiameter;
	}

	/**
	 * Sets the internalSurface.
	 * @param internalSurface The internalSurface to set
	 */
	public void setInternalSurface(double internalSurface) {
		m_nInternalSurface = internalSurface;
	}

	/**
	 * Sets the label.
	 * @param label The label to set
	 */
	public void setLabel(String label) {
		m_strLabel = label;
	}

	/**
	 * Sets the type.
	 * @param type The type to set
	 */
	public void setType(String type) {
		m_strType = type;
	}

	/**
	 * Returns the externalSurface.
	 * @return double
	 */
	public double getExternalSurface() {
		return m_nExternalSurface;
	}

	/**
	 * Sets the externalSurface.
	 * @param externalSurface The externalSurface to set
	 */
	public void setExternalSurface(double externalSurface) {
		m_nExternalSurface = externalSurface;
	}

	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey() {
		// Returns the type string, so type names must be unique among tube types.
		return getType();
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Returns null when no type has been set.
		return getType();
	}

}
