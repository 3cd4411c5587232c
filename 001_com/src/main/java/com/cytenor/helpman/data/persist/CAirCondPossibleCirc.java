/*
 * Holds, for one pair of horizontal and vertical tube counts, a list of integer possibilities that
 * is sorted lazily. Each add marks the list unsorted, and the next read sorts it ascending once.
 * The tube-count pair forms the key.
 */
package com.cytenor.helpman.data.persist;

import java.util.ArrayList;
import java.util.Collections;

public class CAirCondPossibleCirc {
	
	protected int m_nHorTubeCount;
	protected int m_nVertTubeCount;
	protected ArrayList m_arrPosibilities = new ArrayList();
	protected boolean m_bSort = false;
	
	public Object getPrimaryKey() {
		return new CAirCondPossibleCircID(m_nHorTubeCount, m_nVertTubeCount);
	}
	
	public int getVertTubeCount() {
		return m_nVertTubeCount;
	}
	public void setVertTubeCount(int vertTubeCount) {
		m_nVertTubeCount = vertTubeCount;
	}
	
	public ArrayList getPosibilities() {
		// Sorting only when the flag is clear means several reads after one add cost a single
		// sort; e.g. adding 4, 2, 3 and then reading gives [2, 3, 4].
		if (!m_bSort) {
			Collections.sort(m_arrPosibilities);
			m_bSort = true;
		}
		return m_arrPosibilities;
	}
	
	public void addPosibility(int nPosibility) {
		m_arrPosibilities.add(new Integer(nPosibility));
		m_bSort = false;
	}
	
	public int getHorTubeCount() {
		return m_nHorTubeCount;
	}
	
	public void setHorTubeCount(int horTubeCount) {
		m_nHorTubeCount = horTubeCount;
	}
}
