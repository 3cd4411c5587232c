/*
 * Value key that combines horizontal and vertical tube counts and is equal only when both counts
 * match; CAirCondPossibleCirc builds it as its primary key.
 */
package com.cytenor.helpman.data.persist;

public class CAirCondPossibleCircID {
	protected int m_nHorTubeCount;
	protected int m_nVertTubeCount;

	public CAirCondPossibleCircID(int nHorTubeCount, int nVertTubeCount) {
		m_nHorTubeCount = nHorTubeCount;
		m_nVertTubeCount = nVertTubeCount;
	}

	public int getHorTubeCount() {
		return m_nHorTubeCount;
	}
	
	public int getVertTubeCount() {
		return m_nVertTubeCount;
	}
	
	public boolean equals(Object arg0) {
		boolean bResult = false;
		if (arg0 instanceof CAirCondPossibleCircID) {
			CAirCondPossibleCircID objTarger = (CAirCondPossibleCircID) arg0;
			if ((m_nHorTubeCount == objTarger.getHorTubeCount()) && (m_nVertTubeCount == objTarger.getVertTubeCount())) {
				bResult = true;
			}
		}				
		return bResult;
	}
	public int hashCode() {
		// Hashes the decimal text of both counts joined together, so equal pairs share a hash;
		// e.g. counts 3 and 12 hash the string "312".
		return  new StringBuffer(String.valueOf(m_nHorTubeCount)).append(m_nVertTubeCount).toString().hashCode();
	}	
}
