/*
 * Holds numeric constants for one pairing of fin type and fin spacing behind plain getters and
 * setters; that pairing is its primary key.
 */
package com.cytenor.helpman.data.persist;

public class CFinSpecConst implements IFinSpecConst {
	protected String m_strFinType;
	protected double m_nFinSpacing;

	/**
	 * Builds a new CFinSpecConsID on each call, so keys match through equals: the same fin type
	 * and spacings less than 0.1 apart, such as 2.0 and 2.05, give equal keys, and the key's hash
	 * uses the fin type alone.
	 */
	public Object getPrimaryKey() {
		return new CFinSpecConsID(m_strFinType, m_nFinSpacing);
	}

	public String getFinType() {
		return m_strFinType;
	}

	public void setFinType(String finType) {
		m_strFinType = finType;
	}

	public double getFinSpacing() {
		return m_nFinSpacing;
	}

	public void setFinSpacing(double finSpacing) {
		m_nFinSpacing = finSpacing;
	}

	public double getFau_a() {
		return m_nFau_a;
	}

	public void setFau_a(double fau_a) {
		m_nFau_a = fau_a;
	}

	public double getFau_b() {
		return m_nFau_b;
	}

	public void setFau_b(double fau_b) {
		m_nFau_b = fau_b;
	}

	public double getFau_c() {
		return m_nFau_c;
	}

	public void setFau_c(double fau_c) {
		m_nFau_c = fau_c;
	}

	public double getDhyd() {
		return m_nDhyd;
	}

	public void setDhyd(double dhyd) {
		m_nDhyd = dhyd;
	}

	public double getAl1() {
		return m_nAl1;
	}

	public void setAl1(double al1) {
		m_nAl1 = al1;
	}

	protected double m_nFau_a;
	protected double m_nFau_b;
	protected double m_nFau_c;
	protected double m_nDhyd;
	protected double m_nAl1;

}
