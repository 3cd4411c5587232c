package com.cytenor.helpman.data.persist;

/**
* CWCCTubePlateType
* Tube plate type, keyed by its plate name
*/
public class CWCCTubePlateType implements IPersistentObject, IDefaultValueObject{

	/**
	 * The plate name is both the primary key and the toString text, so it should be set before the
	 * object is stored or shown.
	 */
	private String m_strPlate ; 
	private String m_strTranslationKey ;
	private boolean m_bDefaultValue ;
	private String m_strLabel ; 
	
	/**
	 *@see com.cytenor.helpman.data.persist.IDefaultValueObject#isDefaultValue()
	 */
	public boolean isDefaultValue() {
		return m_bDefaultValue;
	}

	/**
	 *@see com.cytenor.helpman.data.persist.IDefaultValueObject#getTranslationKey()
	 */
	public String getTranslationKey() {
		return m_strTranslationKey;
	}

	/**
	 * Sets the defaultValue.
	 * @param defaultValue The defaultValue to set
	 */
	public void setDefaultValue(boolean defaultValue) {
		m_bDefaultValue = defaultValue;
	}

	/**
	 * Sets the translationKey.
	 * @param translationKey The translationKey to set
	 */
	public void setTranslationKey(String translationKey) {
		m_strTranslationKey = translationKey;
	}

	/**
	 * Returns the plate.
	 * @return String
	 */
	public String getPlate() {
		return m_strPlate;
	}

	/**
	 * Sets the plate.
	 * @param plate The plate to set
	 */
	public void setPlate(String plate) {
		m_strPlate = plate;
	}

	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey() {
		// Returns the plate name itself, so two plate types with the same name share one key.
		return getPlate();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Returns null when no plate has been set.
		return getPlate();
	}

	/**
	 * Returns the label.
	 * @return String
	 */
	public String getLabel() {
		return m_strLabel;
	}

	/**
	 * Sets the label.
	 * @param label The label to set
	 */
	public void setLabel(String label) {
		m_strLabel = label;
	}

}
