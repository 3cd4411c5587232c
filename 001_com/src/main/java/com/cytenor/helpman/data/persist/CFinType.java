/*
 * Describes one fin type by its tube spacing, tube diameters, fin thickness, ripple values, coil
 * material and flags, and identifies it by the fin type string alone: the primary key, equals and
 * hashCode all use that one field. The coil material is held twice, as an int ID and as a
 * CCoilMaterial object, each with its own setter.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CFinType implements IPersistentObject {

	private static Debug debug = Debug.getDebug(CFinType.class);

	protected String m_strFinType;
	protected double m_nHorizTubeDist;
	protected double m_nVertTubeDist;
	protected double m_nExtDiam;
	protected double m_nIntDiam;
	protected double m_nFinthickness;
	protected double m_nRippleFactor;
	protected double m_nRippleRatio;
	/**
	 * Set only through setCoilMaterialID; nothing here keeps it in step with m_objCoilMaterial.
	 */
	protected int m_nCoilMaterial;
	protected double m_nRippleRough;

	protected CCoilMaterial m_objCoilMaterial;

	/**
	 * A new fin type counts as standard until setStandard(false) is called.
	 */
	protected boolean m_bStandard = true;

	protected String m_strDesign;
	
	/**
	 * Has no default, so it stays null until setUserType is called.
	 */
	protected String m_strUserType;

	/**
	 * Returns the fin type string, so changing it with setFinType changes the key as well as
	 * equality.
	 */
	public Object getPrimaryKey() {
		return m_strFinType;
	}

	public String getFinType() {
		return m_strFinType;
	}

	public void setFinType(String finType) {
		m_strFinType = finType;
	}

	public double getHorizTubeDist() {
		return m_nHorizTubeDist;
	}

	public void setHorizTubeDist(double horizTubeDist) {
		m_nHorizTubeDist = horizTubeDist;
	}

	public double getVertTubeDist() {
		return m_nVertTubeDist;
	}

	public void setVertTubeDist(double vertTubeDist) {
		m_nVertTubeDist = vertTubeDist;
	}

	public double getExtDiam() {
		return m_nExtDiam;
	}

	public void setExtDiam(double extDiam) {
		m_nExtDiam = extDiam;
	}

	public double getIntDiam() {
		return m_nIntDiam;
	}

	public void setIntDiam(double intDiam) {
		m_nIntDiam = intDiam;
	}

	public double getFinthickness() {
		return m_nFinthickness;
	}

	public void setFinthickness(double finthickness) {
		m_nFinthickness = finthickness;
	}

	public double getRippleFactor() {
		return m_nRippleFactor;
	}

	public void setRippleFactor(double rippleFactor) {
		m_nRippleFactor = rippleFactor;
	}

	public double getRippleRatio() {
		return m_nRippleRatio;
	}

	public void setRippleRatio(double rippleRatio) {
		m_nRippleRatio = rippleRatio;
	}

	public int getCoilMaterialID() {
		return m_nCoilMaterial;
	}

	public void setCoilMaterialID(int coilMaterial) {
		m_nCoilMaterial = coilMaterial;
	}

	/**
	 * @return Returns the m_objCoilMaterial.
	 */
	public CCoilMaterial getCoilMaterial() {
		return m_objCoilMaterial;
	}

	public void setCoilMaterial(CCoilMaterial coilMaterial) {
		m_objCoilMaterial = coilMaterial;
	}

	/**
	 * Only the fin type is compared, so two objects with different dimensions but the same fin
	 * type are equal; if this object's fin type is null, the call throws NullPointerException.
	 */
	public boolean equals(Object objTarget) {
		if (!(objTarget instanceof CFinType)) {
			return false;
		}
		CFinType objFinType = (CFinType) objTarget;
		return m_strFinType.equals(objFinType.getFinType());

	}

	/**
	 * Hashes the same single field that equals compares, so equal fin types land in the same hash
	 * bucket; a null fin type throws here too.
	 */
	public int hashCode() {
		return m_strFinType.hashCode();
	}

	/**
	 * @return Returns the m_bStandard.
	 */
	public boolean getStandard() {
		return m_bStandard;
	}

	/**
	 * @param standard
	 *            The m_bStandard to set.
	 */
	public void setStandard(boolean standard) {
		m_bStandard = standard;
	}

	/**
	 * @return Returns the m_strDesign.
	 */
	public String getDesign() {
		return m_strDesign;
	}

	/**
	 * @param design
	 *            The m_strDesign to set.
	 */
	public void setDesign(String design) {
		m_strDesign = design;
	}
	

	/**
	 * @return Returns the m_strUserType.
	 */
	public String getUserType() {
		return m_strUserType;
	}
	/**
	 * @param userType
	 *            The m_strUserType to set.
	 */
	public void setUserType(String userType) {
		m_strUserType = userType;
	}
	public double getRippleRough() {
		return m_nRippleRough;
	}
	public void setRippleRough(double rippleRough) {
		m_nRippleRough = rippleRough;
	}
}
