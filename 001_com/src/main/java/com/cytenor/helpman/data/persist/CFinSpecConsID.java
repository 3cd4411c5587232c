package com.cytenor.helpman.data.persist;

/**
 * Composite key of a fin specification constant, made of fin type and fin spacing. Equality allows
 * a spacing tolerance.
 */
public class CFinSpecConsID {
	public CFinSpecConsID(String strFintype, double nFinSpacing) {
		m_strFintype = strFintype;
		m_nFinSpacing = nFinSpacing;
	}

	protected String m_strFintype = "";
	protected double m_nFinSpacing;
	// fin spacings closer than this count as equal
	private static double ERROR = 0.1;

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Only the fin type is hashed, since equal keys may differ slightly in spacing. A null fin
		// type throws here.
		int nHashCode = m_strFintype.hashCode();
		return nHashCode;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof CFinSpecConsID)) {
			return false;
		} else {
			CFinSpecConsID objID = (CFinSpecConsID) obj;
			// Spacings closer than ERROR match. For example, 2.50 and 2.55 differ by 0.05, which
			// is below 0.1, so they are equal when the fin types match.
			double nDiff = Math.abs(objID.getFinSpacing() - m_nFinSpacing);
			// The other key's fin type must be non-null, or this comparison throws.
			if (objID.getFintype().equals(m_strFintype) && (nDiff < ERROR)) {
				return true;
			} else {
				return false;
			}
		}
	}

	public String getFintype() {
		return m_strFintype;
	}

	public double getFinSpacing() {
		return m_nFinSpacing;
	}
	public String toString(){
		return new StringBuffer("Fintype =")
			.append(m_strFintype)
			.append("-")
			.append("FinSpacing =")
			.append(m_nFinSpacing).toString();
	}
}
