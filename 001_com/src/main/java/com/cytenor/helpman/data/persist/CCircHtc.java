/*
 * Persistent record keyed by the vertical tube count alone, holding integer possibilities in a
 * list that is re-sorted ascending on the first read after any addition.
 */
package com.cytenor.helpman.data.persist;

import java.util.ArrayList;
import java.util.Collections;

public class CCircHtc implements IPersistentObject {

	protected int m_nVertTubeCount;
	protected ArrayList m_arrPosibilities = new ArrayList();
	protected boolean m_bSort = false;
	
	public Object getPrimaryKey() {
		return new Integer(m_nVertTubeCount);
	}
	/**
	 * Returns the vertTubeCount.
	 * @return int
	 */
	public int getVertTubeCount() {
		return m_nVertTubeCount;
	}

	/**
	 * Sets the vertTubeCount.
	 * @param vertTubeCount The vertTubeCount to set
	 */
	public void setVertTubeCount(int vertTubeCount) {
		m_nVertTubeCount = vertTubeCount;
	}

	public ArrayList getPosibilities() {
		if (!m_bSort) {
			// The list itself is returned, so new values go through addPosibility for the flag to
			// trigger a fresh sort.
			Collections.sort(m_arrPosibilities);
			m_bSort = true;
		}
		return m_arrPosibilities;
	}
	
	public void addPosibility(int nPosibility) {
		m_arrPosibilities.add(new Integer(nPosibility));
		m_bSort = false;
	}
}
