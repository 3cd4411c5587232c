/*
 * Keeps a lazily sorted list of integer possibilities, keyed by vertical tube count; each add
 * clears the sorted flag, and getPosibilities sorts once before returning.
 */
package com.cytenor.helpman.data.persist;

import java.util.ArrayList;
import java.util.Collections;

public class CCircPoss implements IPersistentObject {

	protected int				m_nVertTubeCount;
	protected ArrayList			m_arrPosibilities = new ArrayList();
	protected boolean			m_bSort = false;
	
	
	public Object getPrimaryKey() {
		return new Integer(m_nVertTubeCount);
	}

	public int getVertTubeCount() {
		return m_nVertTubeCount;
	}

	public void setVertTubeCount(int vertTubeCount) {
		m_nVertTubeCount = vertTubeCount;
	}
	
	public ArrayList getPosibilities() {
		if (!m_bSort) {
			Collections.sort(m_arrPosibilities);
			m_bSort = true;
		}
		return m_arrPosibilities;
	}
	
	public void addPosibility(int nPosibility) {
		m_arrPosibilities.add(new Integer(nPosibility));
		// Clearing the flag after appending makes the next read sort; e.g. adding 5 then 1 reads
		// back as [1, 5].
		m_bSort = false;
	}
}
